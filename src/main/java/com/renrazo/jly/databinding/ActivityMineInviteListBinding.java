/*
 * Implements ViewBinding for an invite list screen; getRoot returns the rootView field as a
 * ConstraintLayout for direct use.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineInviteListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
