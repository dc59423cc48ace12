/*
 * Binds a LinearLayout dialog to a label, a close button, a chapter container, a chapter ListView
 * and title text. inflate builds the tree detached, optionally adds it to parent, and passes it to
 * bind. bind resolves the five children by ID in declaration order and throws NullPointerException
 * naming the first absent one. Fields are final and assigned once in the private constructor, so a
 * returned binding always has every child.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadBookPlayChapterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout chapterLayout;

  @NonNull
  public final ListView chapterList;

  @NonNull
  public final TextView titleText;

  private ReadBookPlayChapterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelText, @NonNull ImageView closeButton,
      @NonNull LinearLayout chapterLayout, @NonNull ListView chapterList,
      @NonNull TextView titleText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.closeButton = closeButton;
    this.chapterLayout = chapterLayout;
    this.chapterList = chapterList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookPlayChapterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookPlayChapterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed while attachToRoot is false, so the root's layout_ attributes become
    // LayoutParams for that parent without the inflater attaching it.
    View root = inflater.inflate(2131427870, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookPlayChapterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131230910;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131231010;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This is the same ID that PhotoDialogBinding binds as optionTwo. Each lookup only searches
      // under the given root, so the two layouts do not clash.
      id = 2131232388;
      LinearLayout chapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterLayout == null) {
        break missingId;
      }

      id = 2131232667;
      ListView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = 2131232710;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ReadBookPlayChapterDialogBinding(rootLayout, labelText, closeButton,
          chapterLayout, chapterList, titleText, rootLayout);
    }
    // id names the lookup that failed. For example, when only chapterList is missing, the three
    // earlier lookups succeeded and id holds the ListView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
