/*
 * Builds a home feed from five parallel repository requests and then pages through its
 * guess-you-like list. load dispatches: FIRST_LOAD and REFRESH rerun all five requests, and any
 * other event fetches only the next guess-you-like page. The shared homeBody holds every section,
 * including the guess-you-like PageBean whose current page drives paging. Both paths mutate that
 * same object and resend it to the view.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeBodyBean;
import com.renrazo.jly.home.view.HomeBoyFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.List;

public class HomeBoyFragmentPresenter extends BasePresenter<HomeBoyFragment> {
    private final BookRepository bookRepository;
    /**
     * Shared by full and paged loads: each full load overwrites its sections, each page load
     * appends to its guess-you-like records, and the same instance is passed to the view every
     * time.
     */
    public HomeBodyBean homeBody = new HomeBodyBean(true);

    public HomeBoyFragmentPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.bookRepository = BookRepository.create2();
    }

    /**
     * The loading dialog is shown only on FIRST_LOAD, so a REFRESH reloads without it.
     */
    private void loadAll(HomeBodyBean.Event event) {
        HomeBoyFragmentPresenter self = this;
        if (event == HomeBodyBean.Event.FIRST_LOAD) {
            view.showLoadingDialog();
        }

        // Every request uses an empty first argument and "1" as the second; the guess-you-like
        // request asks for page 1 with size 10, so each full load restarts paging from page 1.
        Observable<HttpResultBean<List<BookBean>>> topBookRequest = bookRepository.fetchRecommend16Book("", "1");
        Observable<HttpResultBean<PageBean<List<BookBean>>>> guessUserLikeRequest = BookRepository.create2().fetchGuessUserLovePage("", "1", 1, 10);
        Observable<HttpResultBean<List<BookBean>>> rank16Request = bookRepository.fetchTop16Book("", "1");
        Observable<HttpResultBean<List<BookBean>>> complete16Request = bookRepository.fetchNew16Book("", "1");
        Observable<HttpResultBean<List<BookBean>>> tagRequest = bookRepository.fetchNew16BookByTag("", "1");

        // zip emits only once all five requests have produced a result, then merges them; a
        // failure in any one goes to onHomeError and no partial body reaches the view.
        Observable.zip(topBookRequest, rank16Request, complete16Request, tagRequest, guessUserLikeRequest, (t1, t2, t3, complete, guessLike) -> self.combineResults(event, t1, t2, t3, complete, guessLike))
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(
                        HomeBody -> onHomeLoaded(HomeBody),
                        e -> onHomeError(e)
                );
    }

    /**
     * Maps the zipped results by position, not by request name: fetchRecommend16Book feeds
     * setRanking16Books, fetchTop16Book feeds setTop16Books, fetchNew16Book feeds setNew16Book,
     * and fetchNew16BookByTag feeds setComplete16Book. It mutates and returns the shared homeBody
     * rather than building a new one, tagging it with the triggering event.
     */
    private HomeBodyBean combineResults(HomeBodyBean.Event event, HttpResultBean<List<BookBean>> top, HttpResultBean<List<BookBean>> rank,
                                        HttpResultBean<List<BookBean>> new16, HttpResultBean<List<BookBean>> complete16,
                                        HttpResultBean<PageBean<List<BookBean>>> guessLike) throws Exception {
        homeBody.setRanking16Books(top.getResult());
        homeBody.setTop16Books(rank.getResult());
        homeBody.setNew16Book(new16.getResult());
        homeBody.setComplete16Book(complete16.getResult());
        homeBody.setGuessUserLoveBooks(guessLike.getResult());
        homeBody.setEvent(event);
        return homeBody;
    }

    private void onHomeLoaded(HomeBodyBean HomeBody) throws Exception {
        view.handleLoadResult(HomeBody, false);
    }

    private void onHomeError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    /**
     * Appends the new page's records to the kept list and raises current by one, e.g. 1 to 2,
     * matching the page loadGuessMore asked for. It then resends the whole homeBody marked
     * MORE_LOAD.
     */
    private void onGuessMoreLoaded(HttpResultBean<PageBean<List<BookBean>>> result) throws Exception {
        PageBean<List<BookBean>> pageBean = result.getResult();
        PageBean<List<BookBean>> guessUserLoveBooks = homeBody.getGuessUserLoveBooks();
        guessUserLoveBooks.getRecords().addAll(pageBean.getRecords());
        guessUserLoveBooks.setCurrent(guessUserLoveBooks.getCurrent() + 1);
        homeBody.setEvent(HomeBodyBean.Event.MORE_LOAD);

        view.onLoadSuccess(homeBody);
    }

    /**
     * A failed page leaves homeBody and its current page unchanged, so the next loadGuessMore asks
     * for the same page again.
     */
    private void onGuessMoreError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }

    private void loadGuessMore(){
        // Asks for the page after the kept one with size 10; paging state lives only in homeBody.
        int nextPage = homeBody.getGuessUserLoveBooks().getCurrent() + 1;
        Observable<HttpResultBean<PageBean<List<BookBean>>>> guessUserLikeRequest = bookRepository.fetchGuessUserLovePage("", "1", nextPage, 10);

        guessUserLikeRequest
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(
                        result -> onGuessMoreLoaded(result),
                        ex -> onGuessMoreError(ex)
                );
    }

    /**
     * FIRST_LOAD and REFRESH reload every section; any other event is treated as a request for the
     * next guess-you-like page.
     */
    public void load(HomeBodyBean.Event event) {
        if (event == HomeBodyBean.Event.FIRST_LOAD || event == HomeBodyBean.Event.REFRESH){
            loadAll(event);
        }else {
            loadGuessMore();
        }
    }
}
