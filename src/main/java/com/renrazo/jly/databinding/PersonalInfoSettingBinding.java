/*
 * Binds a LinearLayoutCompat settings screen to two section containers and a toolbar. inflate
 * either creates a detached tree or adds it to the given parent, then calls bind. bind resolves
 * section1, section2 and the toolbar by ID in that order, and the first absent child aborts with a
 * NullPointerException naming its resource. The toolbar uses the same ID as in
 * PersonalInfoDownloadBinding.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrazo.jly.weiget.MyToolBar;

public final class PersonalInfoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat section1;

  @NonNull
  public final LinearLayoutCompat section2;

  @NonNull
  public final MyToolBar toolBar;

  private PersonalInfoSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat section1, @NonNull LinearLayoutCompat section2,
      @NonNull MyToolBar toolBar) {
    this.rootView = rootView;
    this.section1 = section1;
    this.section2 = section2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; attaching happens through addView when requested.
    View root = inflater.inflate(2131427836, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches, which triggers the break.
      id = 2131232418;
      LinearLayoutCompat section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = 2131232419;
      LinearLayoutCompat section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = 2131233082;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PersonalInfoSettingBinding((LinearLayoutCompat) rootView, section1, section2,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
