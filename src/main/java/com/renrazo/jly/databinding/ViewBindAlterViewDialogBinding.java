/*
 * Implements ViewBinding with one method, getRoot, returning the RelativeLayout held in the
 * private rootView field.
 */
package com.renrazo.jly.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBindAlterViewDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
