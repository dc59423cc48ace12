/*
 * Implements ViewBinding with one method, getRoot, returning the FrameLayout held in the private
 * rootView field.
 */
package com.renrazo.jly.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReaderBookTopTitleViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
