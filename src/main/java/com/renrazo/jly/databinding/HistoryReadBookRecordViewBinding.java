/*
 * Binds a ConstraintLayout-rooted view to five typed child references: a close icon, cover image,
 * title, action button and content text. inflate builds the view tree from a layout resource and
 * hands it to bind. bind looks up each child by ID in a fixed order and stops at the first one
 * that is absent. All fields are final and set only by the private constructor, so callers get
 * instances only through inflate or bind, and a returned binding has every reference non-null.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.cbman.roundimageview.RoundImageView;
import com.renrazo.jly.weiget.MediumBoldTextView;
import com.renrazo.jly.weiget.RoundTextView;

public final class HistoryReadBookRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final MediumBoldTextView titleText;

  private HistoryReadBookRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIcon,
      @NonNull RoundImageView coverImage, @NonNull MediumBoldTextView titleText,
      @NonNull RoundTextView actionButton, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryReadBookRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false so it returns the new root itself rather than
    // the parent. When attaching is requested, the view is added manually afterwards, and parent
    // must then be non-null.
    View root = inflater.inflate(2131427584, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryReadBookRecordViewBinding bind(@NonNull View rootView) {
    // The cast requires the inflated root to be a ConstraintLayout; any other root type fails here
    // with ClassCastException before any child lookup.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the exception below names exactly that view. For example, if the title is
    // absent, the close icon and cover were already found and id holds the title's ID.
    missingId: {
      id = R.id.iv_close;
      ImageView iv_close = ViewBindings.findChildViewById(rootView, id);
      if (iv_close == null) {
        break missingId;
      }

      id = 2131233645;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131233647;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233648;
      RoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131233739;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new HistoryReadBookRecordViewBinding(rootLayout, rootLayout, iv_close, coverImage,
          titleText, actionButton, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
