/*
 * ButterKnife binding for ReadBookSettingView. The constructor looks up each annotated view by its
 * id inside the given root and stores it in the matching field of the target, and unbind() clears
 * those fields again. All lookups happen in one pass at bind time, so every id must exist in the
 * inflated layout with the declared type. The target reference is the only state kept, and it
 * records whether the bindings are still live.
 */
package com.renrazo.jly.book.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrazo.jly.weiget.RoundTextView;

public class ReadBookSettingView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); null means the bindings were already cleared.
     */
    private ReadBookSettingView target;

    @UiThread
    public ReadBookSettingView_ViewBinding(ReadBookSettingView readBookSettingView, View view) {
        this.target = readBookSettingView;
        // Each lookup raises an exception naming the field from its description string when the id
        // is missing from the layout or the view has another type, so a layout change that drops
        // or retypes one of these ids fails at bind time.
        readBookSettingView.mSbBrightness = Utils.findRequiredViewAsType(view, 2131232686, "field 'mSbBrightness'", SeekBar.class);
        readBookSettingView.mTvFontMinus = Utils.findRequiredViewAsType(view, 2131232688, "field 'mTvFontMinus'", TextView.class);
        readBookSettingView.mTvFont = Utils.findRequiredViewAsType(view, 2131232687, "field 'mTvFont'", TextView.class);
        readBookSettingView.mTvFontPlus = Utils.findRequiredViewAsType(view, 2131232689, "field 'mTvFontPlus'", RoundTextView.class);
        readBookSettingView.mCbFontDefault = Utils.findRequiredViewAsType(view, 2131232675, "field 'mCbFontDefault'", RoundTextView.class);
        readBookSettingView.mRgPageMode = Utils.findRequiredViewAsType(view, 2131232684, "field 'mRgPageMode'", RadioGroup.class);
        readBookSettingView.mRbSimulation = Utils.findRequiredViewAsType(view, 2131232682, "field 'mRbSimulation'", RadioButton.class);
        readBookSettingView.mRbCover = Utils.findRequiredViewAsType(view, 2131232678, "field 'mRbCover'", RadioButton.class);
        readBookSettingView.mRbSlide = Utils.findRequiredViewAsType(view, 2131232683, "field 'mRbSlide'", RadioButton.class);
        readBookSettingView.mRbScroll = Utils.findRequiredViewAsType(view, 2131232681, "field 'mRbScroll'", RadioButton.class);
        readBookSettingView.mRbNone = Utils.findRequiredViewAsType(view, 2131232680, "field 'mRbNone'", RadioButton.class);
        readBookSettingView.mRvBg = Utils.findRequiredViewAsType(view, 2131232685, "field 'mRvBg'", RecyclerView.class);
        readBookSettingView.mTvMore = Utils.findRequiredViewAsType(view, 2131232690, "field 'mTvMore'", TextView.class);
        readBookSettingView.readSettingRbLeft = Utils.findRequiredViewAsType(view, 2131232679, "field 'readSettingRbLeft'", RadioButton.class);
        readBookSettingView.readerIconLineSpacingSmall = Utils.findRequiredViewAsType(view, 2131232716, "field 'readerIconLineSpacingSmall'", RadioButton.class);
        readBookSettingView.readerIconLineSpacingMiddle = Utils.findRequiredViewAsType(view, 2131232715, "field 'readerIconLineSpacingMiddle'", RadioButton.class);
        readBookSettingView.readerIconLineSpacingBig = Utils.findRequiredViewAsType(view, 2131232714, "field 'readerIconLineSpacingBig'", RadioButton.class);
        readBookSettingView.readSettingLineSpacing = Utils.findRequiredViewAsType(view, 2131232676, "field 'readSettingLineSpacing'", RadioGroup.class);
        readBookSettingView.readSettingLlMenu = Utils.findRequiredViewAsType(view, 2131232677, "field 'readSettingLlMenu'", LinearLayout.class);
        readBookSettingView.eyeProtectionSetting = Utils.findRequiredViewAsType(view, 2131231412, "field 'eyeProtectionSetting'", TextView.class);
        readBookSettingView.screenOrientation = Utils.findRequiredViewAsType(view, 2131232789, "field 'screenOrientation'", TextView.class);
        readBookSettingView.autoScrollNextPage = Utils.findRequiredViewAsType(view, 2131230881, "field 'autoScrollNextPage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadBookSettingView readBookSettingView = this.target;
        if (readBookSettingView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a second unbind() throw instead of nulling the fields
            // again; after this, any handler in the target that touches these view fields meets
            // null.
            this.target = null;
            readBookSettingView.mSbBrightness = null;
            readBookSettingView.mTvFontMinus = null;
            readBookSettingView.mTvFont = null;
            readBookSettingView.mTvFontPlus = null;
            readBookSettingView.mCbFontDefault = null;
            readBookSettingView.mRgPageMode = null;
            readBookSettingView.mRbSimulation = null;
            readBookSettingView.mRbCover = null;
            readBookSettingView.mRbSlide = null;
            readBookSettingView.mRbScroll = null;
            readBookSettingView.mRbNone = null;
            readBookSettingView.mRvBg = null;
            readBookSettingView.mTvMore = null;
            readBookSettingView.readSettingRbLeft = null;
            readBookSettingView.readerIconLineSpacingSmall = null;
            readBookSettingView.readerIconLineSpacingMiddle = null;
            readBookSettingView.readerIconLineSpacingBig = null;
            readBookSettingView.readSettingLineSpacing = null;
            readBookSettingView.readSettingLlMenu = null;
            readBookSettingView.eyeProtectionSetting = null;
            readBookSettingView.screenOrientation = null;
            readBookSettingView.autoScrollNextPage = null;
        }
    }
}
