/*
 * Presenter for the reading screen. It saves reading progress, loads a book's chapter list into
 * the view, downloads chapter texts to file storage, and calls getNoAdBooks while a loading dialog
 * shows. Results reach the ReadBookActivity through its callbacks. cacheChapters keeps its own
 * subscription in disposables2, so a new batch cancels the previous one, and detachView cancels
 * whatever is still running.
 */
package com.renrazo.jly.book.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.user.GoldApi;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class ReaderBookPresenter extends BasePresenter<ReadBookActivity> {

    /**
     * Holds only the chapter-download subscription from cacheChapters, apart from the other
     * requests, so a new download can cancel the old one without touching them. It is not final
     * because onSubscribe recreates it when it is null.
     */
    private CompositeDisposable disposables2 = new CompositeDisposable();
    private final BookRepository bookModel = BookRepository.create2();
    private final BookRepository2 readModel = BookRepository2.newInstance();
    private final GoldApi chapterModel = GoldApi.newInstance();

    public ReaderBookPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops any chapter download still running, so its callbacks cannot reach the detached
        // view.
        if (disposables2 != null && disposables2.size() > 0) {
            disposables2.clear();
        }
    }

    /**
     * Both outcomes of the save are ignored, so a failed save gives no feedback.
     */
    public void loadBook(BookBean bookBean) {
        readModel.saveBookProgress(bookBean, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    public void loadChapters(BookBean book) {
        // Requests the whole chapter list with the second argument fixed to "0". The response goes
        // to handleChapterList and any stream error to handleChapterError, and the subscription is
        // passed to addDisposable.
        addDisposable(bookModel.fetchBookChapters(book.getId(), "0")
                .compose(ResponseTransformer::applyResult)
                .as(g.c(this))
                .b(data -> handleChapterList(data), ex -> handleChapterError(ex)));
    }

    /**
     * Numbers the chapters by list position before delivering them, so the third chapter gets
     * index 2.
     */
    private void handleChapterList(HttpResultBean<List<BookChapter>> data) throws Exception {
        if (data.getCode() == 200) {
            List<BookChapter> chapters = data.getResult();
            // A code of 200 with a null or empty list delivers nothing, so the view is not
            // notified in that case.
            if (chapters != null && !chapters.isEmpty()) {
                for (int i = 0; i < chapters.size(); i++) {
                    chapters.get(i).setIndex(i);
                }
                view.onChapterListReceived(data.getResult());
            }
        } else {
            // Any other code delivers an empty list, the same as a stream error below.
            view.onChapterListReceived(new ArrayList<>());
        }
    }

    private void handleChapterError(Throwable t) throws Exception {
        view.onChapterListReceived(new ArrayList<>());
    }

    /**
     * Downloads the given chapters one after another, stores each text
     * and notifies the view according to the type once the last one arrived.
     */
    public void cacheChapters(String bookId, List<BookChapter> chapters, int type) {
        int count = chapters.size();
        // Cancels the previous download batch so that two batches never write files or notify the
        // view at the same time.
        if (disposables2 != null && disposables2.size() > 0) {
            disposables2.clear();
        }
        List<Observable<String>> observables = new ArrayList<>(chapters.size());
        // Titles and ids are queued in chapter order, the same order in which concat emits the
        // texts, and each text is paired with the id polled before it.
        ArrayDeque<String> titleQueue = new ArrayDeque<>(chapters.size());
        ArrayDeque<String> idQueue = new ArrayDeque<>(chapters.size());
        for (int i = 0; i < count; i++) {
            BookChapter chapter = chapters.get(i);
            Observable<String> single = bookModel.fetchPageHtml(chapter.getTxtUrl());
            observables.add(single);
            titleQueue.add(chapter.getName());
            idQueue.add(chapter.getId());
        }

        // concat subscribes to the page requests one after another, so texts arrive in chapter
        // order and the first failure ends the whole batch.
        Observable.concat(observables)
                .compose(ResponseTransformer::applySchedulers)
                .as(g.c(this))
                .e(new Observer<String>() {
                    // These initializers poll the first title and id when the observer is built,
                    // which leaves each queue one element shorter than the number of texts still
                    // to come.
                    String title = titleQueue.poll();
                    String id = idQueue.poll();

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables2 == null) {
                            disposables2 = new CompositeDisposable();
                        }
                        disposables2.add(d);
                    }

                    @Override
                    public void onNext(String content) {
                        // Persist the downloaded content to file storage
                        BookManager.getInstance().writeTextToFile(bookId, id, content);
                        // The current id is already polled, so an empty queue marks the last text.
                        // With three chapters the queue holds 2, 1, then 0 ids, so only the third
                        // text notifies. An empty chapter list emits nothing and never notifies.
                        if (idQueue.isEmpty()) {
                            if (type == 0) {
                                view.onPageContentChanged();
                            } else if (type == 1) {
                                view.scrollToPrevChapter();
                            } else if (type == 2) {
                                view.scrollToNextChapter();
                            }
                        }
                        title = titleQueue.poll();
                        id = idQueue.poll();
                    }

                    // A failed chapter ends the batch, and texts written before it stay on disk.
                    // The fallback call is chosen by type, and any type other than 0 or 1 goes to
                    // releasePageResources.
                    @Override
                    public void onError(Throwable e) {
                        if (type == 0) {
                            view.refreshPageContent();
                        } else if (type == 1) {
                            view.scrollToNextPage();
                        } else {
                            view.releasePageResources();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Code 200 maps to onSuccess with a null value, and every other code maps to onError with the
     * server message.
     */
    private static void notifyResult(ResultCallback<String> callback, HttpResultBean<String> response) throws Exception {
        if (response.getCode() == 200) {
            callback.onSuccess(null);
        } else {
            callback.onError(response.getMessage());
        }
    }

    private static void notifyError(ResultCallback<String> callback, Throwable error) throws Exception {
        callback.onError(error.getMessage());
    }

    /**
     * The dialog is dismissed on error or on completion, not in the success handler, so it stays
     * up until the stream completes.
     */
    public void fetchReadable(ResultCallback<String> listener) {
        view.showLoadingDialog();
        chapterModel.getNoAdBooks()
                .compose(ResponseTransformer::applyResult)
                .compose(ResponseTransformer.create(Boolean.TRUE))
                .as(g.a(view))
                .c(resp -> notifyResult(listener, resp), error -> {
                    dismissLoading();
                    notifyError(listener, error);
                }, () -> dismissLoading());
    }

    private void dismissLoading() throws Exception {
        view.dismissLoadingDialog();
    }
}
