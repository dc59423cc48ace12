/*
 * Binds the views of the reader_book_play_setting_activity layout to typed fields. Callers either
 * inflate the layout through one of the two inflate overloads, which pass the new root to bind, or
 * hand an already inflated root straight to bind. bind looks up nine child views by ID in a fixed
 * order and builds the binding only when every one is found. If any lookup fails, it throws with
 * the resource name of the first missing ID. The root is kept privately and returned by getRoot,
 * and the public fields expose the bottom line, the three switches and the setting title.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrazo.jly.R;

public final class ReaderBookPlaySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final SwitchCompat switchFirst;

  @NonNull
  public final SwitchCompat switchSecond;

  @NonNull
  public final SwitchCompat switchThird;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ReaderBookPlaySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomLine, @NonNull LinearLayout settingsFirst,
      @NonNull LinearLayout settingsSecond, @NonNull LinearLayout settingsThird,
      @NonNull SwitchCompat switchFirst, @NonNull SwitchCompat switchSecond,
      @NonNull SwitchCompat switchThird, @NonNull Toolbar toolbar,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderBookPlaySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderBookPlaySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. inflate would otherwise return the
    // parent, so bind would search the wrong view; attaching is done manually below instead.
    View root = inflater.inflate(R.layout.reader_book_play_setting_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderBookPlaySettingActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the code after the labeled block can report
    // which one was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, so only a pass in which every view is
    // found reaches the return inside it.
    missingId: {
      id = R.id.bottom_line;
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.settings_first;
      LinearLayout settingsFirst = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirst == null) {
        break missingId;
      }

      id = R.id.settings_second;
      LinearLayout settingsSecond = ViewBindings.findChildViewById(rootView, id);
      if (settingsSecond == null) {
        break missingId;
      }

      id = R.id.settings_third;
      LinearLayout settingsThird = ViewBindings.findChildViewById(rootView, id);
      if (settingsThird == null) {
        break missingId;
      }

      id = R.id.switch_first;
      SwitchCompat switchFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchFirst == null) {
        break missingId;
      }

      id = R.id.switch_second;
      SwitchCompat switchSecond = ViewBindings.findChildViewById(rootView, id);
      if (switchSecond == null) {
        break missingId;
      }

      id = R.id.switch_third;
      SwitchCompat switchThird = ViewBindings.findChildViewById(rootView, id);
      if (switchThird == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ReaderBookPlaySettingActivityBinding((LinearLayout) rootView, bottomLine,
          settingsFirst, settingsSecond, settingsThird, switchFirst, switchSecond, switchThird,
          toolbar, settingTitle);
    }
    // Example: if switch_second is absent, id still holds R.id.switch_second, so the message ends
    // with the resource name id/switch_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
