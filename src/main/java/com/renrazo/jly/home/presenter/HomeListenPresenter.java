/*
 * Builds the listen home screen from three requests combined with zip. Two of them, a by-tag hot
 * list and a plain hot list, each become a styled section of at most eight books; the third
 * supplies a first page of guess listen books. onListenEvent routes FIRST_LOAD and REFRESH to a
 * full load and other events to paging, while loadChannelBooks reloads one section and refreshes
 * only its item. All paths resolve the channel the same way, sending an empty id for saved channel
 * "3", and write into the shared homeListen.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookSection;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeListenBean;
import com.renrazo.jly.home.view.HomeListenFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.List;

public class HomeListenPresenter extends BasePresenter<HomeListenFragment> {

    private BookRepository homeRepository = new BookRepository();
    public HomeListenBean homeListen = new HomeListenBean();

    /**
     * Rewritten by loadHomeData and loadChannelBooks; loadMoreGuessBooks pages with whichever
     * value was set last.
     */
    private String channelId = "";

    public HomeListenPresenter(LifecycleOwner owner) {
        super(owner);
    }

    private void loadHomeData(HomeListenBean.Event event) {
        String channel = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getChannel();
        channelId = "";
        if (!channel.equals("3")) {
            channelId = channel;
        }
        Observable<HttpResultBean<List<BookBean>>> fetchListenerBook8HotByTag = homeRepository.fetchListenerBook8HotByTag("", channelId);
        Observable<HttpResultBean<List<BookBean>>> fetchListenerBook8Hot = homeRepository.fetchListenerBook8Hot("", channelId);
        Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuess = homeRepository.fetchGuessUserLoveListenerBookPage("", channelId, 1, 10);
        // zip calls combineListenData once all three sources have emitted; an error in any source
        // fails the whole load.
        Observable.zip(fetchListenerBook8HotByTag, fetchListenerBook8Hot, fetchGuess, (hotResult, topResult, guessResult) -> {
                    return combineListenData(event, hotResult, topResult, guessResult);
                })
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b((listenBean) -> showHomeData(listenBean), (e) -> showHomeError(e));
    }

    /**
     * The section titles, drawables and colours set here must match those in applyHotPiece and
     * applyTopPiece, since a single-section reload replaces the section built here.
     */
    private HomeListenBean combineListenData(HomeListenBean.Event event, HttpResultBean<List<BookBean>> hotResult, HttpResultBean<List<BookBean>> topResult, HttpResultBean<PageBean<List<BookBean>>> guessResult) throws Exception {
        BookSection bookHotPiece = new BookSection();
        bookHotPiece.setTitle("热门听书");
        bookHotPiece.setTitleDrawable(2131558461);
        bookHotPiece.setTitleColor(ColorUtils.getColorRes(2131034249));
        bookHotPiece.setChangeColor(ColorUtils.getColorRes(2131034249));
        bookHotPiece.setChangeDrawable(2131558458);
        bookHotPiece.setHeaderBgSrc(2131558463);
        List<BookBean> books = hotResult.getResult();
        // Math.min caps the section at eight books while keeping subList in range: 12 books give
        // subList(0, 8), and 5 books give subList(0, 5).
        bookHotPiece.setBooks(books.subList(0, Math.min(books.size(), 8)));
        homeListen.setHotPieceBean(bookHotPiece);

        BookSection topPiece = new BookSection();
        topPiece.setTitle("百听不厌");
        topPiece.setTitleDrawable(2131558460);
        topPiece.setTitleColor(ColorUtils.getColorRes(2131034208));
        topPiece.setChangeColor(ColorUtils.getColorRes(2131034208));
        topPiece.setChangeDrawable(2131558457);
        topPiece.setHeaderBgSrc(2131558459);
        List<BookBean> topBooks = topResult.getResult();
        topPiece.setBooks(topBooks.subList(0, Math.min(topBooks.size(), 8)));
        homeListen.setTopPieceBean(topPiece);
        homeListen.setGuessUserLoveBooks(guessResult.getResult());
        homeListen.setEvent(event);
        return homeListen;
    }

    /**
     * combineListenData returns homeListen itself, so passing the field hands the view the same
     * object as listenBean.
     */
    private void showHomeData(HomeListenBean listenBean) throws Exception {
        view.handleLoadResult(homeListen, false);
    }

    private void showHomeError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    /**
     * Appends the next page in place and advances current only after success. For example, current
     * 1 with 10 held books becomes current 2 with 20 after a 10-book page, while a failed request
     * leaves current unchanged so the same page is asked for again.
     */
    private void appendGuessBooks(HttpResultBean<PageBean<List<BookBean>>> guessResult) throws Exception {
        PageBean<List<BookBean>> resultPage = guessResult.getResult();
        PageBean<List<BookBean>> currentBooksPage = homeListen.getGuessUserLoveBooks();
        List<BookBean> currentBooks = currentBooksPage.getRecords();
        currentBooks.addAll(resultPage.getRecords());
        currentBooksPage.setCurrent(currentBooksPage.getCurrent() + 1);
        homeListen.setEvent(HomeListenBean.Event.MORE_LOAD);
        view.onLoadSuccess(homeListen);
    }

    private void showMoreError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }

    private void loadMoreGuessBooks() {
        // Uses the listen-book guess endpoint, as loadHomeData does, asking for page current + 1
        // with size 10.
        homeRepository.fetchGuessUserLoveListenerBookPage("", channelId, homeListen.getGuessUserLoveBooks().getCurrent() + 1, 10)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b((page) -> appendGuessBooks(page), (e) -> showMoreError(e));
    }

    public void onListenEvent(HomeListenBean.Event event) {
        // Only FIRST_LOAD shows the loading dialog; REFRESH reloads without it, and any other
        // event is a request for more guess books.
        if (event == HomeListenBean.Event.FIRST_LOAD || event == HomeListenBean.Event.REFRESH) {
            if (event == HomeListenBean.Event.FIRST_LOAD) {
                view.showLoadingDialog();
            }
            loadHomeData(event);
        } else {
            loadMoreGuessBooks();
        }
    }

    public void loadChannelBooks(Boolean isHot) {
        String channel = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getChannel();
        channelId = "";
        if (!channel.equals("3")) {
            channelId = channel;
        }
        // true reloads the hot section from the by-tag list, the same source loadHomeData uses for
        // it; false reloads the other section from the plain hot list.
        if (isHot) {
            homeRepository.fetchListenerBook8HotByTag("", channelId)
                    .compose(ResponseTransformer::transform)
                    .as(g.c(this))
                    .b((res) -> applyHotPiece(res), (e) -> showListenError(e));
        } else {
            homeRepository.fetchListenerBook8Hot("", channelId)
                    .compose(ResponseTransformer::transform)
                    .as(g.c(this))
                    .b((res) -> applyTopPiece(res), (e) -> showTopError(e));
        }
    }

    /**
     * Errors from either section reload are passed to view.loadData, just like a failed full load.
     */
    private void showTopError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    private void applyHotPiece(HttpResultBean<List<BookBean>> res) throws Exception {
        BookSection bookHotPiece = new BookSection();
        bookHotPiece.setHeaderBgSrc(2131558463);
        bookHotPiece.setTitle("热门听书");
        bookHotPiece.setTitleDrawable(2131558461);
        bookHotPiece.setTitleColor(ColorUtils.getColorRes(2131034249));
        bookHotPiece.setChangeColor(ColorUtils.getColorRes(2131034249));
        bookHotPiece.setChangeDrawable(2131558458);
        bookHotPiece.setHeaderBgSrc(2131558463);
        List<BookBean> books = res.getResult();
        bookHotPiece.setBooks(books.subList(0, Math.min(books.size(), 8)));
        homeListen.setHotPieceBean(bookHotPiece);
        // Only item 0 is refreshed here; applyTopPiece refreshes item 1 for the other section.
        view.refreshItem(0);
    }

    private void showListenError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    private void applyTopPiece(HttpResultBean<List<BookBean>> res) throws Exception {
        BookSection bookTopPiece = new BookSection();
        bookTopPiece.setHeaderBgSrc(2131558459);
        bookTopPiece.setTitle("百听不厌");
        bookTopPiece.setTitleDrawable(2131558460);
        bookTopPiece.setTitleColor(ColorUtils.getColorRes(2131034208));
        bookTopPiece.setChangeColor(ColorUtils.getColorRes(2131034208));
        bookTopPiece.setChangeDrawable(2131558457);
        bookTopPiece.setHeaderBgSrc(2131558459);
        List<BookBean> books = res.getResult();
        bookTopPiece.setBooks(books.subList(0, Math.min(books.size(), 8)));
        homeListen.setTopPieceBean(bookTopPiece);
        view.refreshItem(1);
    }
}
