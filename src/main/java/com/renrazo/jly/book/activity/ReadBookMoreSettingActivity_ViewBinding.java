/*
 * Binds the settings screen's switches, radio buttons and line-spacing group to fields of a
 * ReadBookMoreSettingActivity, and releases them later. The constructor finds every view by its
 * layout id under the given root and stores it straight into the activity's fields, so the
 * activity can read those fields only after construction. unbind nulls the same fields and drops
 * its own reference, so it runs once per binding and a second call throws.
 */
package com.renrazo.jly.book.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import com.renrazo.jly.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReadBookMoreSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ReadBookMoreSettingActivity target;

    @UiThread
    public ReadBookMoreSettingActivity_ViewBinding(ReadBookMoreSettingActivity target, View source) {
        this.target = target;
        // The quoted text names the field being filled and appears only in the failure message.
        target.volumeTurnPage = Utils.findRequiredViewAsType(source, R.id.setting_volume_page_turns, "field 'volumeTurnPage'", SwitchCompat.class);
        target.leftHander = Utils.findRequiredViewAsType(source, R.id.left_hander, "field 'leftHander'", SwitchCompat.class);
        target.lastReaderHistory = Utils.findRequiredViewAsType(source, R.id.last_reader_history, "field 'lastReaderHistory'", SwitchCompat.class);
        target.readerGoldTips = Utils.findRequiredViewAsType(source, R.id.reader_gold_tips, "field 'readerGoldTips'", SwitchCompat.class);
        target.readerBottomTextTips = Utils.findRequiredViewAsType(source, R.id.txt_reader_bottom_tips, "field 'readerBottomTextTips'", SwitchCompat.class);
        target.readerBottomTips = Utils.findRequiredViewAsType(source, R.id.reader_bottom_tips, "field 'readerBottomTips'", SwitchCompat.class);
        target.showSystemBar = Utils.findRequiredViewAsType(source, R.id.show_bar, "field 'showSystemBar'", SwitchCompat.class);
        target.autoTheme = Utils.findRequiredViewAsType(source, R.id.auto_theme, "field 'autoTheme'", SwitchCompat.class);
        target.autoAddBookShelf = Utils.findRequiredViewAsType(source, R.id.auto_add_book_shelf, "field 'autoAddBookShelf'", SwitchCompat.class);
        target.progressChapter = Utils.findRequiredViewAsType(source, R.id.progress_type_chapter, "field 'progressChapter'", RadioButton.class);
        target.progressPage = Utils.findRequiredViewAsType(source, R.id.progress_type_page, "field 'progressPage'", RadioButton.class);
        target.contentPageProgressChapter = Utils.findRequiredViewAsType(source, R.id.content_page_progress_chapter, "field 'contentPageProgressChapter'", RadioButton.class);
        target.contentPageProgressPage = Utils.findRequiredViewAsType(source, R.id.content_page_progress_page, "field 'contentPageProgressPage'", RadioButton.class);
        // Field and id names do not line up one to one (lockScreen5 takes lock_screen_time_long),
        // so keep each id paired with the field the activity reads when renaming either.
        target.lockScreen5 = Utils.findRequiredViewAsType(source, R.id.lock_screen_time_long, "field 'lockScreen5'", RadioButton.class);
        target.lockScreen10 = Utils.findRequiredViewAsType(source, R.id.lock_screen_time_middle, "field 'lockScreen10'", RadioButton.class);
        target.lockScreenKeep = Utils.findRequiredViewAsType(source, R.id.lock_screen_time_keep, "field 'lockScreenKeep'", RadioButton.class);
        target.lockScreenSystem = Utils.findRequiredViewAsType(source, R.id.lock_screen_time_system, "field 'lockScreenSystem'", RadioButton.class);
        // The group is bound along with its four buttons, so the activity can reach both the group
        // and each option.
        target.settingLineSpacing = Utils.findRequiredViewAsType(source, R.id.setting_line_spacing, "field 'settingLineSpacing'", RadioGroup.class);
        target.spacingSmall = Utils.findRequiredViewAsType(source, R.id.spacing_small, "field 'spacingSmall'", RadioButton.class);
        target.spacingMiddle = Utils.findRequiredViewAsType(source, R.id.spacing_middle, "field 'spacingMiddle'", RadioButton.class);
        target.spacingBig = Utils.findRequiredViewAsType(source, R.id.spacing_big, "field 'spacingBig'", RadioButton.class);
        target.spacingSystem = Utils.findRequiredViewAsType(source, R.id.spacing_system, "field 'spacingSystem'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy lets the field be cleared first while the views are still reached
        // through the copy.
        ReadBookMoreSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there needs a matching
        // line here, or its view stays referenced after unbind.
        target.volumeTurnPage = null;
        target.leftHander = null;
        target.lastReaderHistory = null;
        target.readerGoldTips = null;
        target.readerBottomTextTips = null;
        target.readerBottomTips = null;
        target.showSystemBar = null;
        target.autoTheme = null;
        target.autoAddBookShelf = null;
        target.progressChapter = null;
        target.progressPage = null;
        target.contentPageProgressChapter = null;
        target.contentPageProgressPage = null;
        target.lockScreen5 = null;
        target.lockScreen10 = null;
        target.lockScreenKeep = null;
        target.lockScreenSystem = null;
        target.settingLineSpacing = null;
        target.spacingSmall = null;
        target.spacingMiddle = null;
        target.spacingBig = null;
        target.spacingSystem = null;
    }
}
