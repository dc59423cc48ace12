/*
 * Implements ViewBinding for a FrameLayout root that getRoot returns; the class declares no child
 * references or inflate methods.
 */
package com.renrazo.jly.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeHotBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
