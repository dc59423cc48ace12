/*
 * Implements ViewBinding around a RelativeLayout root that getRoot returns; no child references or
 * inflate and bind methods are declared.
 */
package com.renrazo.jly.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReadBookCacheDownloadDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
