/*
 * Hosts a ViewPager2 of reader pages built by HorizontalReaderBookPageAdapter from a shared
 * PageLoader, along with a banner ad view and a progress bar view that get the same loader. Taps
 * on a page are sorted by the touch listener into menu toggles or page turns. Every turn, whether
 * it comes from a tap, moveToNextPage/moveToPreviousPage or a text-to-speech callback, goes
 * through B, which checks the index against the page list. onPageSelected reports each new page
 * back to the loader so it can load neighbouring pages. The loader's results return through
 * prependPages, appendPages and replacePages, which reapply the page transformer through C and
 * reselect the loader's current page.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.PageLine;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.view.adapter.HorizontalReaderBookPageAdapter;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.book.view.pageTransformer.BezierPageTransformer;
import com.renrazo.jly.book.view.pageTransformer.CoverPageTransformer;
import com.renrazo.jly.book.view.pageTransformer.NonePageTransformer;
import com.renrazo.jly.book.view.pageTransformer.ScrollPageTransformer;
import com.renrazo.jly.utils.PageMode;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressLint("ViewConstructor")
public class HorizontalReaderBookPageView extends FrameLayout {
    private static final Log logger = LogFactory.getLog(HorizontalReaderBookPageView.class);
    private final ViewPager2 viewPager;
    private final HorizontalReaderBookPageAdapter adapter;
    // 页面事件管理类
    private UserStateReceiver pageEventManager = UserStateReceiver.newInstance();
    /**
     * Last position passed to onPageSelected; the TTS callbacks and showBannerAd() read the page at this
     * index.
     */
    private int currentPageIndex;

    /**
     * Stays null until the first ACTION_UP that is not a drag, and is then reused for every later
     * tap.
     */
    private RectF menuRect = null;
    /**
     * Set on each ACTION_DOWN from the menu controller. While it is false, the rest of that
     * gesture is swallowed.
     */
    private boolean touchEnabled = true;
    /**
     * Set once a move passes the touch slop and cleared on the next ACTION_DOWN. A gesture with
     * this flag set ends without a menu toggle or tap turn.
     */
    private boolean isMoved = false;
    /**
     * Coordinates of the last ACTION_DOWN, relative to the touched view, used as the origin of the
     * slop test.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * Written on each tap that misses the menu area outside LEFT_HAND mode, and read right after
     * to choose the direction.
     */
    private boolean isRightTap = false;
    /**
     * Buffer reused by getLocationOnScreen on every tap. Index 1 receives the touched view's top
     * edge on screen.
     */
    private final int[] screenLocation = new int[2];

    /**
     * True until the first onPageSelected finishes, so the selection made when pages are first
     * attached does not call setPosition/loadNextPage/loadPrevPage on the loader.
     */
    private boolean initialSelection = true;
    /**
     * One instance of each transformer is kept for the view's lifetime, and C hands the matching
     * one to the pager.
     */
    private final CoverPageTransformer coverTransformer;
    private final ScrollPageTransformer scrollTransformer;
    private final NonePageTransformer noneTransformer;
    /**
     * Both child views get the same loader as the adapter.
     */
    private final ReaderBookBannerAdView bannerAdView;
    private final ReaderBookProgressBarView progressBarView;
    private final com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader pageLoader;

    /**
     * Builds the view tree and wires three listeners: touch handling passed to the adapter,
     * page-change callbacks on the pager, and text-to-speech position events through
     * pageEventManager.
     */
    public HorizontalReaderBookPageView(@NonNull Context context, com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader pageLoader) {
        super(context, null);
        coverTransformer = new CoverPageTransformer();
        new BezierPageTransformer();
        scrollTransformer = new ScrollPageTransformer();
        noneTransformer = new NonePageTransformer();
        // The inflated layout supplies the pager, banner and progress bar views that are looked up
        // next.
        LayoutInflater.from(context).inflate(2131427585, this, true);
        this.viewPager = findViewById(2131233844);
        this.bannerAdView = findViewById(2131230888);
        this.progressBarView = findViewById(2131232703);
        this.pageLoader = pageLoader;
        // The adapter's pages list is the list that every index in this class refers to.
        adapter = new HorizontalReaderBookPageAdapter(context, this.pageLoader);
        bannerAdView.setPageLoader(pageLoader);
        progressBarView.setPageLoader(pageLoader);
        // Every path in this listener returns true, so the view it is attached to never handles
        // these touch events itself.
        adapter.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While touch is disabled, every event except ACTION_DOWN is swallowed. Each new
                // gesture still reaches DOWN, which sets touchEnabled again from menuController.isTouchAllowed().
                if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                // Events are consumed without any action when the loader or its menuController is missing.
                if (HorizontalReaderBookPageView.this.pageLoader == null || HorizontalReaderBookPageView.this.pageLoader.menuController == null)
                    return true;

                // These coordinates are relative to the touched view, so the menu test below adds
                // the view's top offset on screen.
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        isMoved = false;
                        touchEnabled = HorizontalReaderBookPageView.this.pageLoader.menuController.isTouchAllowed();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The slop test measures from the DOWN point. With a slop of 24 px, a
                        // finger that drifts 30 px sideways counts as a drag, and the flag then
                        // stays set until the next DOWN.
                        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        if (!isMoved) {
                            isMoved = Math.abs(downX - event.getX()) > slop || Math.abs(downY - event.getY()) > slop;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A drag ends the gesture here, so a swipe never also toggles the menu or
                        // turns a page.
                        if (isMoved) return true;
                        // The menu area is the centre fifth-to-four-fifths by third-to-two-thirds
                        // of screenWidth×screenHeight. For 1000×1500 it spans x 200..800 and y 500..1000. It is
                        // built once, so later changes to the screen size are not picked up.
                        if (null == menuRect) {
                            menuRect = new RectF(HorizontalReaderBookPageView.this.pageLoader.screenWidth / 5.0f, HorizontalReaderBookPageView.this.pageLoader.screenHeight / 3.0f, HorizontalReaderBookPageView.this.pageLoader.screenWidth * 4 / 5.0f, HorizontalReaderBookPageView.this.pageLoader.screenHeight * 2 / 3.0f);
                        }
                        // Adding the view's top offset puts y in screen space, matching menuRect.
                        // For a view whose top is at 100, a tap at y 450 is tested as 550.
                        v.getLocationOnScreen(screenLocation);
                        int offset = screenLocation[1];
                        if (menuRect.contains(x, y + offset)) {
                            HorizontalReaderBookPageView.this.pageLoader.menuController.toggle();
                            return true;
                        }
                        // In LEFT_HAND mode every tap outside the menu area moves forward,
                        // whatever hasNextPage() returns.
                        if (PageMode.LEFT_HAND == HorizontalReaderBookPageView.this.pageLoader.pageMode) {
                            HorizontalReaderBookPageView.this.pageLoader.hasNextPage();
                            B(viewPager.getCurrentItem() + 1, true);
                        } else {
                            // In other modes, the right half (x >= screenWidth/2) turns forward and the left
                            // half turns back. Each turn happens only when hasNextPage() or hasPrevPage() returns
                            // true.
                            isRightTap = x >= HorizontalReaderBookPageView.this.pageLoader.screenWidth / 2;
                            if (isRightTap) {
                                if (HorizontalReaderBookPageView.this.pageLoader.hasNextPage()) {
                                    B(viewPager.getCurrentItem() + 1, true);
                                }
                            } else if (HorizontalReaderBookPageView.this.pageLoader.hasPrevPage()) {
                                B(viewPager.getCurrentItem() - 1, true);
                            }
                        }
                        break;
                }
                return true;
            }
        });
        // One attached page on each side lets the neighbours be laid out before a swipe reaches
        // them.
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Runs on every scroll frame. A text page (type 0) shows the banner when
                // UserInfoManager.getInstance().isAdEnabled() holds and starts the progress timer; any other page type hides both
                // and stops the banner timer.
                ChapterPage pageData = adapter.pages.get(position);
                if (pageData.pageType == 0) {
                    if (UserInfoManager.getInstance().isAdEnabled()) {
                        bannerAdView.show();
                        showBannerAd();
                    }
                    progressBarView.startTimer();
                } else {
                    bannerAdView.hide();
                    hideBannerAd();
                    progressBarView.hideBar();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stored first so the TTS callbacks and showBannerAd read the newly selected page.
                currentPageIndex = position;
                ChapterPage currentPage = adapter.pages.get(position);
                if (currentPage.pageType == 2) {
                    // A type 2 page is refreshed through the adapter every time it becomes the
                    // selected page.
                    adapter.refreshAdPage(position);
                }
                // Neighbours are clamped to the list, so at either end the neighbour is the
                // current page itself. For example, at position 0 prevPage is page 0.
                ChapterPage prevPage = adapter.pages.get(Math.max(position - 1, 0));
                ChapterPage nextPage = adapter.pages.get(Math.min(position + 1, adapter.pages.size() - 1));
                // Chapter and page are packed into one key, e.g. chapter 3 page 12 gives 3000012.
                // The key stays unique only while the position stays below 1,000,000.
                long from = pageLoader.getChapter() * 1000000L + pageLoader.getPosition();
                // The new page's item id is compared with the loader's key. If it is greater, the
                // loader is set to the page before the new one and loads forward. If it is
                // smaller, the loader is set to the page after and loads backward.
                if (adapter.getItemId(position) > from) {
                    if (!initialSelection) {
                        pageLoader.setPosition(prevPage.position);
                        pageLoader.loadNextPage();
                    }
                } else if (adapter.getItemId(position) < from) {
                    // Going back onto chapter 0, position 0 returns here before initialSelection
                    // is cleared, so no loader call is made for that selection.
                    if (currentPage.chapter == 0 && currentPage.position == 0) {
                        return;
                    }
                    if (!initialSelection) {
                        pageLoader.setPosition(nextPage.position);
                        pageLoader.loadPrevPage();
                    }
                }
                // setPosition is called only when both page position and chapter are nonzero.
                if (currentPage.position != 0 && currentPage.chapter != 0 && !initialSelection) {
                    pageLoader.setPosition(currentPage.position);
                }
                // Cleared at the end of every selection except the early return above, so normally
                // only the first selection skips the loader calls.
                initialSelection = false;
            }
        });
        // Text-to-speech progress events drive automatic page turns while reading aloud.
        pageEventManager.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onReaderParagraph(TtsFloatPlayer.ReaderPosition position) {
                // Acts only when the reported position belongs to the loaded book and to the
                // current chapter, and currentPageIndex is inside the page list.
                if (adapter.pages != null && currentPageIndex < adapter.pages.size() && position != null && HorizontalReaderBookPageView.this.pageLoader != null && position.getBookId() != null && HorizontalReaderBookPageView.this.pageLoader.getBook() != null && HorizontalReaderBookPageView.this.pageLoader.getBook().getId() != null && position.getBookId().equals(HorizontalReaderBookPageView.this.pageLoader.getBook().getId()) && position.getChapter() == HorizontalReaderBookPageView.this.pageLoader.getChapter()) {
                    ChapterPage currentPage = adapter.pages.get(currentPageIndex);
                    // At chapter 0 with index 0 selected, a type 1 page is left as soon as any
                    // paragraph is reported.
                    if (position.getChapter() == 0 && currentPageIndex == 0 && currentPage.pageType == 1) {
                        B(viewPager.getCurrentItem() + 1, true);
                    } else if (currentPage.pageType == 2) {
                        // A type 2 page is left after a three-second delay. The context is cast to
                        // ReadBookActivity here, so this view must be created with that activity
                        // as its context.
                        Observable.timer(3, TimeUnit.SECONDS)
                                .take(1)
                                .flatMap(number -> Observable.just(true))
                                .compose(ResponseTransformer::transform)
                                .as(g.a((ReadBookActivity) getContext()))
                                .e(new BaseObserver<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean b) {
                                        // The page type is read again when the timer fires,
                                        // because currentPageIndex may have changed during the
                                        // three seconds.
                                        if (b && adapter.pages.get(currentPageIndex).pageType == 2) {
                                            B(viewPager.getCurrentItem() + 1, true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onReaderPageEnd(TtsFloatPlayer.ReaderPosition position) {
                if (HorizontalReaderBookPageView.this.adapter.pages != null && currentPageIndex < HorizontalReaderBookPageView.this.adapter.pages.size()) {
                    ChapterPage currentPage = adapter.pages.get(currentPageIndex);
                    // Only text pages (type 0) of the current book and current chapter can trigger a
                    // turn.
                    if (position == null || pageLoader == null || currentPage == null || currentPage.pageType != 0 || pageLoader.getBook() == null || pageLoader.getBook().getId() == null || position.getBookId() == null || !position.getBookId().equals(pageLoader.getBook().getId()) || position.getChapter() != pageLoader.getChapter()) {
                        return;
                    }
                    List<PageLine> lines = currentPage.lines;
                    // The page turns when the reported paragraph matches the paragraph of the
                    // page's last line. For example, if the last line has paragraphPos 7, a report
                    // for paragraph 7 turns the page.
                    if (lines.get(lines.size() - 1).paragraphPos == position.getParagraphPos()) {
                        B(viewPager.getCurrentItem() + 1, true);
                    }
                }
            }
        });
    }

    /**
     * Shared path for all page turns. It ignores a request for the item already shown or for one
     * outside 0..itemCount-1, so callers can pass current±1 without checking the ends. With 5
     * pages at item 4, a request for item 5 does nothing.
     */
    private void B(final int index, final boolean smoothScroll) {
        if (adapter == null) return;
        if (viewPager == null) return;
        if (viewPager.getCurrentItem() == index) return;
        if (index < 0 || index > adapter.getItemCount() - 1) return;
        viewPager.setCurrentItem(index, smoothScroll);
    }

    /**
     * Prepends the loader's getPrependPages(), unless any of them already appears in the adapter by
     * chapter and position. Afterwards the page matching getChapter()/getPosition() is reselected without animation,
     * because prepending shifts every index. If no page matches, index 0 is used.
     */
    public void prependPages() {
        // The transformer is reapplied first, even when the method then returns early.
        C();
        if (null == pageLoader || null == pageLoader.getPrependPages() || adapter.pages == null) {
            return;
        }
        // If any incoming page matches any page already held, the whole batch is dropped, so a
        // repeated delivery from the loader is not added twice.
        for (ChapterPage page : adapter.pages) {
            for (ChapterPage page2 : pageLoader.getPrependPages()) {
                if (page.position == page2.position && page.chapter == page2.chapter) {
                    return;
                }
            }
        }
        adapter.prependPages(pageLoader.getPrependPages());
        // Index 0 is the fallback when no page matches the loader's chapter and position.
        int currentItem = 0;
        for (int i = 0; i < adapter.pages.size(); i++) {
            ChapterPage page = adapter.pages.get(i);
            if (page.chapter == pageLoader.getChapter() && page.position == pageLoader.getPosition()) {
                currentItem = i;
                break;
            }
        }

        // Reselecting without animation keeps the same page on screen after its index shifts. For
        // example, prepending 10 pages moves the page at 3 to 13.
        B(currentItem, false);
    }

    /**
     * Picks the pager transformer from pageMode: COVER uses the cover transformer, SIMULATION the
     * scroll transformer, and NONE the none transformer. Any other mode leaves the current
     * transformer in place.
     */
    public void C() {
        if (this.pageLoader == null) {
            return;
        }
        if (this.pageLoader.pageMode == PageMode.COVER) {
            viewPager.setPageTransformer(coverTransformer);
        } else if (this.pageLoader.pageMode == PageMode.SIMULATION) {
            viewPager.setPageTransformer(scrollTransformer);
        } else if (this.pageLoader.pageMode == PageMode.NONE) {
            viewPager.setPageTransformer(noneTransformer);
        }
    }

    /**
     * Turns forward when hasNextPage() allows it and returns whether a turn was requested.
     */
    public boolean moveToNextPage() {
        if (this.pageLoader == null) {
            return false;
        }
        if (this.pageLoader.hasNextPage()) {
            // Returns true once hasNextPage() allows a turn, even if B then ignores the request.
            B(viewPager.getCurrentItem() + 1, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns back when hasPrevPage() allows it and returns whether a turn was requested.
     */
    public boolean moveToPreviousPage() {
        if (this.pageLoader == null) {
            return false;
        }
        if (this.pageLoader.hasPrevPage()) {
            B(viewPager.getCurrentItem() - 1, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the banner timer only while the current page is a text page and UserInfoManager.getInstance().isAdEnabled() holds.
     */
    public void showBannerAd() {
        if (this.bannerAdView == null) return;
        // Does nothing when the list is empty or currentPageIndex is past its end. adapter.pages
        // must not be null here.
        if (adapter.pages.size() > 0) {
            if (this.currentPageIndex < adapter.pages.size()) {
                ChapterPage chapterPage = adapter.pages.get(this.currentPageIndex);
                if (chapterPage != null && chapterPage.pageType == 0) {
                    if (UserInfoManager.getInstance().isAdEnabled()) {
                        this.bannerAdView.startTimer();
                    }
                }
            }
        }
    }

    /**
     * Only stops the banner timer. Hiding the banner view itself is done in onPageScrolled.
     */
    public void hideBannerAd() {
        if (this.bannerAdView == null) return;
        this.bannerAdView.stopTimer();
    }

    /**
     * Stops the progress bar timer. onPageScrolled starts it again when a text page is scrolled.
     */
    public void updateProgressBar() {
        if (this.progressBarView == null) return;
        this.progressBarView.stopTimer();
    }

    public void setAdPageIsCover(boolean isCover) {
        this.bannerAdView.setAdPageIsCover(isCover);
    }

    /**
     * Calls destroy on the banner view rather than only stopping its timer.
     */
    public void pauseBannerAd() {
        if (this.bannerAdView == null) return;
        this.bannerAdView.destroy();
    }

    /**
     * Replaces all pages with getPages() and reselects the page matching getChapter()/getPosition(). A null or empty list
     * leaves the pager untouched, including its transformer.
     */
    public void replacePages() {
        if (null == pageLoader || null == pageLoader.getPages() || pageLoader.getPages().isEmpty()) {
            return;
        }
        C();

        // No duplicate check is made here, because the whole list is replaced.
        adapter.replacePages(pageLoader.getPages());
        int currentItem = 0;
        for (int i = 0; i < adapter.pages.size(); i++) {
            ChapterPage page = adapter.pages.get(i);
            if (page.chapter == pageLoader.getChapter() && page.position == pageLoader.getPosition()) {
                currentItem = i;
                break;
            }
        }

        B(currentItem, false);
    }

    /**
     * Appends getAppendPages(), with the same duplicate check and reselection as prependPages().
     */
    public void appendPages() {
        // As in prependPages, the transformer is applied before the null checks.
        C();
        if (null == pageLoader || null == pageLoader.getAppendPages() || adapter.pages == null) {
            return;
        }
        for (ChapterPage page : adapter.pages) {
            for (ChapterPage page2 : pageLoader.getAppendPages()) {
                if (page.position == page2.position && page.chapter == page2.chapter) {
                    return;
                }
            }
        }
        adapter.appendPages(pageLoader.getAppendPages());
        int currentItem = 0;
        for (int i = 0; i < adapter.pages.size(); i++) {
            ChapterPage page = adapter.pages.get(i);
            if (page.chapter == pageLoader.getChapter() && page.position == pageLoader.getPosition()) {
                currentItem = i;
                break;
            }
        }

        // Appending does not shift earlier indices, so if the shown page matches the loader this
        // reselects it, and B ignores the request.
        B(currentItem, false);
    }
}
