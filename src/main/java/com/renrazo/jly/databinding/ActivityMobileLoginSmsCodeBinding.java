/*
 * Implements ViewBinding for a login code entry screen; getRoot returns the rootView field typed
 * as ConstraintLayout, so no cast is required.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMobileLoginSmsCodeBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
