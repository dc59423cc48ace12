/*
 * Implements ViewBinding with a single getRoot method, which returns the LinearLayoutCompat held
 * in the private rootView field.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class VerticalReaderContentCoverViewBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
