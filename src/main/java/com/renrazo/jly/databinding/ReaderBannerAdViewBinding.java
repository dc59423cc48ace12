/*
 * Implements ViewBinding over a FrameLayout root: getRoot returns the rootView field, and the
 * class has no lookups or inflate methods.
 */
package com.renrazo.jly.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReaderBannerAdViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
