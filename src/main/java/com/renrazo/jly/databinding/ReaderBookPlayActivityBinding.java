/*
 * Implements ViewBinding with one method, getRoot, which returns the ConstraintLayout stored in
 * the private rootView field.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReaderBookPlayActivityBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
