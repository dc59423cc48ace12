/*
 * Wraps a LinearLayoutCompat screen that holds a clearable text field and a custom toolbar. Both
 * inflate overloads end in bind. bind finds the two children by ID, the field first and then the
 * toolbar, and throws NullPointerException naming the first one that is missing.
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

import com.maning.library.MClearEditText;
import com.renrazo.jly.weiget.MyToolBar;

public final class PersonalInfoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MClearEditText inputField;

  @NonNull
  public final MyToolBar toolBar;

  private PersonalInfoDownloadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MClearEditText inputField, @NonNull MyToolBar toolBar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427835, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231402;
      MClearEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131233082;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new PersonalInfoDownloadBinding((LinearLayoutCompat) rootView, inputField, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; an ID
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
