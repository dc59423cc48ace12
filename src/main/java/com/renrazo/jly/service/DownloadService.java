package com.renrazo.jly.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.contentprovider.MyContentProvider;
import com.renrazo.jly.model.BookRepository;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads whole books for offline reading. Bound by the reader, the player and the detail page;
 * each task is one DownloadTaskBean row (DOWNLOAD_TASK_BEAN). Books are downloaded one after
 * another on a single worker thread: the chapter list is taken from the local BOOK_CHAPTER_BEAN
 * rows or fetched from /api/book/getBookChapters, then every chapter text that is not cached yet
 * is fetched and written to the file BookManager reads it from. After each chapter the row's
 * currentChapter/lastChapter/size/status are updated and MyContentProvider.CONTENT_URI is
 * notified, which the progress labels observe.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    private final DownloadBinder binder = new DownloadBinder();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    // 已在队列中或正在下载的书籍
    private final Set<String> queuedBookIds = new HashSet<>();
    private final BookRepository bookModel = BookRepository.create2();

    public class DownloadBinder extends Binder {

        /**
         * Queues the book; a book already queued or downloading is not queued twice. A null task
         * (translateBookBean failed) is ignored.
         */
        public void addDownloadTask(DownloadTaskBean task) throws RemoteException {
            if (task == null || task.getBookId() == null) {
                return;
            }
            synchronized (queuedBookIds) {
                if (!queuedBookIds.add(task.getBookId())) {
                    return;
                }
            }
            task.setStatus(DownloadTaskBean.STATUS_LOADING);
            saveAndNotify(task);
            worker.execute(() -> download(task));
        }

        /** Used by the player: the same queue as addDownloadTask. */
        public void addTask(DownloadTaskBean task) throws RemoteException {
            addDownloadTask(task);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worker.shutdownNow();
    }

    private void download(DownloadTaskBean task) {
        String bookId = task.getBookId();
        try {
            List<BookChapter> chapters = loadChapters(bookId);
            task.setLastChapter(chapters.size());
            long size = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException();
                }
                BookChapter chapter = chapters.get(i);
                if (!FileUtils.isChapterCached(bookId, chapter.getId())) {
                    String text = bookModel.fetchPageHtml(chapter.getTxtUrl()).blockingFirst();
                    BookManager.getInstance().writeTextToFile(bookId, chapter.getId(), text);
                }
                File file = FileUtils.getCacheFile(bookId, chapter.getId());
                size += file.length();
                task.setCurrentChapter(i + 1);
                task.setSize(size);
                saveAndNotify(task);
            }
            task.setStatus(DownloadTaskBean.STATUS_FINISH);
            saveAndNotify(task);
        } catch (Throwable e) {
            // 网络失败或服务停止: 保留已下载的章节, 任务标为暂停
            Log.w(TAG, "download " + bookId + " stopped: " + e);
            task.setStatus(DownloadTaskBean.STATUS_PAUSE);
            saveAndNotify(task);
        } finally {
            synchronized (queuedBookIds) {
                queuedBookIds.remove(bookId);
            }
        }
    }

    /**
     * The chapters stored for the book, or, when there are none, the list from the server (each
     * chapter's index set to its position, as the reader does) which is then stored.
     */
    private List<BookChapter> loadChapters(String bookId) throws Exception {
        List<BookChapter> chapters = BookManager.getInstance().getChaptersByBookId(bookId);
        if (chapters != null && !chapters.isEmpty()) {
            return chapters;
        }
        HttpResultBean<List<BookChapter>> result = bookModel.fetchBookChapters(bookId, "0").blockingFirst();
        if (result.getCode() != 200 || result.getResult() == null || result.getResult().isEmpty()) {
            throw new Exception("no chapters: " + result.getCode() + " " + result.getMessage());
        }
        chapters = result.getResult();
        for (int i = 0; i < chapters.size(); i++) {
            chapters.get(i).setIndex(i);
            if (chapters.get(i).getBookId() == null) {
                chapters.get(i).setBookId(bookId);
            }
        }
        BookManager.getInstance().getDaoSession().getBookChapterBeanDao().insertOrReplaceInTx(chapters);
        return chapters;
    }

    private void saveAndNotify(DownloadTaskBean task) {
        BookManager.getInstance().saveDownloadTask(task);
        getContentResolver().notifyChange(MyContentProvider.CONTENT_URI, null);
    }
}
