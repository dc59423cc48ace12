/*
 * Implements ViewBinding with a ConstraintLayout root returned by getRoot; no child views are
 * bound, and no inflate or bind is declared.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginExitDialogBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
