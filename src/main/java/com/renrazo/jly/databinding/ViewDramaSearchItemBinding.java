/*
 * Implements ViewBinding with one method, getRoot, returning the LinearLayout stored in the
 * private rootView field.
 */
package com.renrazo.jly.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDramaSearchItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
