/*
 * Binds ReadBookActivity's reader views. The constructor looks up each view by id in the given
 * root and stores it in the matching activity field. unbind clears all of those fields and its own
 * reference to the activity. Binding must happen before the fields are used, and unbind may be
 * called only once afterwards.
 */
package com.renrazo.jly.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renrazo.jly.book.view.ReadBookFontSettingView;
import com.renrazo.jly.book.view.ReadBookSettingView;
import com.renrazo.jly.book.view.ReaderBookPageView;

public class ReadBookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ReadBookActivity target;

  @UiThread
  public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that error message. Calls without a class,
    // such as the one for mTvCategory, only check that the view exists and return it as a plain
    // View.
    this.target = target;

    target.readerBookGuide = Utils.findRequiredViewAsType(source, 2131232711, "field 'readerBookGuide'", RelativeLayout.class);
    target.mDlSlide = Utils.findRequiredViewAsType(source, 2131232666, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, 2131232659, "field 'mAblTopMenu'", AppBarLayout.class);
    target.mPvPage = Utils.findRequiredViewAsType(source, 2131232673, "field 'mPvPage'", ReaderBookPageView.class);
    target.mCvPageTip = Utils.findRequiredViewAsType(source, 2131231081, "field 'mCvPageTip'", CardView.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, 2131232695, "field 'mTvPageTip'", TextView.class);
    target.mReadTvPageTipTop = Utils.findRequiredViewAsType(source, 2131232697, "field 'mReadTvPageTipTop'", TextView.class);
    target.mLlPageBack = Utils.findRequiredViewAsType(source, 2131232417, "field 'mLlPageBack'", LinearLayout.class);
    // The bottom menu is bound as an AppBarLayout, so the layout's view at this id must be one or
    // binding fails.
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, 2131232669, "field 'mLlBottomMenu'", AppBarLayout.class);
    target.readLlBottomSettinMenu = Utils.findRequiredViewAsType(source, 2131232671, "field 'readLlBottomSettinMenu'", ReadBookSettingView.class);
    target.readLlBottomFontSettinMenu = Utils.findRequiredViewAsType(source, 2131232670, "field 'readLlBottomFontSettinMenu'", ReadBookFontSettingView.class);
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, 2131232698, "field 'mTvPreChapter'", TextView.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, 2131232674, "field 'mSbChapterProgress'", SeekBar.class);
    target.readLlBottomChapterMenu = Utils.findRequiredViewAsType(source, 2131232668, "field 'readLlBottomChapterMenu'", RelativeLayout.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, 2131232693, "field 'mTvNextChapter'", TextView.class);
    target.mTvCategory = Utils.findRequiredView(source, 2131232692, "field 'mTvCategory'");
    target.mTvNightMode = Utils.findRequiredViewAsType(source, 2131232694, "field 'mTvNightMode'", TextView.class);
    target.mLLNightMode = Utils.findRequiredView(source, 2131232672, "field 'mLLNightMode'");
    target.mTvSetting = Utils.findRequiredView(source, 2131232699, "field 'mTvSetting'");
    target.mLvCategory = Utils.findRequiredViewAsType(source, 2131232667, "field 'mLvCategory'", ListView.class);
    target.readBookCacheDownload = Utils.findRequiredViewAsType(source, 2131232661, "field 'readBookCacheDownload'", TextView.class);
    target.llReadBookCacheDownload = Utils.findRequiredView(source, 2131232427, "field 'llReadBookCacheDownload'");
    target.tvBack = Utils.findRequiredView(source, 2131233640, "field 'tvBack'");
    target.readBookNoAd = Utils.findRequiredView(source, 2131232662, "field 'readBookNoAd'");
    target.readBookVip = Utils.findRequiredView(source, 2131232665, "field 'readBookVip'");
    target.readBookShare = Utils.findRequiredView(source, 2131232664, "field 'readBookShare'");
    target.readerBookName = Utils.findRequiredViewAsType(source, 2131232712, "field 'readerBookName'", TextView.class);
    target.readerBookChapters = Utils.findRequiredViewAsType(source, 2131232710, "field 'readerBookChapters'", TextView.class);
    target.mRightCollect = Utils.findRequiredViewAsType(source, 2131232734, "field 'mRightCollect'", RelativeLayout.class);
    target.mRightPlay = Utils.findRequiredViewAsType(source, 2131232735, "field 'mRightPlay'", RelativeLayout.class);
    target.ivReaderBookDownload = Utils.findRequiredViewAsType(source, 2131231702, "field 'ivReaderBookDownload'", ImageView.class);
    target.ivReaderBookOrder = Utils.findRequiredViewAsType(source, 2131231703, "field 'ivReaderBookOrder'", ImageView.class);
    target.autoReaderBookTip = Utils.findRequiredView(source, 2131230880, "field 'autoReaderBookTip'");
    target.autoReaderBookCtr = Utils.findRequiredView(source, 2131230878, "field 'autoReaderBookCtr'");
    target.autoReadBookSpeedProgress = Utils.findRequiredViewAsType(source, 2131230876, "field 'autoReadBookSpeedProgress'", SeekBar.class);
    target.autoReaderBookCtrClose = Utils.findRequiredView(source, 2131230879, "field 'autoReaderBookCtrClose'");
    target.autoReadBookExit = Utils.findRequiredView(source, 2131230875, "field 'autoReadBookExit'");
    target.autoReadSeekTip = Utils.findRequiredViewAsType(source, 2131230877, "field 'autoReadSeekTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadBookActivity target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference marks the binding as cleared before its fields are reset.
    this.target = null;

    // Nulling each field stops the activity from holding on to the view tree after unbinding; code
    // that reads these fields later gets null.
    target.readerBookGuide = null;
    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mPvPage = null;
    target.mCvPageTip = null;
    target.mTvPageTip = null;
    target.mReadTvPageTipTop = null;
    target.mLlPageBack = null;
    target.mLlBottomMenu = null;
    target.readLlBottomSettinMenu = null;
    target.readLlBottomFontSettinMenu = null;
    target.mTvPreChapter = null;
    target.mSbChapterProgress = null;
    target.readLlBottomChapterMenu = null;
    target.mTvNextChapter = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mLLNightMode = null;
    target.mTvSetting = null;
    target.mLvCategory = null;
    target.readBookCacheDownload = null;
    target.llReadBookCacheDownload = null;
    target.tvBack = null;
    target.readBookNoAd = null;
    target.readBookVip = null;
    target.readBookShare = null;
    target.readerBookName = null;
    target.readerBookChapters = null;
    target.mRightCollect = null;
    target.mRightPlay = null;
    target.ivReaderBookDownload = null;
    target.ivReaderBookOrder = null;
    target.autoReaderBookTip = null;
    target.autoReaderBookCtr = null;
    target.autoReadBookSpeedProgress = null;
    target.autoReaderBookCtrClose = null;
    target.autoReadBookExit = null;
    target.autoReadSeekTip = null;
  }
}
