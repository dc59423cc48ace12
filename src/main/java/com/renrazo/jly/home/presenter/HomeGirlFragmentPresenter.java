/*
 * Loads a home screen of five book lists in one combined request and pages more guess books onto
 * it. onHomeEvent sends FIRST_LOAD and REFRESH to loadHomeData, which fills the shared homeBody in
 * buildHomeBody and passes it to the view. Other events go to loadMoreGuessBooks, which grows the
 * guess page that a full load stored inside that same homeBody.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeBodyBean;
import com.renrazo.jly.home.view.HomeGirlFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.List;

public class HomeGirlFragmentPresenter extends BasePresenter<HomeGirlFragment> {
    private final BookRepository homeRepository = BookRepository.create2();
    /**
     * Reused across loads: each full load overwrites its lists and each more-load appends to its
     * guess records, and both paths hand this same object to the view.
     */
    public HomeBodyBean homeBody = new HomeBodyBean(false);

    public HomeGirlFragmentPresenter(LifecycleOwner owner) {
        super(owner);
    }

    private void loadHomeData(HomeBodyBean.Event event) {
        // Only the first load shows the loading dialog; REFRESH reloads without it.
        if (event == HomeBodyBean.Event.FIRST_LOAD) {
            view.showLoadingDialog();
        }
        Observable<HttpResultBean<List<BookBean>>> fetchRecommend16Book = homeRepository.fetchRecommend16Book("", "2");
        Observable<HttpResultBean<List<BookBean>>> fetchTop16Book = homeRepository.fetchTop16Book("", "2");
        Observable<HttpResultBean<List<BookBean>>> fetchNew16Book = homeRepository.fetchNew16Book("", "2");
        Observable<HttpResultBean<List<BookBean>>> fetchNew16BookByTag = homeRepository.fetchNew16BookByTag("", "2");
        Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLovePage = homeRepository.fetchGuessUserLovePage("", "2", 1, 10);
        // zip calls the combiner only once every one of the five sources has emitted, so the view
        // gets all lists in one update; an error from any source fails the combined stream.
        Observable.zip(fetchRecommend16Book, fetchTop16Book, fetchNew16Book, fetchNew16BookByTag, fetchGuessUserLovePage, (recommed16Result, top16Result, newResult, complete16BookResult, guessResult) -> {
            return buildHomeBody(event, recommed16Result, top16Result, newResult, complete16BookResult, guessResult);
        })
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b((HomeBody) -> showHomeData(HomeBody), (e) -> showHomeError(e));
    }

    private HomeBodyBean buildHomeBody(HomeBodyBean.Event event, HttpResultBean<List<BookBean>> recommed16Result, HttpResultBean<List<BookBean>> top16Result, HttpResultBean<List<BookBean>> newResult, HttpResultBean<List<BookBean>> complete16BookResult, HttpResultBean<PageBean<List<BookBean>>> guessResult) throws Exception {
        homeBody.setRanking16Books(recommed16Result.getResult());
        homeBody.setTop16Books(top16Result.getResult());
        homeBody.setNew16Book(newResult.getResult());
        homeBody.setComplete16Book(complete16BookResult.getResult());
        homeBody.setGuessUserLoveBooks(guessResult.getResult());
        homeBody.setEvent(event);
        return homeBody;
    }

    private void showHomeData(HomeBodyBean homeBody) throws Exception {
        view.handleLoadResult(homeBody, false);
    }

    private void showHomeError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    /**
     * Example: with current 1 and 10 records held, a page of 10 more leaves 20 records and current
     * 2. The counter moves only here, so after a failed request the next more-load asks for the
     * same page again.
     */
    private void appendGuessBooks(HttpResultBean<PageBean<List<BookBean>>> guessResult) throws Exception {
        PageBean<List<BookBean>> resultPage = guessResult.getResult();
        PageBean<List<BookBean>> currentBooksPage = homeBody.getGuessUserLoveBooks();
        List<BookBean> currentBooks = currentBooksPage.getRecords();
        currentBooks.addAll(resultPage.getRecords());
        currentBooksPage.setCurrent(currentBooksPage.getCurrent() + 1);
        homeBody.setEvent(HomeBodyBean.Event.MORE_LOAD);
        view.onLoadSuccess(homeBody);
    }

    private void showMoreError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }

    private void loadMoreGuessBooks() {
        // Requests page current + 1 with size 10, the same size loadHomeData uses for page 1.
        homeRepository.fetchGuessUserLovePage("", "2", homeBody.getGuessUserLoveBooks().getCurrent() + 1, 10)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b((page) -> appendGuessBooks(page), (e) -> showMoreError(e));
    }

    public void onHomeEvent(HomeBodyBean.Event event) {
        // Every event other than FIRST_LOAD or REFRESH counts as a request for more guess books.
        if (event == HomeBodyBean.Event.FIRST_LOAD || event == HomeBodyBean.Event.REFRESH) {
            loadHomeData(event);
        } else {
            loadMoreGuessBooks();
        }
    }
}
