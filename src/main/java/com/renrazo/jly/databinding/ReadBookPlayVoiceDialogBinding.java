/*
 * Binds a layout whose LinearLayout root contains an inner LinearLayout, a TextView and three
 * RoundImageViews. inflate loads the resource and passes the root to bind. bind finds those five
 * children by ID in order and, if one is missing, throws with the name of the first missing one
 * before any binding is built. The constructed object keeps the children in final fields and keeps
 * the root for getRoot.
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

import org.raphets.roundimageview.RoundImageView;

public final class ReadBookPlayVoiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required inner LinearLayout, the first view bind looks up.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * First of three required RoundImageViews. A view of another class at this ID fails the generic
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RoundImageView roundImageView1;

  @NonNull
  public final RoundImageView roundImageView2;

  @NonNull
  public final RoundImageView roundImageView3;

  private ReadBookPlayVoiceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout rootView_,
      @NonNull TextView titleTextView, @NonNull RoundImageView roundImageView1,
      @NonNull RoundImageView roundImageView2, @NonNull RoundImageView roundImageView3) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.titleTextView = titleTextView;
    this.roundImageView1 = roundImageView1;
    this.roundImageView2 = roundImageView2;
    this.roundImageView3 = roundImageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookPlayVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookPlayVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, so bind always receives it. Attaching,
    // when requested, is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(2131427873, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five guarded lookups. For example, if innerLayout is found but ID 2131233857 is missing, id
   * stays 2131233857, and its resource name goes into the exception.
   */
  @NonNull
  public static ReadBookPlayVoiceDialogBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131232388;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing innerLayout is reported ahead of a
      // wrong root type.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = 2131233857;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = 2131233858;
      RoundImageView roundImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (roundImageView1 == null) {
        break missingId;
      }

      id = 2131233859;
      RoundImageView roundImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (roundImageView2 == null) {
        break missingId;
      }

      id = 2131233860;
      RoundImageView roundImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (roundImageView3 == null) {
        break missingId;
      }

      return new ReadBookPlayVoiceDialogBinding((LinearLayout) rootView, innerLayout, rootView_,
          titleTextView, roundImageView1, roundImageView2, roundImageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
