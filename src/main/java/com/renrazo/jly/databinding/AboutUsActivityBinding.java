/*
 * Binds an inflated about-page layout to typed references for its views. The inflate overloads
 * turn the layout resource into a view tree and pass its root to bind. bind looks up each required
 * child by ID, stops at the first one that is absent and throws with that resource's name, or else
 * builds the binding. The public fields hold the views callers work with, and getRoot returns the
 * root view cast to ConstraintLayout.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.cbman.roundimageview.RoundImageView;
import com.renrazo.jly.weiget.MyToolBar;

public final class AboutUsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks every view stored in a public field for null before construction, so none of these
   * fields is ever null.
   */
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final MyToolBar toolBar;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final LinearLayoutCompat thirdLayout;

  /**
   * Stores the root and the nine views exposed as fields; bind has already required every
   * argument, including rivLogo, secondLayout, llLogo and main, to exist.
   */
  private AboutUsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull RoundImageView rivLogo, @NonNull LinearLayoutCompat secondLayout,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull LinearLayoutCompat llLogo, @NonNull ConstraintLayout main,
      @NonNull LinearLayoutCompat firstLayout, @NonNull MyToolBar toolBar,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull LinearLayoutCompat thirdLayout) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.fifthTextView = fifthTextView;
    this.fourthTextView = fourthTextView;
    this.firstLayout = firstLayout;
    this.secondTextView = secondTextView;
    this.sixthTextView = sixthTextView;
    this.toolBar = toolBar;
    this.thirdTextView = thirdTextView;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params and attachment happens
    // through addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131427356, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first missing view ends the block. For example, if
      // the second and fifth lookups both fail, only the second ID is reported.
      id = 2131230858;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131231014;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundImageView rivLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivLogo == null) {
        break missingId;
      }

      id = 2131232380;
      LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131232551;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131232642;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131232652;
      LinearLayoutCompat llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout causes a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131232787;
      LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131233082;
      MyToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = 2131233776;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131233810;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131233816;
      LinearLayoutCompat thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new AboutUsActivityBinding((ConstraintLayout) rootView, firstTextView, secondTextView,
          rivLogo, secondLayout, thirdTextView, fourthTextView, llLogo, main, firstLayout, toolBar,
          fifthTextView, sixthTextView, thirdLayout);
    }
    // Turns the numeric ID into its resource name, so the message identifies which layout view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
