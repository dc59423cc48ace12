/*
 * Implements ViewBinding over a RelativeLayout root: getRoot returns the rootView field, and the
 * class has no lookups or inflate methods.
 */
package com.renrazo.jly.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReaderBookFontSettingItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
