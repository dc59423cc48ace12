/*
 * Loads one page of books for a channel tag's "more" list and hands it to the activity. loadPage
 * picks one of four repository queries by the tag's page type, each with page size 10. It routes
 * the outcome to handleResult or handleError, carrying along the isRefresh flag it was given, and
 * that flag decides which view method receives the records or the error message.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChannelPageTag;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.activity.HomeBookMorePageActivity;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.List;

public class HomeBookMorePagePresenter extends BasePresenter<HomeBookMorePageActivity> {
    private BookRepository bookRepository;

    public HomeBookMorePagePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        bookRepository = BookRepository.create2();
    }

    public void loadPage(ChannelPageTag tag, int pageNo, boolean isRefresh) {
        String tagName = tag.getTagName();
        String channel = tag.getChannelId();
        int pageType = tag.getPageType();

        // Stays null unless pageType equals one of the four ChannelPageTag constants tested below.
        Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchMoreRequest = null;
        // The same page size of 10 is sent for every page type.
        Integer pageSize = 10;
        if (pageType == ChannelPageTag.Top_More) {
            fetchMoreRequest = bookRepository.fetchTopBookMore(tagName, channel, pageNo, pageSize);
        } else if (pageType == ChannelPageTag.New_More) {
            fetchMoreRequest = bookRepository.fetchNewBookMorePage(tagName, channel, pageNo, pageSize);
        } else if (pageType == ChannelPageTag.Complete_More) {
            fetchMoreRequest = bookRepository.fetchCompleteBookMorePage(tagName, channel, pageNo, pageSize);
        } else if (pageType == ChannelPageTag.New_Top_More) {
            fetchMoreRequest = bookRepository.fetchNewBookTopMorePage(tagName, channel, pageNo, pageSize);
        }

        // The first lambda passes the response to handleResult and the second passes the error to
        // handleError, both with the caller's isRefresh.
        fetchMoreRequest.compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .b(
                        bean -> handleResult(isRefresh, bean),
                        e -> handleError(isRefresh, e)
                );

    }

    /**
     * Only a response code of 200 reaches the view; any other code ends here without a view call.
     * A refresh passes the records with true to handleLoadResult, while a non-refresh passes the
     * records and the page's current number to onRequestFailed.
     */
    private void handleResult(boolean isRefresh, HttpResultBean<PageBean<List<BookBean>>> bean) throws Exception {
        if (bean.getCode() == 200){
            if (isRefresh){
                view.handleLoadResult(bean.getResult().getRecords(), true);
            }else {
                view.onRequestFailed(bean.getResult().getRecords(), bean.getResult().getCurrent());
            }
        }
    }

    /**
     * The error message goes to loadData on refresh and to onNetworkError otherwise, so failures
     * on a first page and on a later page reach different view methods.
     */
    private void handleError(boolean isRefresh, Throwable e) throws Exception {
        if (isRefresh){
            view.loadData(e.getMessage());
        }else {
            view.onNetworkError(e.getMessage());
        }
    }
}
