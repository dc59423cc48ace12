/*
 * Implements ViewBinding for a layout rooted in the app's HomeNestedScrollview, and getRoot
 * returns the stored rootView field with that exact type.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renrazo.jly.utils.HomeNestedScrollview;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private HomeNestedScrollview rootView;

  @Override
  @NonNull
  public HomeNestedScrollview getRoot() {
    return rootView;
  }
}
