/*
 * Binds a small layout. bind requires two LinearLayouts and a TextView under a LinearLayout root,
 * checks them in that order, and throws with the resource name of the first missing view. Only the
 * first LinearLayout and the TextView are kept as public fields, alongside the root used by
 * getRoot. inflate loads the resource and hands its root to bind.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadBookSummaryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView textView;

  private ReadBookSummaryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout optionLayout2,
      @NonNull LinearLayout rootView_, @NonNull TextView textView) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookSummaryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookSummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131427876, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three guarded lookups. If ID 2131232388 resolves but 2131232414 does not, the break leaves id
   * at 2131232414, and that resource's name ends up in the message.
   */
  @NonNull
  public static ReadBookSummaryDialogBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131232388;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = 2131232414;
      LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      // The root cast happens after both layout lookups, so missing layouts are reported before
      // any ClassCastException for a non-LinearLayout root.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = 2131233763;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ReadBookSummaryDialogBinding((LinearLayout) rootView, optionLayout, optionLayout2,
          rootView_, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
