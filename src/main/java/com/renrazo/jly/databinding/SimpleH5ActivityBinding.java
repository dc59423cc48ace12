/*
 * Binds the simple_h5_activity layout to a MyToolBar field and a MyWebView field. The inflate
 * overloads inflate the layout, optionally add it to a parent by hand, and pass the root to bind.
 * bind casts the root to ConstraintLayout, then looks up the toolbar and the web view in that
 * order. It throws with the resource name of the first ID it cannot find.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrazo.jly.R;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.MyWebView;

public final class SimpleH5ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyToolBar toolBar;

  @NonNull
  public final MyWebView webView;

  private SimpleH5ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MyToolBar toolBar, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleH5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.simple_h5_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleH5ActivityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before either ID is checked.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    // A failed lookup breaks out of this block with id still naming the missing view. For example,
    // a missing web_view leaves id as R.id.web_view.
    missingId: {
      id = R.id.toolbar;
      MyToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SimpleH5ActivityBinding((ConstraintLayout) rootView, layout, toolBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
