/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and exposes four required child
 * views as final fields. inflate builds the tree from a layout resource, optionally attaches it to
 * a parent, then passes the root to bind. bind looks up each child by ID in a fixed order, and it
 * either constructs the binding or throws a NullPointerException naming the first ID it could not
 * find. getRoot returns the same root view that bind received.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class FloatPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView coverImage;

  private FloatPlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CardView cardView,
      @NonNull ShapeableImageView coverImage, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cardView = cardView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that the returned view is the layout root rather than the
   * parent, then adds it by hand; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FloatPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatPlayerViewBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break getResourceName reports exactly the view
    // that was missing.
    int id;
    missingId: {
      id = 2131231660;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231661;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131232630;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131232635;
      ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, and a root of any other type fails this cast.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new FloatPlayerViewBinding(layout, firstImage, secondImage, cardView, coverImage,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
