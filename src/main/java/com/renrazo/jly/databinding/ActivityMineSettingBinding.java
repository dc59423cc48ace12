/*
 * Implements ViewBinding for a settings screen whose root is a LinearLayoutCompat; getRoot returns
 * the rootView field with that exact type.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineSettingBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
