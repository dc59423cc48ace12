/*
 * Hosts the vertical scroll-mode reader: a RecyclerView of chapter pages framed by a top title, a
 * bottom battery/progress strip, a reading progress bar and a banner ad, all fed from one shared
 * PageLoader. Pages enter through loadChapters, prependPages and appendPages. Each copies pages
 * from the loader into the adapter and then jumps back to the loader's current chapter and
 * position. As the user scrolls, the scroll listener tracks the first visible page in
 * currentPosition, switches the chrome off for cover pages and pushes the new position back into
 * the loader, asking it to load neighbouring pages. A touch listener toggles the menu on a tap in
 * the screen centre, an event listener smooth-scrolls to a paragraph reported by reading events,
 * and an RxJava interval drives auto scroll one pixel at a time.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.utils.LinearSmoothScrollerEx;
import com.renrazo.jly.book.utils.WrapContentLinearLayoutManager;
import com.renrazo.jly.book.view.adapter.VerticalReaderBookPageAdapter;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer.ReaderPosition;
import com.renrazo.jly.utils.PageMode;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressLint("ViewConstructor")
public class VerticalReaderBookPageView extends FrameLayout {
    private static final Log LOG = LogFactory.getLog(VerticalReaderBookPageView.class);

    /**
     * Cleared by the first change of the first visible item. Until then the scroll listener does
     * not move the loader, so the jump made by loadChapters after construction is not taken as a
     * page turn.
     */
    private boolean initialScrollPending = true;
    private Disposable autoScrollDisposable;
    private View rootView;
    //底部电池和章节进展
    private ReaderBookBottomChapterBatteryView bottomBatteryView;
    /**
     * Adapter index of the first visible page, kept by the scroll listener. scrollToNextPage and
     * scrollToPrevPage step from it, and showBannerAd checks it against the page list.
     */
    private int currentPosition;
    private ReaderBookTopTitleView topTitleView;
    private final PageLoader pageLoader;
    private UserStateReceiver bookEventBus;
    private final ReaderBookProgressBarView progressBarView;
    private final ReaderBookBannerAdView bannerAdView;
    private LinearSmoothScrollerEx smoothScroller;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private VerticalReaderBookPageAdapter adapter;
    private Context context;
    private boolean touchOnRight;//True 是点击了右侧


    //屏幕中间的点击区域，点击后切换菜单
    private RectF centerRect = null;

    /**
     * Decided on each ACTION_DOWN from the menu controller. While false, every later event of that
     * gesture is consumed and ignored.
     */
    private boolean isTouchAllowed = true;
    /**
     * Set once a move exceeds the touch slop, so the ACTION_UP that ends a drag is not treated as
     * a tap.
     */
    private boolean hasMoved = false;

    private int downX = 0, downY = 0;

    private final int screenHeight = DisplayUtils.getScreenHeight();
    /**
     * Reused buffer for getLocationOnScreen, so a tap does not allocate a new array.
     */
    private final int[] locationOnScreen = new int[2];

    public VerticalReaderBookPageView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.vertical_reader_book_page_host, this, true);
        this.pageLoader = pageLoader;
        topTitleView = rootView.findViewById(R.id.top_title_view);
        topTitleView.setPageLoader(pageLoader);
        bottomBatteryView = rootView.findViewById(R.id.bottom_battery_view);
        bottomBatteryView.setPageLoader(pageLoader);
        // The context must be a BaseActivity. Its settings decide whether the bottom strip is
        // shown, and the scroll listener repeats the same check when leaving a cover page.
        if (((BaseActivity) context).settings.isBottomTips()) {
            bottomBatteryView.setVisibility(VISIBLE);
        } else {
            bottomBatteryView.setVisibility(GONE);
        }
        this.progressBarView = findViewById(R.id.jly_book_reading_progress_bar);
        this.bannerAdView = findViewById(R.id.jly_book_reading_banner_ad);
        this.bannerAdView.setPageLoader(pageLoader);
        this.progressBarView.setPageLoader(pageLoader);
        recyclerView = findViewById(R.id.recyclerView);

        layoutManager = new WrapContentLinearLayoutManager(context);
        // The field starts null, so the scroller is always fetched here, before
        // registerEventListener can use it.
        if (smoothScroller == null) {
            smoothScroller = LinearSmoothScrollerEx.getInstance(context);
        }

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VerticalReaderBookPageAdapter(this.context, pageLoader);
        recyclerView.setAdapter(adapter);

        // Keeps up to five off-screen pages bound and gives this list its own new recycled pool.
        recyclerView.setItemViewCacheSize(5);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        registerEventListener();

        adapter.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is consumed by returning true. When the gesture started while touch
                // was not allowed, the rest of it is dropped before any tap handling.
                if (!isTouchAllowed && event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        hasMoved = false;
                        // Re-read for each gesture, so a change in menu state takes effect from
                        // the next touch.
                        isTouchAllowed = pageLoader.menuController.isTouchAllowed();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Move detection uses the system touch slop on either axis. Once true, it
                        // stays true until the next ACTION_DOWN.
                        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        if (!hasMoved) {
                            hasMoved = Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop;
                        }
                        break;
                    case MotionEvent.ACTION_UP: {
                        if (!hasMoved) {
                            // The centre zone is the middle three fifths of the width and the
                            // middle third of the height, built once from the loader's screen
                            // size. For a 1080x2400 screen it spans x 216 to 864 and y 800 to
                            // 1600.
                            if (centerRect == null) {
                                centerRect = new RectF(pageLoader.screenWidth / 5f, pageLoader.screenHeight / 3f,
                                        pageLoader.screenWidth * 4 / 5f, pageLoader.screenHeight * 2 / 3f);
                            }

                            // Touch y is relative to the item view, so the item's screen y is
                            // added before comparing with the screen-based centre zone. An item
                            // starting 500 px down turns a touch at y 400 into 900, which lies
                            // inside the example zone.
                            v.getLocationOnScreen(locationOnScreen);
                            int offsetY = locationOnScreen[1];
                            if (centerRect.contains(x, y + offsetY)) {
                                pageLoader.menuController.toggle();
                                return true;
                            }

                            // Taps outside the centre only record which half of the screen was
                            // touched.
                            if (x < (pageLoader.screenWidth / 2)) {
                                touchOnRight = false;
                            } else {
                                touchOnRight = true;
                            }
                        }

                        break;
                    }

                }
                return true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative index means no item is laid out yet, so nothing is updated.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition < 0) {
                    return;
                }
                // The chrome is re-evaluated on every scroll callback, not only when the page
                // changes.
                if (adapter.pages.get(firstVisibleItemPosition).pageType == 1){
                    //封面页：隐藏顶部标题、底部信息和横幅广告
                    topTitleView.setVisibility(GONE);
                    bottomBatteryView.setVisibility(GONE);
                    progressBarView.hideBar();
                    bannerAdView.hide();
                    hideBannerAd();
                }else {
                    topTitleView.setVisibility(VISIBLE);
                    if (((BaseActivity) context).settings.isBottomTips()) {
                        bottomBatteryView.setVisibility(VISIBLE);
                    } else {
                        bottomBatteryView.setVisibility(GONE);
                    }
                    // The strip is refreshed from the adapter's pages at the first visible index
                    // on each scroll, and the progress bar timer is started again.
                    bottomBatteryView.updateProgress(context, adapter.pages, firstVisibleItemPosition, null);
                    progressBarView.startTimer();
                    // Banner visibility also follows the global ad switch, which is checked on
                    // each scroll.
                    if (UserInfoManager.getInstance().isAdEnabled()) {
                        bannerAdView.show();
                        showBannerAd();
                    } else {
                        bannerAdView.hide();
                        hideBannerAd();
                    }
                }
                // The loader is touched only when the first visible page changes and the list is
                // non-empty.
                if (currentPosition != firstVisibleItemPosition && adapter.pages != null && adapter.pages.size() != 0) {
                    currentPosition = firstVisibleItemPosition;
                    ChapterPage page = adapter.pages.get(currentPosition);
                    setTitle(page.title);
                    ChapterPage lastPage = adapter.pages.get(Math.max(currentPosition - 1, 0));
                    ChapterPage nextPage = adapter.pages.get(Math.min(currentPosition + 1, adapter.pages.size() - 1));
                    // Pages are ranked by chapter * 1000000 + position, which keeps them in order
                    // while position stays below one million. Chapter 3 position 12 gives 3000012,
                    // so chapter 3 position 13 (3000013) counts as ahead and chapter 2 position
                    // 900 (2000900) counts as behind.
                    long ppp = pageLoader.getChapter() * 1000000L + pageLoader.getPosition();
                    // Scrolling forward sets the loader to the page before the new one and asks
                    // for its next page. Scrolling back mirrors this with the following page and
                    // loadPrevPage.
                    if (page.chapter * 1000000L + page.position > ppp) {
                        if (!initialScrollPending) {
                            pageLoader.setPosition(lastPage.position);
                            pageLoader.loadNextPage();
                        }

                    } else if (page.chapter * 1000000L + page.position < ppp) {
                        // A page at chapter 0 position 0 that lies behind the loader returns here,
                        // before the position sync and before initialScrollPending is cleared.
                        if (page.chapter == 0 && page.position == 0) {
                            return;
                        }
                        if (!initialScrollPending) {
                            pageLoader.setPosition(nextPage.position);
                            pageLoader.loadPrevPage();
                        }
                    }
                    // The loader's position is then aligned to the visible page, but only when
                    // both its chapter and its position are non-zero.
                    if (page.position != 0 && page.chapter != 0 && !initialScrollPending) {
                        pageLoader.setPosition(page.position);
                    }
                    initialScrollPending = false;
                }
            }
        });

    }

    /**
     * Maps every interval tick to true; the tick count itself is ignored.
     */
    private static ObservableSource<Boolean> justTrue(Long it) throws Exception {
        return Observable.just(true);
    }

    private void registerEventListener() {
        if (bookEventBus == null) {
            bookEventBus = UserStateReceiver.newInstance();
        }
        // One-element arrays let the anonymous listener remember the last chapter, page and
        // paragraph it scrolled to, because captured locals must be effectively final.
        final int[] lastChapterPos = {-1};
        final int[] lastPagePos = {-1};
        final int[] lastParaPos = {-1};

        // Every callback except onReaderVerticalPageEnd forwards its event, with the listener
        // itself, to UserEventNotifier.
        bookEventBus.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onUserInfoChanged() {
                UserEventNotifier.onUserInfoChanged(this);
            }

            @Override
            public void onDramaFavorChanged(DramaPosition dramaFavor) {
                UserEventNotifier.onDramaFavorChanged(this, dramaFavor);
            }

            @Override
            public void onLoveReadSettingChanged() {
                UserEventNotifier.onLoveReadSettingChanged(this);
            }

            @Override
            public void onUserGoldChanged() {
                UserEventNotifier.onUserGoldChanged(this);
            }

            @Override
            public void onReaderPageResume(String message) {
                UserEventNotifier.onReaderPageResume(this, message);
            }

            @Override
            public void onReaderPageEnd(ReaderPosition readerPosition) {
                UserEventNotifier.onReaderPageEnd(this, readerPosition);
            }

            @Override
            public void onLogin() {
                UserEventNotifier.onLogin(this);
            }

            @Override
            public void onLogout() {
                UserEventNotifier.onLogout(this);
            }

            @Override
            public void onUserBecomeVip() {
                UserEventNotifier.onUserBecomeVip(this);
            }


            @Override
            public void onReaderParagraph(ReaderPosition readerPosition) {
                UserEventNotifier.onReaderParagraph(this, readerPosition);
            }

            @Override
            public void onReaderPagePause(String message) {
                UserEventNotifier.onReaderPagePause(this, message);
            }

            //阅读位置变化时，平滑滚动到对应段落所在的页
            @Override
            public void onReaderVerticalPageEnd(ReaderPosition readerPosition) {
                // Target is one sixth of the screen height, e.g. 400 px on a 2400 px screen. A
                // paragraph is scrolled to only when its reported offset lies strictly between
                // that value and three screen heights.
                int target = screenHeight / 6;
                // Events are ignored unless both book ids are present and equal, so reports for
                // another book never move this list.
                if (adapter.pages != null && readerPosition != null && pageLoader != null && pageLoader.getBook() != null &&
                        pageLoader.getBook().getId() != null && readerPosition.getBookId() != null && readerPosition.getBookId().equals(pageLoader.getBook().getId())) {
                    if (readerPosition.getPosition() > adapter.pages.size()) {
                        return;
                    }
                    int distance = readerPosition.getOffsetY();
                    if (distance > target && distance < screenHeight * 3) {
                        // A repeat of the last handled chapter, page and paragraph is skipped, so
                        // the same report does not restart the scroll.
                        if (lastChapterPos[0] == readerPosition.getChapter() && lastPagePos[0] == readerPosition.getPosition() && lastParaPos[0] == readerPosition.getParagraphPos()) {
                            return;
                        }
                        // Searches text pages (pageType 0) for the reported chapter and page, then
                        // for a line in the reported paragraph. If nothing matches, the list does
                        // not scroll and the remembered position stays unchanged.
                        for (int i = 0; i < adapter.pages.size(); i++) {
                            ChapterPage chapterPage = adapter.pages.get(i);
                            if (chapterPage.pageType == 0 && chapterPage.chapter == readerPosition.getChapter() && chapterPage.position == readerPosition.getPosition()) {
                                for (int j = 0; j < chapterPage.lines.size(); j++) {
                                    if (chapterPage.lines.get(j).paragraphPos == readerPosition.getParagraphPos()) {
                                        lastChapterPos[0] = readerPosition.getChapter();
                                        lastPagePos[0] = readerPosition.getPosition();
                                        lastParaPos[0] = readerPosition.getParagraphPos();
                                        // The extra offset is target minus distance; with a target
                                        // of 400 and an offset of 1000 it is -600.
                                        smoothScroller.setExtraOffset(target - distance);
                                        smoothScroller.setTargetPosition(i);
                                        layoutManager.startSmoothScroll(smoothScroller);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

            }


        });
    }

    /**
     * Uses the first page's title, so a non-null list must not be empty.
     */
    private void setTitle(ArrayList<ChapterPage> pages) {
        if (pages != null) {
            setTitle(pages.get(0).title);
        }
    }


    public void destroyAd() {
        if (null == bannerAdView) {
            return;
        }
        bannerAdView.destroy();
    }

    /**
     * Works only in scroll mode. It replaces all adapter pages with the loader's and jumps without
     * animation to the page matching the loader's chapter and position. If no page matches, the
     * list is not moved.
     */
    public void loadChapters() {
        if (pageLoader == null || pageLoader.getPages() == null || pageLoader.getPages().isEmpty()) {
            return;
        }
        if (pageLoader.pageMode == PageMode.SCROLL) {
            setTitle(pageLoader.getPages());
            adapter.replacePages(pageLoader.getPages());
            for (int i = 0; i < adapter.pages.size(); i++) {
                ChapterPage page = adapter.pages.get(i);
                if (page.chapter == pageLoader.getChapter() && page.position == pageLoader.getPosition()) {
                    layoutManager.scrollToPosition(i);
                    break;
                }
            }
        }

    }

    public void prependPages() {
        if (pageLoader == null || pageLoader.getPrependPages() == null) {
            return;
        }
        List<ChapterPage> oldPages = adapter.pages;
        if (oldPages == null) {
            return;
        }
        if (pageLoader.pageMode != PageMode.SCROLL) {
            return;
        }

        // If any incoming page has the same chapter and position as one already shown, the whole
        // batch is dropped, so repeated calls never insert duplicates.
        for (ChapterPage oldPage : oldPages
        ) {
            for (ChapterPage newPage : pageLoader.getPrependPages()
            ) {
                if (oldPage.position == newPage.position && oldPage.chapter == newPage.chapter) {
                    return;
                }
            }
        }
        setTitle(pageLoader.getPages());
        adapter.prependPages(pageLoader.getPrependPages());
        // Prepending shifts every index, so the current page is looked up again and scrolled to,
        // which keeps the reader in place.
        for (int i = 0; i < adapter.pages.size(); i++) {
            ChapterPage page = adapter.pages.get(i);
            if (page.chapter == pageLoader.getChapter() && page.position == pageLoader.getPosition()) {
                layoutManager.scrollToPosition(i);
                break;
            }
        }
    }

    public void appendPages() {
        if (pageLoader == null || pageLoader.getAppendPages() == null) {
            return;
        }
        List<ChapterPage> oldPages = adapter.pages;
        if (oldPages == null) {
            return;
        }
        if (pageLoader.pageMode != PageMode.SCROLL) {
            return;
        }
        // Same duplicate check as prependPages: one overlapping page rejects the whole batch.
        for (ChapterPage oldPage : oldPages
        ) {
            for (ChapterPage newPage : pageLoader.getAppendPages()
            ) {
                if (oldPage.position == newPage.position && oldPage.chapter == newPage.chapter) {
                    return;
                }
            }
        }
        setTitle(pageLoader.getPages());
        adapter.appendPages(pageLoader.getAppendPages());
        // Looks up the loader's current page again after appending and jumps to it.
        for (int i = 0; i < adapter.pages.size(); i++) {
            ChapterPage page = adapter.pages.get(i);
            if (page.chapter == pageLoader.getChapter() && page.position == pageLoader.getPosition()) {
                layoutManager.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Jumps one item past currentPosition without animation. Returns true exactly when the loader
     * exists and reports a next page.
     */
    public boolean scrollToNextPage() {
        if (pageLoader == null) {
            return false;
        }
        if (pageLoader.hasNextPage()) {
            layoutManager.scrollToPosition(currentPosition + 1);
            return true;
        }
        return false;
    }

    /**
     * Mirror of scrollToNextPage: moves one item back, gated on the loader's hasPrevPage.
     */
    public boolean scrollToPrevPage() {
        if (pageLoader == null) {
            return false;
        }
        if (pageLoader.hasPrevPage()) {
            layoutManager.scrollToPosition(currentPosition - 1);
            return true;
        }
        return false;
    }

    public void startAutoScroll() {
        // Any running timer is disposed first, so only one subscription scrolls the list.
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
        }

        // Ticks start at once and repeat every scrollSpeed[0] ms, and each tick moves the list 1
        // px; a speed value of 20 gives about 50 px per second. The context must be a
        // ReadBookActivity.
        Observable.interval(0, pageLoader.scrollSpeed[0], TimeUnit.MILLISECONDS).flatMap(it -> {
            return justTrue(it);
        }).compose(ResponseTransformer::transform)
                .as(g.a((ReadBookActivity) getContext()))
                .e(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept so that stopAutoScroll and a restart can end this
                        // subscription.
                        autoScrollDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (layoutManager.canScrollVertically()) {
                            recyclerView.scrollBy(0, 1);
                        } else {
                            stopAutoScroll();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Starts the banner timer only when the current page is in range, is not a cover, and ads are
     * enabled.
     */
    public void showBannerAd() {
        if (null == bannerAdView) {
            return;
        }
        if (adapter.pages.size() > 0) {
            if (currentPosition < adapter.pages.size()) {
                if (adapter.pages.get(currentPosition) !=null && adapter.pages.get(currentPosition).pageType != 1){
                    if (UserInfoManager.getInstance().isAdEnabled()) {
                        bannerAdView.startTimer();
                    }
                }
            }
        }
    }



    /**
     * The field is not cleared, so calling this again only disposes the same subscription again.
     */
    public void stopAutoScroll() {
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
        }
    }


    public void hideBannerAd() {
        if (null == bannerAdView) {
            return;
        }
        bannerAdView.stopTimer();
    }

    /**
     * Only stops the progress bar timer; the scroll listener starts it again on the next scroll
     * over a non-cover page.
     */
    public void updateProgressBar() {
        if (null == progressBarView) {
            return;
        }
        progressBarView.stopTimer();
    }

    /**
     * Writes into the loader's shared speed array and restarts auto scroll, because the interval
     * period is fixed at subscription. This also starts auto scroll if it was stopped.
     */
    public void setScrollSpeed(int speed){
        pageLoader.scrollSpeed[0] = speed;
        startAutoScroll();
    }


    public void setAdPageIsCover(boolean isCover) {
        bannerAdView.setAdPageIsCover(isCover);
    }

    /**
     * A null title leaves the current title in place.
     */
    private void setTitle(String title) {
        if (title != null) {
            topTitleView.setTitle(title);
        }
    }


}
