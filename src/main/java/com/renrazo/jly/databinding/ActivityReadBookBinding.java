/*
 * Implements ViewBinding for a layout rooted in a DrawerLayout, and getRoot returns the stored
 * rootView field with that narrower type.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityReadBookBinding implements ViewBinding {
  @NonNull
  private DrawerLayout rootView;

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }
}
