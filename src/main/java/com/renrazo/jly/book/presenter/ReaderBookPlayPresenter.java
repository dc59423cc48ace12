package com.renrazo.jly.book.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.V3.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.i;
import com.bytedance.sdk.commonsdk.biz.proguard.c3.e;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.s;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;

public class ReaderBookPlayPresenter extends BasePresenter<ReaderBookPlayActivity> {
    private final BookRepository2 bookshelfRepository;
    private final a_2 bookRepository;

    public ReaderBookPlayPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        this.bookRepository = a_2.c();
        this.bookshelfRepository = BookRepository2.newInstance();
    }

    public void addToBookshelf(BookBean bookBean) {
        // Both callbacks are empty, so the outcome of saving is ignored.
        bookshelfRepository.saveBookProgress(bookBean, this, new i<String>() {
            @Override
            public void b(String str) {
            }

            @Override
            public void a(String msg) {
            }
        });
    }

    /**
     * A 200 code calls b(null); other codes call a with the server message, and a thrown error
     * calls a with its message.
     */
    public void requestPlayInfo(i<String> callback) {
        view.showLoadingDialog();
        bookRepository.e()
                .compose(
                        s::a
                ).compose(e.f(Boolean.TRUE))
                .as(g.c(this))
                .c(
                        cor -> notifyAddResult(callback, cor),
                        cor -> notifyAddError(callback, cor),
                        () -> hideLoadingOnComplete()
                );
    }

    /**
     * Same callback contract as requestPlayInfo, but reads from g() instead of e().
     */
    public void requestPlayInfoBackup(i<String> callback) {
        view.showLoadingDialog();
        bookRepository.g()
                .compose(s::a)
                .compose(e.f(Boolean.TRUE))
                .as(g.c(this))
                .c(
                        resp -> {
                            // b always receives null on success; no response data reaches the
                            // callback.
                            if (resp.getCode() == 200) callback.b(null);
                            else callback.a(resp.getMessage());
                        },
                        err -> callback.a(err.getMessage()),
                        () -> view.dismissLoadingDialog()
                );
    }

    private static void notifyAddResult(i callback, HttpResultBean httpResultBean) throws Exception {
        if (httpResultBean.getCode() == 200) {
            callback.b(null);
        } else {
            callback.a(httpResultBean.getMessage());
        }
    }

    private static void notifyAddError(i callback, Throwable throwable) throws Exception {
        callback.a(throwable.getMessage());
    }

    private void hideLoadingOnComplete() throws Exception {
        view.dismissLoadingDialog();
    }
}
