/*
 * Implements ViewBinding for a layout rooted in a RelativeLayout; getRoot returns the rootView
 * field so callers skip casting.
 */
package com.renrazo.jly.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCategoryBookListBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
