/*
 * Hosts one of two reading surfaces and sends each reader command to the one that matches the
 * current page mode: a vertical view for SCROLL, a horizontal view for every other mode.
 * setPageMode swaps the child and removes the other one, so it leaves at most one attached. Page
 * turns, auto-read pause and resume, and ad-cover changes check pageMode and null-check the
 * matching view before forwarding. createPageLoader builds the shared loader once and passes this
 * view into it. The auto-read and ad-cover methods read and write flags on that loader.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoaderImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.utils.PageMode;

public class ReaderBookPageView extends FrameLayout {
   /**
    * The loader is sized from the screen size, read once at construction, not from the measured
    * size of this view.
    */
   private final int viewWidth = DisplayUtils.getScreenWidth();
   private final int viewHeight = DisplayUtils.getScreenHeight();
   private PageLoader pageLoader;
   /**
    * Stays COVER until setPageMode runs; any value other than SCROLL routes calls to the
    * horizontal view.
    */
   private PageMode pageMode = PageMode.COVER;
   private HorizontalReaderBookPageView horizontalPageView;
   private VerticalReaderBookPageView verticalPageView;

   public ReaderBookPageView(@NonNull Context context) {
      this(context, null);
   }

   public ReaderBookPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * In SCROLL mode, pausing also destroys the vertical view's ad; other modes only pause the
    * banner. Nothing happens when the matching view is absent.
    */
   public void pauseAutoRead() {
      if (this.pageMode == PageMode.SCROLL) {
         if (this.verticalPageView != null) {
            this.verticalPageView.destroyAd();
            this.pageLoader.pauseAutoRead();
         }
      } else if (this.horizontalPageView != null) {
         this.horizontalPageView.pauseBannerAd();
         this.pageLoader.pauseAutoRead();
      }

   }

   /**
    * Content is rebuilt before auto-read restarts: the vertical view reloads chapters and the
    * horizontal view replaces pages. The loader call is skipped when no loader has been created.
    */
   public void resumeAutoRead() {
      if (this.pageMode == PageMode.SCROLL) {
         if (this.verticalPageView != null) {
            this.verticalPageView.loadChapters();
            if (this.pageLoader != null) {
               this.pageLoader.resumeAutoRead();
            }
         }
      } else if (this.horizontalPageView != null) {
         this.horizontalPageView.replacePages();
         if (this.pageLoader != null) {
            this.pageLoader.resumeAutoRead();
         }
      }

   }

   /**
    * Turning back becomes prependPages on whichever view matches pageMode; turnNextPage does the
    * same with appendPages.
    */
   public void turnPrevPage() {
      if (this.pageMode == PageMode.SCROLL) {
         if (this.verticalPageView != null) {
            this.verticalPageView.prependPages();
         }
      } else if (this.horizontalPageView != null) {
         this.horizontalPageView.prependPages();
      }

   }

   public void turnNextPage() {
      if (this.pageMode == PageMode.SCROLL) {
         if (this.verticalPageView != null) {
            this.verticalPageView.appendPages();
         }
      } else if (this.horizontalPageView != null) {
         this.horizontalPageView.appendPages();
      }

   }

   /**
    * Creates the loader lazily. A second call returns the first loader and ignores the new book
    * and preselectPage. The size is passed on when at least one screen dimension is non-zero, so
    * 1080x0 is still passed but 0x0 is not.
    */
   public PageLoader createPageLoader(BookBean bookBean, boolean preselectPage) {
      if (this.pageLoader != null) {
         return this.pageLoader;
      } else {
         this.pageLoader = new PageLoaderImpl(this, bookBean, preselectPage);
         if (this.viewWidth != 0 || this.viewHeight != 0) {
            this.pageLoader.setViewSize(this.viewWidth, this.viewHeight);
         }

         return this.pageLoader;
      }
   }

   /**
    * Records the mode first so the routing methods follow it, then removes the opposite view and
    * builds the matching one only if it is missing. Calling it twice with SCROLL keeps the
    * existing vertical view and its state. A newly built view gets the loader passed here, not the
    * field.
    */
   public void setPageMode(PageMode pageMode, PageLoader pageLoader) {
      this.pageMode = pageMode;
      if (pageMode == PageMode.SCROLL) {
         if (horizontalPageView != null) {
            removeView(horizontalPageView);
            horizontalPageView = null;
         }
         // 滚动模式
         if (this.verticalPageView == null) {
            this.verticalPageView = new VerticalReaderBookPageView(this.getContext(), pageLoader);
            this.addView(this.verticalPageView);
         }
      } else {

         if (verticalPageView != null) {
            removeView(verticalPageView);
            verticalPageView = null;
         }

         // 翻页模式
         if (this.horizontalPageView == null) {
            this.horizontalPageView = new HorizontalReaderBookPageView(this.getContext(), pageLoader);
            this.addView(this.horizontalPageView);
         }
      }

   }

   /**
    * Returns the child's result for moving one page forward; in modes other than SCROLL it returns
    * false when no horizontal view exists.
    */
   public boolean hasNextPage() {
      if (this.pageMode == PageMode.SCROLL) {
         return this.verticalPageView.scrollToNextPage();
      } else {
         return this.horizontalPageView != null ? this.horizontalPageView.moveToNextPage() : false;
      }
   }

   public boolean hasPrevPage() {
      if (this.pageMode == PageMode.SCROLL) {
         return this.verticalPageView.scrollToPrevPage();
      } else {
         return this.horizontalPageView != null ? this.horizontalPageView.moveToPreviousPage() : false;
      }
   }

   /**
    * Enters auto-read. Unless the loader is already in SCROLL, its current mode is saved in
    * savedPageMode before switching, so onAdCoverHidden can restore it. Auto-scroll starts only
    * when a vertical view already exists.
    */
   public void switchToScrollMode() {
      if(pageLoader != null) {
         PageMode originalMode = pageLoader.pageMode;
         if  (originalMode != PageMode.SCROLL) {
            pageLoader.savedPageMode = originalMode;
            pageLoader.switchPageMode(PageMode.SCROLL);
         }
         if(verticalPageView != null) {
            pageLoader.autoReadEnabled = true;
            verticalPageView.startAutoScroll();
         }
      }
   }

   /**
    * Clears the ad-cover flag on the active view and brings its banner back; showAdCover does the
    * reverse and also refreshes the progress bar.
    */
   public void dismissAdCover() {
      if (pageMode == PageMode.SCROLL) {
         if (verticalPageView != null) {
            verticalPageView.setAdPageIsCover(false);
            verticalPageView.showBannerAd();
         }
      } else {
         if (horizontalPageView != null) {
            horizontalPageView.setAdPageIsCover(false);
            horizontalPageView.showBannerAd();
         }
      }
   }

   /**
    * Leaves auto-read. The flag is cleared before scrolling stops. The saved mode is restored only
    * when it was not SCROLL, adCoverShouldRemain is false and adPageCountVisible is true;
    * otherwise the reader stays in scroll mode. Nothing runs without a vertical view.
    */
   public void onAdCoverHidden(boolean adCoverShouldRemain, boolean adPageCountVisible) {
      if (verticalPageView != null) {
         if (pageLoader != null) {
            pageLoader.autoReadEnabled = false;
         }
         verticalPageView.stopAutoScroll();
         if (pageLoader != null) {
            PageMode mode = pageLoader.savedPageMode;
            if (mode != PageMode.SCROLL && !adCoverShouldRemain && adPageCountVisible) {
               pageLoader.switchPageMode(mode);
            }
         }
      }
   }

   public void showAdCover() {
      if (pageMode == PageMode.SCROLL) {
         if (verticalPageView != null) {
            verticalPageView.hideBannerAd();
            verticalPageView.setAdPageIsCover(true);
            verticalPageView.updateProgressBar();
         }
      } else {
         if (horizontalPageView != null) {
            horizontalPageView.hideBannerAd();
            horizontalPageView.setAdPageIsCover(true);
            horizontalPageView.updateProgressBar();
         }
      }

   }

   /**
    * Speed changes apply only while auto-read is enabled on the loader; with no vertical view the
    * call is ignored.
    */
   public void setAutoReadPageSeek(int progress) {
      if (verticalPageView != null) {

         if (!pageLoader.autoReadEnabled) {
            return;
         }

         verticalPageView.setScrollSpeed(progress);
      }
   }
}
