/*
 * Runs paged book searches for BookSearchResultFragment, ten results per page, and routes each
 * outcome by the clearHistoryItems flag. True means a fresh result set (replace, or loadData on
 * failure); false means a further page (append, or onNetworkError).
 */
package com.renrazo.jly.book.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.book.fragment.BookSearchResultFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import java.util.List;

public class BookSearchResultPresenter extends BasePresenter<BookSearchResultFragment> {
    private BookRepository bookRepository;

    public BookSearchResultPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.bookRepository = BookRepository.create2();
    }

    public void searchBooks(int pageIndex, String keyword, Boolean clearHistoryItems) {
        // The dialog appears only for the page-0 first search from hideErrorView, not for
        // pull-to-refresh (page 1) or load-more.
        if (clearHistoryItems && pageIndex == 0) {
            view.showLoadingDialog();
        }

        bookRepository.searchBooks(pageIndex, 10, keyword).compose(
                ResponseTransformer::transform
        ).as(g.c(this)).b(
                cor -> this.handleResult(clearHistoryItems, pageIndex, cor),
                cor -> this.handleError(clearHistoryItems, cor)
        );
    }

    private void handleResult(Boolean clearHistoryItems, int pageIndex, HttpResultBean pageBean) throws Exception {
        if (clearHistoryItems) {
            // The records of the PageBean result are passed on as a raw List; pageIndex matters
            // only when appending.
            view.handleLoadResult((List) ((PageBean) pageBean.getResult()).getRecords(), false);
        } else {
            view.appendResults((List) ((PageBean) pageBean.getResult()).getRecords(), pageIndex);
        }
    }

    private void handleError(Boolean clearHistoryItems, Throwable e) throws Exception {
        if (clearHistoryItems) {
            // Only the exception's message reaches the view.
            view.loadData(e.getMessage());
        } else {
            view.onNetworkError(e.getMessage());
        }
    }
}
