/*
 * Implements ViewBinding over a LinearLayout root: getRoot returns the rootView field, and the
 * class has no lookups or inflate methods.
 */
package com.renrazo.jly.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReadBookSettingViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
