/*
 * Implements ViewBinding for a help detail layout; getRoot returns the rootView field typed as
 * LinearLayout for callers.
 */
package com.renrazo.jly.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineHelpDetailBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
