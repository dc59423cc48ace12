/*
 * Keeps reading progress, drama history, shelf collections and play records in a local store
 * reached through BookManager, and syncs progress, collections, reader time and account data with
 * a backend through Retrofit services built by createRetrofit. The local methods that call
 * BookManager directly answer their ResultCallback before returning, inside a try block that sends
 * exceptions to CrashReport. The network methods and the observe* readers wrap an Observable, bind
 * it to a BaseScope or LifecycleOwner, and route each response to a private static handler that
 * checks the response code. Rows are written under uid "0" when isLoggedIn() is false, and the two
 * sync paths copy those rows to the real uid with fresh ids. Book collects, drama collects and
 * drama histories are each trimmed by one row once 200 or more exist.
 */
package com.renrazo.jly.model;

import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.LogFactory;
import org.jsoup.internal.StringUtil;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Inherits createRetrofit from HttpClientBase and declares no fields, so instances carry no state
 * and every network method builds its own service on each call.
 */
public class BookRepository2 extends HttpClientBase {

    static {
        LogFactory.getLog(BookRepository2.class);
    }

    /**
     * Every endpoint is a POST that returns an Observable of HttpResultBean; only syncCollectBook
     * sends a body, the map that postBookSync builds.
     */
    interface BookApi {
        @POST("/api/user/book/syncUserCollectBook")
        Observable<HttpResultBean<String>> syncCollectBook(@Body Map<String, Object> maps);

        @POST("/api/user/book/getUserCollectBookList")
        Observable<HttpResultBean<List<BookHistoryItem>>> getCollectBookList();

        @POST("/api/user/book/syncUserReaderTime")
        Observable<HttpResultBean<Object>> syncUserReaderTime();

        @POST("/api/user/book/getUserReaderTime")
        Observable<HttpResultBean<Object>> getReaderTime();

        @POST("/api/user/getUserInfo")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> getUserInfo();
    }

    public static BookRepository2 newInstance() {
        return new BookRepository2();
    }

    /**
     * When UserInfoManager.getInstance().isLoggedIn() holds, the chapter is posted first and the row is stored only after the
     * server answers. Otherwise the row is stored under "0" and the callback gets b(null) at once,
     * without a request.
     */
    public void saveBookProgress(BookBean book, BaseScope scope, ResultCallback<String> callback) {

        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        if (userInfoManager.isLoggedIn()) {
            // The chapter is sent as text with type "1". Where the row is then stored, if
            // anywhere, depends on the response code handled in handleBookSaved.
            postBookSync(book.getId(), book.getChapter() + "", "1")
                    .compose(ResponseTransformer::transform)
                    .as(g.c(scope))
                    .b(bookUpdate -> handleBookSaved(book, callback, bookUpdate), e -> onSaveBookError(callback, e));
        } else {
            saveBookRecord(book, "0");
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Converts the drama into a BookDetail and upserts it into the local drama history. If
     * anything throws, the error goes to CrashReport and the callback is not called at all, so
     * callers only ever see onSuccess(null) from here.
     */
    public void saveDrama(DJXDrama drama, BaseScope scope, ResultCallback<String> callback) {
        try {
            com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail historyItem = new com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail();
            copyDramaToRecord(drama, historyItem);
            upsertDramaRecord(historyItem);
            if (callback != null) {
                callback.onSuccess(null);
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The row's uid and the saveDramaProgress key both come from UserInfoManager.getInstance().getUid(), so the row is stored
     * under the same id it carries.
     */
    public void saveDramaRecord(DJXDrama drama, BaseScope scope, ResultCallback<String> callback) {
        try {
            String userId = UserInfoManager.getInstance().getUid();
            BookshelfItem collectBookItem = new BookshelfItem();
            // copyDramaToProgress fills every field except the uid, so setUid must follow it;
            // saveDramaProgress then assigns the row id and timestamps. Exceptions from its trim
            // or lookup are caught below, which leaves the callback uncalled.
            copyDramaToProgress(drama, collectBookItem);
            collectBookItem.setUid(userId);

            saveDramaProgress(collectBookItem, UserInfoManager.getInstance().getUid());

            if (callback != null) {
                callback.onSuccess(null);
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Passes the records to BookManager.deleteDramaHistories and hands the same list back on
     * success. An exception gives onError(null) first and is then reported to CrashReport.
     */
    public void saveDramaRecords(List<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail> records,
            ResultCallback<List<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail>> callback) {
        try {
            BookManager.getInstance().deleteDramaHistories(records);
            if (callback != null) {
                callback.onSuccess(records);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }


    public void copyDramaToRecord(DJXDrama drama, com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail historyItem) {
        historyItem.setActionTime(drama.actionTime);
        historyItem.setCoverImage(drama.coverImage);
        historyItem.setCreateTime(drama.createTime);
        historyItem.setDesc(drama.desc);
        historyItem.setGroupId(drama.groupId);
        historyItem.setId(drama.id);
        historyItem.setIcpNumber(drama.icpNumber);
        historyItem.setIndex(drama.index);
        historyItem.setScriptAuthor(drama.scriptAuthor);
        historyItem.setScriptName(drama.scriptName);
        historyItem.setStatus(drama.status);
        historyItem.setTitle(drama.title);
        historyItem.setTotal(drama.total);
        historyItem.setType(drama.type);
        historyItem.setTypeId(drama.typeId);
        historyItem.setLockSet(drama.lockSet);

        historyItem.setFavor(drama.isFavor);
        historyItem.setFavoriteCount(drama.favoriteCount);
        historyItem.setFavoriteTime(drama.favoriteTime);
        historyItem.setFreeSet(drama.freeSet);
        historyItem.setIsFavor(drama.isFavor);
    }

    public void copyDramaToProgress(DJXDrama drama, BookshelfItem collectBookItem) {
        collectBookItem.setActionTime(drama.actionTime);
        collectBookItem.setCoverImage(drama.coverImage);
        collectBookItem.setCreateTime(drama.createTime);
        collectBookItem.setDesc(drama.desc);
        collectBookItem.setGroupId(drama.groupId);
        collectBookItem.setDramaId(drama.id);
        collectBookItem.setIcpNumber(drama.icpNumber);
        collectBookItem.setIndex(drama.index);
        collectBookItem.setScriptAuthor(drama.scriptAuthor);
        collectBookItem.setScriptName(drama.scriptName);
        collectBookItem.setStatus(drama.status);
        collectBookItem.setTitle(drama.title);
        collectBookItem.setTotal(drama.total);
        collectBookItem.setType(drama.type);
        collectBookItem.setTypeId(drama.typeId);
        collectBookItem.setLockSet(drama.lockSet);

        collectBookItem.setFavor(drama.isFavor);
        collectBookItem.setFavoriteCount(drama.favoriteCount);
        collectBookItem.setFavoriteTime(drama.favoriteTime);
        collectBookItem.setFreeSet(drama.freeSet);
        collectBookItem.setIsFavor(drama.isFavor);
    }

    public void copyRecordToDrama(com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail historyItem, DJXDrama drama) {
        drama.actionTime = historyItem.getActionTime();
        drama.coverImage = historyItem.getCoverImage();
        drama.createTime = historyItem.getCreateTime();
        drama.desc = historyItem.getDesc();
        drama.groupId = historyItem.getGroupId();
        drama.id = historyItem.getId();
        drama.icpNumber = historyItem.getIcpNumber();
        drama.index = historyItem.getIndex();
        drama.scriptAuthor = historyItem.getScriptAuthor();
        drama.scriptName = historyItem.getScriptName();
        drama.status = historyItem.getStatus();
        drama.title = historyItem.getTitle();
        drama.total = historyItem.getTotal();
        drama.type = historyItem.getType();
        drama.typeId = historyItem.getTypeId();
        drama.lockSet = historyItem.getLockSet();

        drama.favoriteCount = historyItem.getFavoriteCount();
        drama.favoriteTime = historyItem.getFavoriteTime();
        drama.freeSet = historyItem.getFreeSet();
        drama.isFavor = historyItem.getIsFavor();
    }

    public void copyProgressToDrama(BookshelfItem collectBookItem, DJXDrama drama) {
        drama.actionTime = collectBookItem.getActionTime();
        drama.coverImage = collectBookItem.getCoverImage();
        drama.createTime = collectBookItem.getCreateTime();
        drama.desc = collectBookItem.getDesc();
        drama.groupId = collectBookItem.getGroupId();
        drama.id = collectBookItem.getDramaId();
        drama.icpNumber = collectBookItem.getIcpNumber();
        drama.index = collectBookItem.getIndex();
        drama.scriptAuthor = collectBookItem.getScriptAuthor();
        drama.scriptName = collectBookItem.getScriptName();
        drama.status = collectBookItem.getStatus();
        drama.title = collectBookItem.getTitle();
        drama.total = collectBookItem.getTotal();
        drama.type = collectBookItem.getType();
        drama.typeId = collectBookItem.getTypeId();
        drama.lockSet = collectBookItem.getLockSet();

        drama.favoriteCount = collectBookItem.getFavoriteCount();
        drama.favoriteTime = collectBookItem.getFavoriteTime();
        drama.freeSet = collectBookItem.getFreeSet();
        drama.isFavor = collectBookItem.getIsFavor();
    }


    /**
     * Same pattern as saveDramaRecords, with the books passed to BookManager.deleteBooks and no
     * uid involved.
     */
    public void saveBookRecords(List<BookBean> books, ResultCallback<List<BookBean>> callback) {
        try {
            BookManager.getInstance().deleteBooks(books);
            if (callback != null) {
                callback.onSuccess(books);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Passes the items to deleteBookCollectHistories together with the current uid from
     * UserInfoManager and echoes the list back; failures give onError(null) plus a CrashReport
     * entry.
     */
    public void saveBookFavorites(List<CollectBookItem> collectBooks, BaseScope scope, ResultCallback<List<CollectBookItem>> callback) {
        try {
            BookManager.getInstance().deleteBookCollectHistories(collectBooks, UserInfoManager.getInstance().getUid());
            if (callback != null) {
                callback.onSuccess(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Same pattern for drama collects: deleteDramaCollects under the current uid, then the same
     * list goes back on success.
     */
    public void saveDramaProgresses(List<BookshelfItem> books, BaseScope scope, ResultCallback<List<BookshelfItem>> callback) {
        try {
            BookManager.getInstance().deleteDramaCollects(books, UserInfoManager.getInstance().getUid());
            if (callback != null) {
                callback.onSuccess(books);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Looks up the active drama collect for dramaId under the current uid, wraps it in a
     * one-element list, passes that list to deleteDramaCollects and returns it. The list holds
     * whatever getActiveDramaCollect returned, null included.
     */
    public void fetchDramaProgress(String dramaId, BaseScope scope, ResultCallback<List<BookshelfItem>> callback) {
        try {

            BookshelfItem bookshelfItem = BookManager.getInstance().getActiveDramaCollect(dramaId,
                    UserInfoManager.getInstance().getUid());
            List<BookshelfItem> bookshelfItemList = new ArrayList<>();
            bookshelfItemList.add(bookshelfItem);
            BookManager.getInstance().deleteDramaCollects(bookshelfItemList, UserInfoManager.getInstance().getUid());
            if (callback != null) {
                callback.onSuccess(bookshelfItemList);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Hands the play records to deletePlayHistories with no uid and echoes the list back on
     * success.
     */
    public void saveBookPlayRecords(List<BookPlayBean> playBooks, ResultCallback<List<BookPlayBean>> callback) {
        try {
            BookManager.getInstance().deletePlayHistories(playBooks);
            if (callback != null) {
                callback.onSuccess(playBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Logged in, every book id goes out in one request with chapter "0" and type "2", so ids 12
     * and 34 become "12,34"; handleBookListSynced then passes the rows to deleteBookCollects under
     * the uid on code 200, or under "0" on code 666.
     */
    public void syncBookCollection(List<BookHistoryItem> books, BaseScope scope, ResultCallback<List<BookHistoryItem>> callback) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        if (userInfoManager.isLoggedIn()) {
            List<String> bookIds = new ArrayList<>();
            for (BookHistoryItem book : books) {
                bookIds.add(book.getBookId());
            }
            // An empty input list is refused with onError(null) before any request, so no request
            // goes out with an empty bookId.
            if (bookIds.isEmpty()) {
                if (callback != null) {
                    callback.onError(null);
                }
                return;
            }
            postBookSync(String.join(",", bookIds), "0", "2")
                    .compose(ResponseTransformer::transform)
                    .as(g.c(scope))
                    .b(bookUpdate -> handleBookListSynced(books, callback, bookUpdate), e -> onSyncBookListError(callback, e));
        } else {
            try {
                // Logged out, only rows under uid "0" are touched; this runs synchronously and
                // reports exceptions the same way the other local methods do.
                BookManager.getInstance().deleteBookCollects(books, "0");
                if (callback != null) {
                    callback.onSuccess(books);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(null);
                }
                CrashReport.postCatchedException(e);
            }
        }

    }

    /**
     * isAll selects getDramaCollectsByUid over getActiveDramaCollectsByUid; the callback is
     * answered before this method returns.
     */
    public void loadDramaProgress(BaseScope scope, String uid, boolean isAll, ResultCallback<List<BookshelfItem>> callback) {
        try {

            List<BookshelfItem> collectBooks = isAll ?
                    BookManager.getInstance().getDramaCollectsByUid(uid) :
                    BookManager.getInstance().getActiveDramaCollectsByUid(uid);
            if (callback != null) {
                callback.onSuccess(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    public void loadBookShelf(BaseScope scope, String uid, boolean isAll, ResultCallback<List<CollectBookItem>> callback) {
        try {
            List<CollectBookItem> collectBooks = BookManager.getInstance().getBookCollectHistories(uid);
            if (callback != null) {
                callback.onSuccess(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * isAll selects getBookCollectsByUid over getActiveBookCollectsByUid. syncCollectBooks calls
     * this with false for the "0" rows and with true for the user's own rows.
     */
    public void loadCollectBooks(BaseScope scope, String uid, boolean isAll, ResultCallback<List<BookHistoryItem>> callback) {
        try {
            List<BookHistoryItem> collectBooks = isAll ? BookManager.getInstance().getBookCollectsByUid(uid) :
                    BookManager.getInstance().getActiveBookCollectsByUid(uid);
            if (callback != null) {
                callback.onSuccess(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Each of these four getters builds a new Retrofit service and returns the call's Observable;
     * with Retrofit's RxJava adapter the request is only sent when something subscribes.
     */
    public Observable<HttpResultBean<List<BookHistoryItem>>> fetchCollectBookList() {
        return createRetrofit("https://backend.example").create(BookApi.class)
                .getCollectBookList();
    }

    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> fetchUserInfo() {
        return createRetrofit("https://backend.example").create(BookApi.class)
                .getUserInfo();
    }

    public Observable<HttpResultBean<Object>> requestReaderTime() {
        return createRetrofit("https://backend.example").create(BookApi.class)
                .getReaderTime();
    }

    public Observable<HttpResultBean<Object>> syncReaderTime() {
        return createRetrofit("https://backend.example").create(BookApi.class)
                .syncUserReaderTime();
    }


    public void syncCollectBooks(BaseScope scope, String uid, ResultCallback<List<BookHistoryItem>> callback) {
        // 合并游客收藏、登录用户收藏与服务器收藏后上传
        HashSet merged = new HashSet<>();
        // The steps run in order. CollectSyncCallback receives the active "0" rows,
        // RemoteFetchCallback receives every row for uid, and RemoteMergeCallback receives the
        // server list and merges all three into merged, which each step carries by reference. The
        // two local loads complete synchronously; only the server fetch and the final upload wait
        // on the network.
        loadCollectBooks(scope, "0", false, new CollectSyncCallback(this, scope, uid, merged, callback));
    }

    /**
     * Same idea as syncCollectBooks but with no server step and no request: active "0" drama rows
     * are merged with every row for uid, and the rows with delete flag 0 are saved under uid.
     */
    public void syncDramaProgress(BaseScope scope, String uid, ResultCallback<List<BookshelfItem>> callback) {
        loadDramaProgress(scope, "0", false, new ResultCallback<List<BookshelfItem>>() {
            // A new set is created for each syncDramaProgress call and is filled only inside the
            // inner onSuccess.
            private final HashSet books = new HashSet();

            @Override
            public void onSuccess(List<BookshelfItem> oldBookshelfItems) {
                loadDramaProgress(scope, uid, true, new ResultCallback<List<BookshelfItem>>() {
                    @Override
                    public void onSuccess(List<BookshelfItem> bookshelfItems) {
                        if (bookshelfItems != null) {
                            books.addAll(new HashSet<>(bookshelfItems));
                        }
                        if (oldBookshelfItems != null) {
                            // Guest rows get consecutive ids starting at the current hutool
                            // millisecond, for example 5000, 5001, 5002, and are moved to uid. The
                            // user's own rows were added first; because HashSet.addAll keeps an
                            // element that is already present, any row equal under
                            // BookshelfItem.equals stays as the user's copy.
                            long nextId = cn.hutool.core.date.DateUtil.current();
                            for (BookshelfItem bookshelfItem : oldBookshelfItems) {
                                bookshelfItem.setId(nextId++);
                                bookshelfItem.setUid(uid);
                            }
                            books.addAll(new HashSet<>(oldBookshelfItems));
                        }
                        // If the merged set is empty, nothing is saved and the callback is never
                        // called.
                        if (!books.isEmpty()) {
                            List<BookshelfItem> updateDramas = new ArrayList<>();
                            for (Object bookObj : books) {
                                BookshelfItem _book = (BookshelfItem) bookObj;
                                // Only rows with delete flag 0 are kept, so any rows returned by
                                // the unfiltered uid load that carry another flag value are left
                                // out of saveDramaCollects.
                                if (_book.getDelete() == 0) {
                                    updateDramas.add(_book);
                                }
                            }
                            BookManager.getInstance().saveDramaCollects(updateDramas, uid);
                            if (callback != null) {
                                callback.onSuccess(updateDramas);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The error goes to CallbackUtils.reportError together with this inner
                        // callback; the caller's callback is not passed on, and the same holds for
                        // the outer onError.
                        com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, message);
            }
        });
    }

    /**
     * handleCollectBooks turns a null result into an empty list and ignores any code other than
     * 200, so in that case the callback never runs.
     */
    public void fetchCollectBooks(BaseScope scope, ResultCallback<List<BookHistoryItem>> callback) {
        fetchCollectBookList()
                .compose(ResponseTransformer::transform)
                .as(g.c(scope))
                .b(bookUpdates -> handleCollectBooks(callback, bookUpdates), e -> onCollectError(callback, e));



    }

    /**
     * handleReaderTime truncates the numeric result to an int; codes other than 200 leave the
     * callback uncalled.
     */
    public void fetchReaderTime(BaseScope scope, ResultCallback<Integer> callback) {
        requestReaderTime()
                .compose(ResponseTransformer::transform)
                .as(g.c(scope))
                .b(bookUpdates -> handleReaderTime(callback, bookUpdates), e -> onReaderTimeError(callback, e));

    }

    /**
     * The callback only ever receives a Boolean through onSuccess. It gets true once the account
     * from a 200 response has been saved through MyApplication.saveConfig, and false for any other
     * code or for an error; onError is never called.
     */
    public void refreshUserInfo(BaseScope scope, ResultCallback<Boolean> callback) {
        fetchUserInfo()
                .compose(ResponseTransformer::transform)
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer.create(Boolean.FALSE))
                .as(g.c(scope))
                .b(userInfo -> handleUserInfo(callback, userInfo), e -> onUserInfoError(callback, e));


    }

    /**
     * Each list that observeDramaHistories emits reaches the callback, with null replaced by an
     * empty list.
     */
    public void loadLocalRecords(BaseScope scope, ResultCallback<List<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail>> callback) {
        BookManager.getInstance().observeDramaHistories()
                .compose(ResponseTransformer::transform)
                .as(g.c(scope))
                .b(books -> handleLocalRecords(callback, books), e -> onLocalRecordsError(callback, e));
    }

    /**
     * Same flow as loadLocalRecords for play history, but handlePlayRecords and onPlayRecordsError
     * call the callback without a null check, so a non-null callback is required here.
     */
    public void loadLocalPlayRecords(BaseScope scope, ResultCallback<List<BookPlayBean>> callback) {
        BookManager.getInstance().observePlayHistories()
                .compose(ResponseTransformer::transform)
                .as(g.c(scope))
                .b(books -> handlePlayRecords(callback, books), e -> onPlayRecordsError(callback, e));


    }

    public void loadLocalBooks(BaseScope scope, ResultCallback<List<BookBean>> callback) {
        BookManager.getInstance().observeBooks()
                .compose(ResponseTransformer::transform)
                .as(g.c(scope))
                .b(books -> handleLocalBooks(callback, books), e -> onLocalBooksError(callback, e));


    }

    /**
     * zip pairs the last read book with the last played one, and pickLatestRecord keeps one of
     * them. Errors reach the callback with the exception message rather than null.
     */
    public void loadMergedHistory(LifecycleOwner owner, ResultCallback<Object> callback) {
        Observable.zip(
                        BookManager.getInstance().observeLastReadBook(),
                        BookManager.getInstance().observeLastPlayBook(),
                        (readBook, playBook) -> pickLatestRecord(readBook, playBook)
                )
                .compose(ResponseTransformer::transform)
                .as(g.a(owner))
                .b(callback::onSuccess, e -> onMergeError(callback, e));

    }

    /**
     * chapterNo is left out of the body when StringUtil.isBlank(chapterNo) holds. bookId and type are
     * always sent.
     */
    public Observable<HttpResultBean<String>> postBookSync(String bookId, String chapterNo, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        // The chapter key is left out rather than sent blank. syncBookCollection passes "0", so
        // its requests always include chapterNo.
        if (!StringUtil.isBlank(chapterNo)) {
            params.put("chapterNo", chapterNo);
        }
        params.put("type", type);
        return createRetrofit("https://backend.example").create(BookApi.class)
                .syncCollectBook(params);
    }

    /**
     * Code 200 stores the row under the current uid and passes the server's result, cast to
     * String, to the callback. Code 666 stores the row under "0" and passes null. Any other code
     * stores nothing and leaves the callback uncalled.
     */
    private void handleBookSaved(BookBean book, ResultCallback callback, HttpResultBean bookUpdate) {

        if (bookUpdate.getCode() == 200) {
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            saveBookRecord(book, userInfoManager.getUid());
            if (callback != null) {
                callback.onSuccess((String) bookUpdate.getResult());
            }
        } else if (bookUpdate.getCode() == 666) {
            saveBookRecord(book, "0");
            if (callback != null) {
                callback.onSuccess(null);
            }
        }

    }
    /**
     * A failed request adds no local row under either uid.
     */
    private static void onSaveBookError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }
    /**
     * Uses the same split on the code as handleBookSaved, but both codes answer with the caller's
     * original list, which is also what deleteBookCollects receives.
     */
    private static void handleBookListSynced(List books, ResultCallback callback, HttpResultBean bookUpdate) {

        if (bookUpdate.getCode() == 200) {
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            BookManager.getInstance().deleteBookCollects(books, userInfoManager.getUid());
            if (callback != null) {
                callback.onSuccess(books);
            }
        } else if (bookUpdate.getCode() == 666) {
            BookManager.getInstance().deleteBookCollects(books, "0");
            if (callback != null) {
                callback.onSuccess(books);
            }
        }

    }
    private static void onSyncBookListError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    private static void handleUserInfo(ResultCallback callback, HttpResultBean userInfo) {

        if (userInfo.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount userAccount = (com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) userInfo.getResult();
            MyApplication.getInstance().saveConfig(userAccount);
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(false);
            }
        }

    }
    private static void onUserInfoError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onSuccess(false);
        }

    }

    private static void handleLocalRecords(ResultCallback callback, List books) {
        if (callback != null) {
            callback.onSuccess(books == null ? new ArrayList<>() : books);
        }
    }
    private static void onLocalRecordsError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }
    private static void handlePlayRecords(ResultCallback callback, List books) {
        callback.onSuccess(books == null ? new ArrayList<>() : books);
    }

    private static void onPlayRecordsError(ResultCallback callback, Throwable e) {
        callback.onError(null);
    }

    private static void handleLocalBooks(ResultCallback callback, List books) {
        if (callback != null) {
            callback.onSuccess(books == null ? new ArrayList<>() : books);
        }
    }
    private static void onLocalBooksError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    /**
     * An item whose id is null counts as missing. If only one item is present it wins, and if both
     * are missing the result is null. With both present, the larger getLastRead wins and a tie
     * goes to the play record: 7 against 5 returns bookBean, while 5 against 5 returns
     * bookPlayBean.
     */
    private static Parcelable pickLatestRecord(BookBean bookBean, BookPlayBean bookPlayBean) {
        return bookBean.getId() == null
                ? (bookPlayBean.getId() == null ? null : bookPlayBean)
                : (bookPlayBean.getId() == null ? bookBean
                : (bookBean.getLastRead() > bookPlayBean.getLastRead() ? bookBean : bookPlayBean));
    }

    private static void onMergeError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Only code 200 reaches the callback, and never with a null list.
     */
    private static void handleCollectBooks(ResultCallback callback, HttpResultBean bookUpdates) {
        if (bookUpdates.getCode() == 200) {
            List<BookHistoryItem> result = (List<BookHistoryItem>) bookUpdates.getResult();
            if (result == null) {
                if (callback != null) {
                    callback.onSuccess(new ArrayList<>());
                }
                return;
            }

            if (callback != null) {
                callback.onSuccess(result);
            }


        }
    }
    private static void onCollectError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    /**
     * The result is cast to Double and truncated, so 125.9 becomes 125. A null or non-Double
     * result throws inside the try, is reported to CrashReport, and the callback is not called.
     */
    private static void handleReaderTime(ResultCallback callback, HttpResultBean bookUpdates) {
        if (bookUpdates.getCode() == 200) {
            try {
                Double result = (Double) bookUpdates.getResult();
                int readerTime = result.intValue();
                callback.onSuccess(readerTime);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

        }


    }

    private static void onReaderTimeError(ResultCallback callback, Throwable e) {
        callback.onError(null);
    }

    /**
     * Unlike handleReaderTime, a result that cannot be read as a Double still produces an answer,
     * with readerTime left at 0.
     */
    private void handleReaderTimeCount(ResultCallback callback, HttpResultBean bookUpdate) {
        if (bookUpdate.getCode() == 200) {

            int readerTime = 0;
            try {
                Double result = (Double) bookUpdate.getResult();
                readerTime = result.intValue();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            if (callback != null) {
                callback.onSuccess(readerTime);
            }
        }

    }

    private static void onReaderTimeCountError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    /**
     * Posts to the reader-time sync endpoint and answers through handleReaderTimeCount; the call
     * is bound to a LifecycleOwner instead of a BaseScope.
     */
    public void loadReaderTimeCount(LifecycleOwner owner, ResultCallback<Integer> callback) {
        syncReaderTime()
                .compose(ResponseTransformer::transform)
                .as(g.a(owner))
                .b(bookUpdate -> handleReaderTimeCount(callback, bookUpdate), e -> onReaderTimeCountError(callback, e))
        ;
    }

    private void upsertDramaRecord(com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail historyItem) {

        List<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail> bookDetails = BookManager.getInstance().getAllDramaHistories();
        // Once 200 or more histories exist, the last one in getAllDramaHistories order is deleted
        // before the upsert, so an insert made at 200 rows leaves 200.
        if (bookDetails.size() >= 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail bookDetail = bookDetails.get(bookDetails.size() - 1);
            BookManager.getInstance().deleteDramaHistory(bookDetail.getId() + "");
        }

        com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail detail = BookManager.getInstance()
                .getDramaHistory(historyItem.getId()+"");
        // A new row gets lastRead set to the current time formatted as yyyy-MM-dd HH:mm:ss and is
        // saved as given.
        if (detail == null) {
            historyItem.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            BookManager.getInstance().saveDramaHistory(historyItem);
        } else {
            try {
                // The new item and the stored row go through BeanCopyUtil.copyProperties, and the
                // stored row then gets a fresh lastRead before it is saved. If the copy throws, it
                // is reported to CrashReport and nothing is saved.
                BeanCopyUtil.copyProperties(historyItem, detail);
                detail.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                BookManager.getInstance().saveDramaHistory(detail);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Every step runs inside one try, so a storage failure only reaches CrashReport;
     * handleBookSaved and saveBookProgress still answer onSuccess afterwards.
     */
    private void saveBookRecord(BookBean book, String userId) {
        try {
            List<BookHistoryItem> bookCollectHistories = BookManager.getInstance()
                    .getActiveBookCollectsByUid(userId);
            // Only the active rows of userId count toward the 200 cap, and the last of them is
            // deleted by its bookId.
            if (bookCollectHistories.size() >= 200) {
                BookHistoryItem historyItem = bookCollectHistories.get(bookCollectHistories.size() - 1);
                BookManager.getInstance().deleteBookCollect(historyItem.getBookId(), userId);
            }
            BookHistoryItem bookCollect = BookManager.getInstance().getBookCollect(book.getId(), userId);
            // The bean copy runs first, so the setters after it decide the string id (taken from
            // the current hutool millisecond), the uid, the bookId, the updateTime and the
            // formatted createTime, whatever the copy wrote.
            if (bookCollect == null) {
                BookHistoryItem newBookCollect = new BookHistoryItem();
                BeanCopyUtil.copyProperties(book, newBookCollect);
                newBookCollect.setId(cn.hutool.core.date.DateUtil.current() + "");
                newBookCollect.setUid(userId);
                newBookCollect.setBookId(book.getId());
                newBookCollect.setUpdateTime(book.getUpdateTime());
                newBookCollect.setCreateTime(com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                BookManager.getInstance().saveBookCollect(newBookCollect, userId);
            } else {
                BeanCopyUtil.copyProperties(book, bookCollect);
                bookCollect.setUid(userId);
                bookCollect.setBookId(book.getId());
                bookCollect.setUpdateTime(book.getUpdateTime());
                // Resets delete to 0, the value that RemoteMergeCallback and syncDramaProgress
                // treat as live.
                bookCollect.setDelete(0);
                BookManager.getInstance().saveBookCollect(bookCollect, userId);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Uses the same upsert scheme as saveBookRecord for drama collects, keyed by dramaId as text.
     * The trim and the lookup sit outside any try, so their exceptions propagate to
     * saveDramaRecord.
     */
    private void saveDramaProgress(BookshelfItem collectBookItem, String userId) {
        List<BookshelfItem> bookshelfItemList = BookManager.getInstance()
                .getActiveDramaCollectsByUid(userId);
        if (bookshelfItemList.size() >= 200) {
            BookshelfItem bookshelfItem = bookshelfItemList.get(bookshelfItemList.size() - 1);
            BookManager.getInstance().deleteDramaCollect(bookshelfItem.getDramaId() + "", userId);
        }
        BookshelfItem dramaCollect = BookManager.getInstance()
                .getDramaCollect(collectBookItem.getDramaId() + "", userId);
        if (dramaCollect == null) {
            // A new row gets a numeric id and createTime from System.currentTimeMillis, while
            // lastRead is stored as formatted text.
            collectBookItem.setId(System.currentTimeMillis());
            collectBookItem.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            collectBookItem.setCreateTime(System.currentTimeMillis());
            BookManager.getInstance().saveDramaCollect(collectBookItem, userId);
        } else {
            try {
                BeanCopyUtil.copyProperties(collectBookItem, dramaCollect);
                dramaCollect.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                // Clearing the flag keeps this row in the set that syncDramaProgress saves.
                dramaCollect.setDelete(0);
                BookManager.getInstance().saveDramaCollect(dramaCollect, userId);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }


}
