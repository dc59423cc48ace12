/*
 * Implements ViewBinding for a layout rooted in a ConstraintLayout, and getRoot returns the stored
 * rootView field as that type.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTeenageLogoutBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
