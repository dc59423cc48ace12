/*
 * Implements ViewBinding for a layout rooted in a FrameLayout, and getRoot hands back the stored
 * rootView field typed as FrameLayout.
 */
package com.renrazo.jly.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
