/*
 * Implements ViewBinding for a layout rooted in a ScrollView; getRoot returns the rootView field
 * with that type.
 */
package com.renrazo.jly.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCashOutBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
