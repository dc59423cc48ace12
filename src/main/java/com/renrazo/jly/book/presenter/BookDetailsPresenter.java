/*
 * Backs the book details screen by saving a book to the user's bookshelf and loading a short list
 * of recommended books for it. Both results go back to BookDetailsActivity through the inherited
 * view.
 */
package com.renrazo.jly.book.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.BookDetailsActivity;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;

import java.util.List;

public class BookDetailsPresenter extends BasePresenter<BookDetailsActivity> {
    private final BookRepository bookRepository = BookRepository.create2();
    private final BookRepository2 bookshelfRepository = BookRepository2.newInstance();

    public BookDetailsPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void addToBookshelf(BookBean bookBean) {
        // Success and failure both end in markAsCollected and differ only in the message: added to
        // the bookshelf, or failed and to retry later.
        bookshelfRepository.saveBookProgress(bookBean, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                view.markAsCollected("已加入书架");
            }

            @Override
            public void onError(String msg) {
                view.markAsCollected("加入书架失败，请稍后重试");
            }
        });
    }

    public void loadPagedBooks(String bookId, String typeName) {
        // Asks for the first page of 15 recommendations matching bookId and typeName; the first
        // lambda receives the response and the second any Throwable.
        bookRepository.fetchGuessUserLovePage(bookId, typeName, 1, 15).compose(
                ResponseTransformer::transform
        ).compose(ResponseTransformer.create(Boolean.TRUE))
                .as(g.c(this)).b(
                        cor -> this.handleRecords(cor),
                        cor -> logError(cor)
                );
    }

    private void handleRecords(HttpResultBean pageBean) throws Exception {
        // Only a 200 code updates the view; any other code leaves the recommendations as they
        // were.
        if (pageBean.getCode() == 200) {
            List books = (List) ((PageBean) pageBean.getResult()).getRecords();
            view.showRecommendBooks(books);
        }
    }

    private static void logError(Throwable throwable) throws Exception {
    }
}
