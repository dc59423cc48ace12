/*
 * Supports the reader playback screen: it saves the book to the bookshelf without reporting back
 * and asks the server to unlock listening, reporting the outcome through a caller-supplied
 * ResultCallback. Both unlock requests show the loading dialog first. A 200 code is reported as
 * onSuccess(null); any other code, or a thrown error, is reported as onError with a message.
 */
package com.renrazo.jly.book.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.GoldApi;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;

public class ReaderBookPlayPresenter extends BasePresenter<ReaderBookPlayActivity> {
    private final BookRepository2 bookshelfRepository;
    /**
     * Holds the GoldApi instance used by both unlock requests; bookshelfRepository handles saving.
     */
    private final GoldApi bookRepository;

    public ReaderBookPlayPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        this.bookRepository = GoldApi.newInstance();
        this.bookshelfRepository = BookRepository2.newInstance();
    }

    public void addToBookshelf(BookBean bookBean) {
        // Both callbacks are empty, so neither the result nor a failure reaches the view or the
        // caller.
        bookshelfRepository.saveBookProgress(bookBean, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void requestPlayInfo(ResultCallback<String> callback) {
        view.showLoadingDialog();
        // The dialog is dismissed in the error lambda and in the no-argument lambda; the response
        // lambda does not dismiss it.
        bookRepository.unlockListenChapter()
                .compose(
                        ResponseTransformer::transform
                ).compose(ResponseTransformer.create(Boolean.TRUE))
                .as(g.c(this))
                .c(
                        cor -> notifyAddResult(callback, cor),
                        cor -> {
                            hideLoadingOnComplete();
                            notifyAddError(callback, cor);
                        },
                        () -> hideLoadingOnComplete()
                );
    }

    /**
     * Same callback contract as requestPlayInfo, but reads from unlockListenBook() instead of
     * unlockListenChapter().
     */
    public void requestPlayInfoBackup(ResultCallback<String> callback) {
        view.showLoadingDialog();
        // In this variant the error lambda reports to the callback without dismissing the dialog;
        // only the no-argument lambda dismisses it.
        bookRepository.unlockListenBook()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(Boolean.TRUE))
                .as(g.c(this))
                .c(
                        resp -> {
                            if (resp.getCode() == 200) callback.onSuccess(null);
                            else callback.onError(resp.getMessage());
                        },
                        err -> callback.onError(err.getMessage()),
                        () -> view.dismissLoadingDialog()
                );
    }

    private static void notifyAddResult(ResultCallback callback, HttpResultBean httpResultBean) throws Exception {
        // Example: code 200 gives onSuccess(null), while code 500 gives onError with the
        // response's message.
        if (httpResultBean.getCode() == 200) {
            callback.onSuccess(null);
        } else {
            callback.onError(httpResultBean.getMessage());
        }
    }

    private static void notifyAddError(ResultCallback callback, Throwable throwable) throws Exception {
        callback.onError(throwable.getMessage());
    }

    private void hideLoadingOnComplete() throws Exception {
        view.dismissLoadingDialog();
    }
}
