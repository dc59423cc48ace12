/*
 * Implements ViewBinding for a layout rooted in a RelativeLayout, and getRoot returns the stored
 * rootView field as that type.
 */
package com.renrazo.jly.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
