/*
 * Implements ViewBinding for an invite screen layout; getRoot returns the rootView field typed as
 * LinearLayout without casting.
 */
package com.renrazo.jly.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineInviteFaceBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
