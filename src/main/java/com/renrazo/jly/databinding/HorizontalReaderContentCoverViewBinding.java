/*
 * ViewBinding exposing a LinearLayoutCompat root via getRoot, with no child references and no
 * methods to inflate or bind a layout.
 */
package com.renrazo.jly.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class HorizontalReaderContentCoverViewBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
