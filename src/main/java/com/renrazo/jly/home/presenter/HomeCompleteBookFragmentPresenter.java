/*
 * Builds a two-section book screen from two parallel requests and then pages through its main book
 * list. load runs both requests for FIRST_LOAD or REFRESH and only the next page otherwise. The
 * shared completeBody keeps both sections and the paged list's current page. loadMore reads that
 * page number to choose the next page, and onMoreLoaded advances it after appending. Both paths
 * derive the same channel argument from the user's channel.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeCompleteBookBean;
import com.renrazo.jly.home.view.HomeCompleteBookFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.List;

public class HomeCompleteBookFragmentPresenter extends BasePresenter<HomeCompleteBookFragment> {
    private final BookRepository bookRepository;
    /**
     * Shared by full and paged loads; full loads overwrite both sections, page loads append to the
     * paged list, and the same instance always goes back to the view.
     */
    public HomeCompleteBookBean completeBody = new HomeCompleteBookBean();

    public HomeCompleteBookFragmentPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.bookRepository = BookRepository.create2();
    }

    private void loadAll(HomeCompleteBookBean.Event event) {
        HomeCompleteBookFragmentPresenter self = this;
        // The loading dialog is shown only on FIRST_LOAD, not on REFRESH.
        if (event == HomeCompleteBookBean.Event.FIRST_LOAD) {
            view.showLoadingDialog();
        }

        String userSex = UserInfoManager.getInstance().getChannel();
        // Channel "3" is sent as an empty string and any other value passes through unchanged,
        // e.g. "1" stays "1".
        userSex = userSex.equals("3") ? "" : userSex;

        // Page 1 with size 10, so every full load restarts paging at the first page.
        Observable<HttpResultBean<PageBean<List<BookBean>>>> pageRequest = bookRepository.fetchGuessUserLoveBookPage("", userSex, 1, 10);
        Observable<HttpResultBean<List<BookBean>>> tagRequest = bookRepository.fetchNew16BookByTag("", "");
        // zip emits only after both requests succeed; if either fails, onCompleteError receives
        // the error and completeBody is left as it was.
        Observable.zip(pageRequest, tagRequest, (guessLike, c) -> {
            return self.combineResults(event, guessLike, c);
        })
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(
                        HomeBody -> self.onCompleteLoaded(HomeBody),
                        e -> self.onCompleteError(e)
                );
    }

    /**
     * The tag list result is stored with setComplete16Book and the paged result with
     * setCompleteNewBookBooks. Both overwrite what completeBody held, and the event is recorded on
     * it.
     */
    private HomeCompleteBookBean combineResults(HomeCompleteBookBean.Event event, HttpResultBean<PageBean<List<BookBean>>> guessLike, HttpResultBean<List<BookBean>> tag) throws Exception {
        completeBody.setComplete16Book(tag.getResult());
        completeBody.setCompleteNewBookBooks(guessLike.getResult());
        completeBody.setEvent(event);
        return completeBody;
    }

    private void onCompleteLoaded(HomeCompleteBookBean HomeBody) throws Exception {
        view.handleLoadResult(HomeBody, false);
    }

    private void onCompleteError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    private void onMoreLoaded(HttpResultBean<PageBean<List<BookBean>>> result) throws Exception {
        PageBean<List<BookBean>> pageBean = result.getResult();
        PageBean<List<BookBean>> completeNewBookBooks = completeBody.getCompleteNewBookBooks();
        // Appends the new records and bumps current by one, e.g. 1 becomes 2; the request itself
        // asks for the page after current.
        completeNewBookBooks.getRecords().addAll(pageBean.getRecords());
        completeNewBookBooks.setCurrent(completeNewBookBooks.getCurrent() + 1);
        // Marks the resent body MORE_LOAD, whereas a full load carries FIRST_LOAD or REFRESH.
        completeBody.setEvent(HomeCompleteBookBean.Event.MORE_LOAD);

        view.onLoadSuccess(completeBody);
    }

    /**
     * A failed page leaves completeBody and its current page unchanged, so the next loadMore
     * requests the same page again.
     */
    private void onMoreError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }

    /**
     * Recomputes the channel argument on each call and asks for page current + 1 with size 10,
     * e.g. page 3 when current is 2.
     */
    private void loadMore(){
        String userSex = UserInfoManager.getInstance().getChannel();
        userSex = (userSex.equals("3") ? "" : userSex);
        Observable<HttpResultBean<PageBean<List<BookBean>>>> pageRequest = bookRepository.fetchGuessUserLoveBookPage("", userSex, completeBody.getCompleteNewBookBooks().getCurrent() + 1, 10);
        pageRequest
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(
                        result -> onMoreLoaded(result),
                        ex -> onMoreError(ex)
                );
    }

    /**
     * FIRST_LOAD and REFRESH reload both sections; any other event only fetches the next page.
     */
    public void load(HomeCompleteBookBean.Event event) {
        if (event == HomeCompleteBookBean.Event.FIRST_LOAD || event == HomeCompleteBookBean.Event.REFRESH){
            loadAll(event);
        }else {
            loadMore();
        }
    }
}
