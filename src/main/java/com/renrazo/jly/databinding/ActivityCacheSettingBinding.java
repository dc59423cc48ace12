/*
 * Implements ViewBinding with a HomeNestedScrollview root, so getRoot returns the rootView field
 * as that scroll view type.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renrazo.jly.utils.HomeNestedScrollview;

public final class ActivityCacheSettingBinding implements ViewBinding {
  @NonNull
  private HomeNestedScrollview rootView;

  @Override
  @NonNull
  public HomeNestedScrollview getRoot() {
    return rootView;
  }
}
