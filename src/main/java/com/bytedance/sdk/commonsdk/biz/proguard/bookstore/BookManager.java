package com.bytedance.sdk.commonsdk.biz.proguard.bookstore;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.IoUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.local.dao.BookBeanDao;
import com.renrazo.jly.local.dao.BookChapterBeanDao;
import com.renrazo.jly.local.dao.BookPlayBeanDao;
import com.renrazo.jly.local.dao.DramaHistoryBeanDao;
import com.renrazo.jly.local.dao.ReaderBookFontConfigBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectHistoryBeanDao;
import com.renrazo.jly.local.dao.UserDramaCollectBeanDao;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares one lazily built instance across the app so that every query and write goes through the
 * same session and its entity caches.
 */
public class BookManager {
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * half-built instance.
     */
    private volatile static BookManager instance;
    private final BookDaoSession daoSession;


    /**
     * The session is fetched once, when the singleton is first built, and every method below
     * reuses it.
     */
    private BookManager(){
        daoSession = DaoSessionProvider.getInstance().getDaoSession();
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static BookManager getInstance(){
        if (instance == null){
            synchronized (BookManager.class){
                if (instance == null){
                    instance = new BookManager();
                }
            }
        }
        return instance;
    }
    /**
     * Runs on whichever thread subscribes and emits one list, newest read first, without calling
     * onComplete.
     */
    private void emitBooks(ObservableEmitter<List<BookBean>> emitter) throws Exception {
        List<BookBean> books = daoSession.getBookBeanDao().queryBuilder()
                .orderDesc(BookBeanDao.Properties.LastRead)  // 按 lastRead 降序排序
                .list();
        emitter.onNext(books);
    }
    public Observable<List<BookBean>> observeBooks() {
        // The query is deferred until subscription, so each subscriber gets a fresh read rather
        // than a snapshot taken when this method was called.
        return Observable.create(this::emitBooks);
    }

    /**
     * unique() returns null when no font is both selected and downloaded. greenDAO throws if more
     * than one row matches, so at most one selected, downloaded config must exist.
     */
    public FontItem getSelectedDownloadedFontConfig() {
        return daoSession.getReaderBookFontConfigBeanDao() .queryBuilder()
                .where(ReaderBookFontConfigBeanDao.Properties.IsSelected.eq(true),ReaderBookFontConfigBeanDao.Properties.IsDownLoad.eq(true)).unique();
    }


    /**
     * Delete equal to 0 marks a row that has not been soft-deleted. The book id and user id
     * together must match at most one row, or unique() throws.
     */
    public BookHistoryItem getActiveBookCollect(String id, String mUid) {
        return daoSession.getUserBookCollectBeanDao().queryBuilder()
                .where(UserBookCollectBeanDao.Properties.Delete.eq(0),UserBookCollectBeanDao.Properties.BookId.eq(id),UserBookCollectBeanDao.Properties.Uid.eq(mUid)).unique();
    }

    public List<CollectBookItem> getBookCollectHistories(String uid) {
        // Clearing the identity scopes makes the query build new objects from the current rows
        // instead of returning cached instances. This matters after
        // executeDeleteWithoutDetachingEntities or other writes that the caches did not see.
        daoSession.clearAllIdentityScopes();
        List<CollectBookItem> lists = daoSession.getUserBookCollectHistoryBeanDao().queryBuilder()
                .where(UserBookCollectHistoryBeanDao.Properties.Uid.eq(uid))
                .orderDesc(UserBookCollectHistoryBeanDao.Properties.LastRead)
                .list();
        return lists;
    }

    /**
     * Unlike getActiveBookCollect, this also returns a row whose Delete flag is set.
     */
    public BookHistoryItem getBookCollect(String id, String mUid) {
        return daoSession.getUserBookCollectBeanDao().queryBuilder()
                .where(UserBookCollectBeanDao.Properties.BookId.eq(id),UserBookCollectBeanDao.Properties.Uid.eq(mUid)).unique();
    }

    public List<BookHistoryItem> getActiveBookCollectsByUid(String uid) {
        daoSession.clearAllIdentityScopes();
        List<BookHistoryItem> lists = daoSession.getUserBookCollectBeanDao().queryBuilder()
                .where(UserBookCollectBeanDao.Properties.Delete.eq(0),UserBookCollectBeanDao.Properties.Uid.eq(uid))
                .orderDesc(UserBookCollectBeanDao.Properties.LastRead)
                .list();
        return lists;
    }

    /**
     * No user filter is applied, so active collections of every user are returned together, newest
     * read first.
     */
    public List<BookHistoryItem> getAllActiveBookCollects() {
        daoSession.clearAllIdentityScopes();
        List<BookHistoryItem> lists = daoSession.getUserBookCollectBeanDao().queryBuilder()
                .where(UserBookCollectBeanDao.Properties.Delete.eq(0))
                .orderDesc(UserBookCollectBeanDao.Properties.LastRead)
                .list();
        return lists;
    }

    public List<BookHistoryItem> getBookCollectsByUid(String uid) {
        daoSession.clearAllIdentityScopes();
        List<BookHistoryItem> lists = daoSession.getUserBookCollectBeanDao().queryBuilder()
                .where(UserBookCollectBeanDao.Properties.Uid.eq(uid))
                .orderDesc(UserBookCollectBeanDao.Properties.LastRead)
                .list();
        return lists;
    }

    /**
     * Drama counterpart of getActiveBookCollect, matched on DramaId and Uid with Delete equal to
     * 0.
     */
    public BookshelfItem getActiveDramaCollect(String id, String mUid) {
        return daoSession.getUserDramaCollectBeanDao().queryBuilder()
                .where(UserDramaCollectBeanDao.Properties.Delete.eq(0),UserDramaCollectBeanDao.Properties.DramaId.eq(id),UserDramaCollectBeanDao.Properties.Uid.eq(mUid)).unique();
    }

    /**
     * Also returns soft-deleted rows.
     */
    public BookshelfItem getDramaCollect(String id, String mUid) {
        return daoSession.getUserDramaCollectBeanDao().queryBuilder()
                .where(UserDramaCollectBeanDao.Properties.DramaId.eq(id),UserDramaCollectBeanDao.Properties.Uid.eq(mUid)).unique();
    }

    public List<BookshelfItem> getActiveDramaCollectsByUid(String uid) {
        daoSession.clearAllIdentityScopes();
        List<BookshelfItem> lists = daoSession.getUserDramaCollectBeanDao().queryBuilder()
                .where(UserDramaCollectBeanDao.Properties.Delete.eq(0),UserDramaCollectBeanDao.Properties.Uid.eq(uid))
                .orderDesc(UserDramaCollectBeanDao.Properties.LastRead)
                .list();
        return lists;
    }

    public List<BookshelfItem> getDramaCollectsByUid(String uid) {
        daoSession.clearAllIdentityScopes();
        List<BookshelfItem> lists = daoSession.getUserDramaCollectBeanDao().queryBuilder()
                .where(UserDramaCollectBeanDao.Properties.Uid.eq(uid))
                .orderDesc(UserDramaCollectBeanDao.Properties.LastRead)
                .list();
        return lists;
    }

    /**
     * Looks up the row by its Id column and returns null when none matches.
     */
    public BookDetail getDramaHistory(String id) {
        return daoSession.getDramaHistoryBeanDao().queryBuilder()
                .where(DramaHistoryBeanDao.Properties.Id.eq(id)).unique();
    }

    public List<BookDetail> getAllDramaHistories() {
        return daoSession.getDramaHistoryBeanDao().queryBuilder()
                .orderDesc(DramaHistoryBeanDao.Properties.LastRead)  // 按 lastRead 降序排序
                .list();
    }

    /**
     * Same query as getAllDramaHistories, deferred to subscription time and emitted once without
     * onComplete.
     */
    public Observable<List<BookDetail>> observeDramaHistories() {
        return Observable.create(new ObservableOnSubscribe<List<BookDetail>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BookDetail>> emitter) throws Exception {
                List<BookDetail> books = daoSession.getDramaHistoryBeanDao().queryBuilder()
                        .orderDesc(DramaHistoryBeanDao.Properties.LastRead)  // 按 lastRead 降序排序
                        .list();
                emitter.onNext(books);
            }
        });
    }


    /**
     * Gives callers direct access to the shared session for DAO work this class does not wrap.
     */
    public BookDaoSession getDaoSession() {
        return daoSession;
    }

    // 异步保存书籍
    public void saveBookAsync(final BookBean book) {
        // startAsyncSession().runInTx queues the transaction on greenDAO's async executor and
        // returns at once. A failure surfaces on the async operation, not here.
        daoSession.startAsyncSession().runInTx(() -> saveBook(book));
    }

    private void saveBook(BookBean book) {
        daoSession.getBookBeanDao().insertOrReplace(book);
    }

    // 异步保存书籍章节
    public void saveChaptersAsync(final List<BookChapter> chapters) {
        // The chapters are queued and written in one transaction off the calling thread, using
        // insert-or-replace so existing rows are overwritten.
        daoSession.startAsyncSession().runInTx(() -> saveChapters(chapters));
    }

    private void saveChapters(List<BookChapter> chapters) {
        daoSession.getBookChapterBeanDao().insertOrReplaceInTx(chapters);
        Log.d("BookManager", "saveBookChaptersAsync: 进行存储");
    }private void saveFontConfigs(List<FontItem> items) {
        daoSession.getReaderBookFontConfigBeanDao().insertOrReplaceInTx(items);
        Log.d("BookManager", "saveBookFontConfigAsync: 进行存储");
    }



    public void saveFontConfigsAsync(final List<FontItem> fontItems) {
        // Unlike the other async savers, this calls daoSession.runInTx directly, so the
        // transaction runs and finishes on the calling thread.
        daoSession.runInTx(() -> saveFontConfigs(fontItems));
    }


    public void savePlayHistoryAsync(final BookPlayBean playHistory) {
        // Insert-or-replace keyed by the bean's primary key, so saving the same entry again
        // updates it rather than adding a row.
        daoSession.startAsyncSession().runInTx(() -> savePlayHistory(playHistory));
    }

    private void savePlayHistory(BookPlayBean playHistory) {
        daoSession.getBookPlayBeanDao().insertOrReplace(playHistory);
    }

    /**
     * The book id and chapter id pick the cache file, and the same pair later finds it for
     * deletion. FileWriter truncates the file, so any earlier content is replaced. An IOException
     * is reported to Bugly and swallowed, so callers cannot tell the write failed. The writer is
     * closed in finally on both paths.
     */
    public void writeTextToFile(String bookId,String chapterId,String data) {
        File file = FileUtils.getCacheFile(bookId, chapterId);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));  // 默认覆盖
            writer.write(data);
            writer.flush();
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
    /**
     * Same write-and-overwrite logic as writeTextToFile, with the second argument used as the file
     * key.
     */
    public void writeContentToFile(String bookId,String bookContent,String data) {
        File file = FileUtils.getCacheFile(bookId, bookContent);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));  // 默认覆盖
            writer.write(data);
            writer.flush();
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    public void saveBookCollect(BookHistoryItem bookHistoryItem, String mUid) {
        // insertOrReplace returns the row id of the written row.
        long b = daoSession.getUserBookCollectBeanDao().insertOrReplace(bookHistoryItem);
        // The history copy is written only when a positive row id came back.
        if (b>0){
            try {
                CollectBookItem record = new CollectBookItem();
                BeanCopyUtil.copyProperties(bookHistoryItem,record);
                // The history row reuses the collect row's id, so saving the same collection again
                // replaces its history entry instead of adding another.
                record.setId(bookHistoryItem.getId());
                // Stamps the moment of saving as text in yyyy-MM-dd HH:mm:ss form.
                record.setJoinCollectBookTime(TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                daoSession.getUserBookCollectHistoryBeanDao().insertOrReplace(record);
            }catch (Exception e){
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * All collect rows are written in one batch before the history copies are built. An exception
     * while copying skips the entire history batch, but the collect rows already written stay in
     * place.
     */
    public void saveBookCollects(List<BookHistoryItem> bookHistoryItems, String mUid) {
        daoSession.getUserBookCollectBeanDao().insertOrReplaceInTx(bookHistoryItems);
        try {
            List<CollectBookItem> list = new ArrayList<>();
            for (BookHistoryItem item:bookHistoryItems
                 ) {
                CollectBookItem record = new CollectBookItem();
                BeanCopyUtil.copyProperties(item,record);
                record.setId(item.getId());
                // The clock is read once per item. Items saved within the same second get the same
                // text, because the format drops milliseconds.
                record.setJoinCollectBookTime(TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                list.add(record);
            }
            daoSession.getUserBookCollectHistoryBeanDao().insertOrReplaceInTx(list);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
    }

    public void saveDramaCollect(BookshelfItem bookshelfItem, String mUid) {
        // Drama collections get no history mirror, unlike saveBookCollect.
        daoSession.getUserDramaCollectBeanDao().insertOrReplace(bookshelfItem);
    }

    public void saveDramaCollects(List<BookshelfItem> bookshelfItems, String mUid) {
        daoSession.getUserDramaCollectBeanDao().insertOrReplaceInTx(bookshelfItems);
    }

    // 删除文件
    public void deleteLocalFile(String bookContent,String fileName) {
        // A missing file is skipped. The boolean from delete() is ignored, so a failed removal
        // goes unnoticed.
        File file = FileUtils.getCacheFile(bookContent, fileName);
        if (file.exists()) {
            file.delete();
        }
    }
    public void saveDownloadTask(DownloadTaskBean task) {
        daoSession.getDownloadTaskBeanDao().insertOrReplace(task);
    }

    public void deleteBookCollect(String id, String mUid) {
        // The delete runs as SQL, and any cached entity instances remain in the identity scope.
        // This is why the list queries above clear the scopes before reading.
        daoSession.getUserBookCollectBeanDao().queryBuilder()
                .where(UserBookCollectBeanDao.Properties.BookId.eq(id),UserBookCollectBeanDao.Properties.Uid.eq(mUid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void saveDramaHistory(BookDetail dramaHistory) {
        // Wrapping the single record in an array routes it through the transactional batch
        // insert-or-replace.
        daoSession.getDramaHistoryBeanDao().insertOrReplaceInTx(new BookDetail[]{dramaHistory});
    }

    public void deleteBookCollectHistories(List<CollectBookItem> lists, String uid) {
        // A null or empty list does nothing.
        if (lists != null && !lists.isEmpty()){
            daoSession.getUserBookCollectHistoryBeanDao().deleteInTx(lists);
        }
    }

    /**
     * A uid of "0" removes the rows outright. Any other uid soft-deletes them: Delete is set to 1
     * and the rows are written back. For example, two items with uid "7" stay in the table with
     * Delete set to 1, while the same items with uid "0" are gone. In both cases the history rows
     * for those ids are then marked deleted. uid must be non-null whenever the list has items.
     */
    public void deleteBookCollects(List<BookHistoryItem> lists, String uid) {
        if (lists != null && !lists.isEmpty()){
            if (uid.equals("0")){
                daoSession.getUserBookCollectBeanDao().deleteInTx(lists);
            }else {
                for (BookHistoryItem r:lists
                     ) {
                    r.setDelete(1);
                }
                // This also writes history copies, and the loop below replaces them by the same
                // ids.
                saveBookCollects(lists,uid);
            }
            // Runs for both branches, so every item's history row ends with Delete set to 1.
            try {
                List<CollectBookItem> list = new ArrayList<>();
                for (BookHistoryItem item:lists
                ) {
                    CollectBookItem record = new CollectBookItem();
                    BeanCopyUtil.copyProperties(item,record);
                    record.setId(item.getId());
                    record.setDelete(1);
                    list.add(record);
                }
                daoSession.getUserBookCollectHistoryBeanDao().insertOrReplaceInTx(list);
            }catch (Exception e){
                CrashReport.postCatchedException(e);
            }
        }
    }

    public void deleteDramaCollect(String id, String mUid) {
        daoSession.getUserDramaCollectBeanDao().queryBuilder()
                .where(UserDramaCollectBeanDao.Properties.DramaId.eq(id),UserDramaCollectBeanDao.Properties.Uid.eq(mUid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteDramaCollects(List<BookshelfItem> lists, String uid) {
        // Same hard-delete or soft-delete split as deleteBookCollects, but no history table is
        // touched.
        if (lists != null && !lists.isEmpty()){
            if (uid.equals("0")){
                daoSession.getUserDramaCollectBeanDao().deleteInTx(lists);
            }else {
                for (BookshelfItem r:lists
                ) {
                    r.setDelete(1);
                }
                saveDramaCollects(lists,uid);
            }
        }
    }
    public void deleteDownloadTask(DownloadTaskBean task) {
        // Relies on the entity's own delete, so task must be attached to a DAO session, as when it
        // was loaded or saved through one.
        task.delete();
        List<BookChapter> bookChapters = task.getBookChapters();
        for (int i = 0; i < bookChapters.size(); i++) {
            // Each chapter's cache file is found with the same book-id and chapter-id pair that
            // writeTextToFile uses.
            deleteLocalFile(task.getBookId(),bookChapters.get(i).getId());
        }
    }

    public void deleteDramaHistory(String id) {
        // Deletes by the Id column in SQL without detaching cached instances.
        daoSession.getDramaHistoryBeanDao().queryBuilder()
                .where(DramaHistoryBeanDao.Properties.Id.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteDramaHistories(List<BookDetail> dramaHistories) {
        // deleteInTx removes the given entities, matched by key, in one transaction.
        daoSession.getDramaHistoryBeanDao().deleteInTx(dramaHistories);
    }

    public void deletePlayHistories(List<BookPlayBean> toDeleteList) {
        daoSession.getBookPlayBeanDao().deleteInTx(toDeleteList);  // 批量删除
    }

    public void deleteBooks(List<BookBean> booksToDelete) {
        daoSession.getBookBeanDao().deleteInTx(booksToDelete);
    }

    public List<BookChapter> getChaptersByBookId(String bookId) {
        // No ordering is requested, so chapters come back in whatever order the database returns
        // them.
        return daoSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .list();

    }
    public Observable<List<BookChapter>> observeChaptersByBookId(String bookId) {
        // The lambda captures bookId, so each subscription runs the chapter query for that same
        // book.
        return Observable.create(emitter -> emitChapters(bookId, emitter));
    }

    public List<FontItem> getAllFontConfigs() {
        // Returns every stored font config, whether or not it is downloaded or selected.
        return daoSession.getReaderBookFontConfigBeanDao().queryBuilder()
                .list();
    }

    public Observable<BookPlayBean> observeLastPlayBook() {
        return Observable.create(new ObservableOnSubscribe<BookPlayBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookPlayBean> emitter) throws Exception {
                // limit(1) keeps unique() from seeing more than one row, so the result is either
                // the most recently read entry or null.
                BookPlayBean result = daoSession.getBookPlayBeanDao().queryBuilder()
                        .orderDesc(BookPlayBeanDao.Properties.LastRead)
                        .limit(1)
                        .unique();

                // An empty bean replaces null, because RxJava 2 rejects a null onNext value.
                // Subscribers must treat an empty bean as "no history".
                if (result == null) {
                    result = new BookPlayBean();  // 当为null时，设置默认值
                }

                // 发送结果
                emitter.onNext(result);
            }
        });
    }

    public Observable<List<BookPlayBean>> observePlayHistories() {
        return Observable.create(this::emitPlayHistories);
    }

    /**
     * Emits every play history entry, newest read first, once per subscription and without
     * onComplete.
     */
    private void emitPlayHistories(ObservableEmitter<List<BookPlayBean>> emitter) throws Exception {
        List<BookPlayBean> result = daoSession.getBookPlayBeanDao().queryBuilder()
                    .orderDesc(BookPlayBeanDao.Properties.LastRead)  // 按 lastRead 降序排序
                    .list();

        emitter.onNext(result);
    }


    private void emitChapters(String bookId, ObservableEmitter<List<BookChapter>> emitter) throws Exception {
        // Same query as getChaptersByBookId, run at subscription time.
        List<BookChapter> chapters = daoSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .list();
        emitter.onNext(chapters);
    }

    public BookBean getBookById(String id) {
        // Returns null when no book has this id.
        return daoSession.getBookBeanDao().queryBuilder()
                .where(BookBeanDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * Same pattern as observeLastPlayBook: the newest book by LastRead, or an empty BookBean when
     * the table is empty.
     */
    public Observable<BookBean> observeLastReadBook() {
        return Observable.create(new ObservableOnSubscribe<BookBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookBean> emitter) {
                // 查询最后一条读取记录（或按阅读时间倒序获取最新一条）
                BookBean result = daoSession.getBookBeanDao().queryBuilder()
                        .orderDesc(BookBeanDao.Properties.LastRead)
                        .limit(1)
                        .unique();

                if (result == null) {
                    result = new BookBean();  // 当为null时，设置默认值
                }

                // 发送结果
                emitter.onNext(result);
            }
        });
    }



}
