package com.renrazo.jly.model;

import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.F3.h;
import com.bytedance.sdk.commonsdk.biz.proguard.H3.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.i;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.w;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.x;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.y;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.s;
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
 * Repository for reading history, favorites and drama progress. Rows are kept locally through
 * h.P() and synced to the server through BookApi. Local rows are keyed by a user id, and "0" holds
 * rows saved without a signed-in user. Callbacks receive b on success and a on failure. Caught
 * exceptions are posted to the crash reporter.
 */
public class BookRepository2 extends HttpClientBase {

    static {
        LogFactory.getLog(BookRepository2.class);
    }

    /**
     * All endpoints are POST. Only syncCollectBook sends a body: the bookId, optional chapterNo
     * and type map built in postBookSync.
     */
    interface BookApi {
        @POST("/api/user/book/syncUserCollectBook")
        Observable<HttpResultBean<String>> syncCollectBook(@Body Map<String, Object> maps);

        @POST("/api/user/book/getUserCollectBookList")
        Observable<HttpResultBean<List<w>>> getCollectBookList();

        @POST("/api/user/book/syncUserReaderTime")
        Observable<HttpResultBean<Object>> syncUserReaderTime();

        @POST("/api/user/book/getUserReaderTime")
        Observable<HttpResultBean<Object>> getReaderTime();

        @POST("/api/user/getUserInfo")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.d3.b>> getUserInfo();
    }

    /**
     * Always a new instance; nothing is cached between calls.
     */
    public static BookRepository2 newInstance() {
        return new BookRepository2();
    }

    /**
     * When a_2.b().c() holds, the chapter is posted first and the row is stored only after the
     * server answers. Otherwise the row is stored under "0" and the callback gets b(null) at once,
     * without a request.
     */
    public void saveBookProgress(BookBean book, BaseScope scope, i<String> callback) {

        a_2 userInfoManager = a_2.b();
        if (userInfoManager.c()) {
            // Type "1" is sent with a single book id. Batch uploads also use "1", with
            // comma-joined ids and chapters.
            postBookSync(book.getId(), book.getChapter() + "", "1")
                    .compose(s::a)
                    .as(g.c(scope))
                    .b(bookUpdate -> handleBookSaved(book, callback, bookUpdate), e -> onSaveBookError(callback, e));
        } else {
            saveBookRecord(book, "0");
            if (callback != null) {
                callback.b(null);
            }
        }
    }

    /**
     * Exceptions only reach the crash reporter here; the callback is not called on failure.
     */
    public void saveDrama(DJXDrama drama, BaseScope scope, i<String> callback) {
        try {
            com.bytedance.sdk.commonsdk.biz.proguard.d3.h historyItem = new com.bytedance.sdk.commonsdk.biz.proguard.d3.h();
            copyDramaToRecord(drama, historyItem);
            upsertDramaRecord(historyItem);
            if (callback != null) {
                callback.b(null);
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The row's uid and the saveDramaProgress key both come from a_2.b().g(), so the row is stored
     * under the same id it carries.
     */
    public void saveDramaRecord(DJXDrama drama, BaseScope scope, i<String> callback) {
        try {
            String userId = a_2.b().g();
            y collectBookItem = new y();
            copyDramaToProgress(drama, collectBookItem);
            collectBookItem.setUid(userId);

            saveDramaProgress(collectBookItem, a_2.b().g());

            if (callback != null) {
                callback.b(null);
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * On success the same list is echoed back. On failure a(null) is sent before the exception is
     * reported.
     */
    public void saveDramaRecords(List<com.bytedance.sdk.commonsdk.biz.proguard.d3.h> records,
            i<List<com.bytedance.sdk.commonsdk.biz.proguard.d3.h>> callback) {
        try {
            h.P().q(records);
            if (callback != null) {
                callback.b(records);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * The drama id becomes the history row's own id, so one drama maps to at most one row looked
     * up by M(id). isFavor is written through both setFavor and setIsFavor.
     */
    public void copyDramaToRecord(DJXDrama drama, com.bytedance.sdk.commonsdk.biz.proguard.d3.h historyItem) {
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

    /**
     * Here the drama id goes to dramaId, not id. The progress row's own id is assigned separately:
     * current millis in saveDramaProgress, a new value when guest rows are merged.
     */
    public void copyDramaToProgress(DJXDrama drama, y collectBookItem) {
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

    /**
     * Reverse of copyDramaToRecord. Only getIsFavor feeds isFavor; the value set through setFavor
     * is not read back.
     */
    public void copyRecordToDrama(com.bytedance.sdk.commonsdk.biz.proguard.d3.h historyItem, DJXDrama drama) {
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

    /**
     * Reverse of copyDramaToProgress: dramaId goes back into drama.id.
     */
    public void copyProgressToDrama(y collectBookItem, DJXDrama drama) {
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
     * Same contract as saveDramaRecords: the list is echoed on success, a(null) on failure.
     */
    public void saveBookRecords(List<BookBean> books, i<List<BookBean>> callback) {
        try {
            h.P().s(books);
            if (callback != null) {
                callback.b(books);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    public void saveBookFavorites(List<x> collectBooks, BaseScope scope, i<List<x>> callback) {
        try {
            h.P().k(collectBooks, a_2.b().g());
            if (callback != null) {
                callback.b(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }


    public void saveDramaProgresses(List<y> books, BaseScope scope, i<List<y>> callback) {
        try {
            h.P().n(books, a_2.b().g());
            if (callback != null) {
                callback.b(books);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Reads the stored row for this drama and user, writes it back through n, and answers with a
     * one-element list.
     */
    public void fetchDramaProgress(String dramaId, BaseScope scope, i<List<y>> callback) {
        try {

            y bookshelfItem = h.P().I(dramaId,
                    a_2.b().g());
            List<y> bookshelfItemList = new ArrayList<>();
            bookshelfItemList.add(bookshelfItem);
            h.P().n(bookshelfItemList, a_2.b().g());
            if (callback != null) {
                callback.b(bookshelfItemList);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    public void saveBookPlayRecords(List<BookPlayBean> playBooks, i<List<BookPlayBean>> callback) {
        try {
            h.P().r(playBooks);
            if (callback != null) {
                callback.b(playBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Uploads favorites as one request, with ids joined by commas, e.g. ids 12 and 34 give
     * "12,34". Without a signed-in user the list is only stored under "0".
     */
    public void syncBookCollection(List<w> books, BaseScope scope, i<List<w>> callback) {
        a_2 userInfoManager = a_2.b();
        if (userInfoManager.c()) {
            List<String> bookIds = new ArrayList<>();
            for (w book : books) {
                bookIds.add(book.getId());
            }
            // An empty list sends no request and reports a(null), not an empty success.
            if (bookIds.isEmpty()) {
                if (callback != null) {
                    callback.a(null);
                }
                return;
            }
            // chapterNo "0" is non-empty, so it is always included in the body. Type "2" marks
            // this batch request.
            postBookSync(String.join(",", bookIds), "0", "2")
                    .compose(s::a)
                    .as(g.c(scope))
                    .b(bookUpdate -> handleBookListSynced(books, callback, bookUpdate), e -> onSyncBookListError(callback, e));
        } else {
            try {
                h.P().l(books, "0");
                if (callback != null) {
                    callback.b(books);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.a(null);
                }
                CrashReport.postCatchedException(e);
            }
        }

    }

    /**
     * isAll picks between two queries for the same uid: L when true, K when false.
     */
    public void loadDramaProgress(BaseScope scope, String uid, boolean isAll, i<List<y>> callback) {
        try {

            List<y> collectBooks = isAll ?
                    h.P().L(uid) :
                    h.P().K(uid);
            if (callback != null) {
                callback.b(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    public void loadBookShelf(BaseScope scope, String uid, boolean isAll, i<List<x>> callback) {
        try {
            List<x> collectBooks = h.P().D(uid);
            if (callback != null) {
                callback.b(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * isAll picks H when true and F when false. saveBookRecord caps the size of the F list.
     */
    public void loadCollectBooks(BaseScope scope, String uid, boolean isAll, i<List<w>> callback) {
        try {
            List<w> collectBooks = isAll ? h.P().H(uid) :
                    h.P().F(uid);
            if (callback != null) {
                callback.b(collectBooks);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.a(null);
            }
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Each request builds a new Retrofit client and API proxy. The four fetch methods below share
     * this pattern.
     */
    public Observable<HttpResultBean<List<w>>> fetchCollectBookList() {
        return createRetrofit("https://backend.example").create(BookApi.class)
                .getCollectBookList();
    }

    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.d3.b>> fetchUserInfo() {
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


    /**
     * Chain: guest favorites (uid "0") are read first, then the user's favorites, then the server
     * list. The merged set is written locally and uploaded. The merged set is shared by every
     * stage of the chain.
     */
    public void syncCollectBooks(BaseScope scope, String uid, i<List<w>> callback) {
        // 合并游客收藏、登录用户收藏与服务器收藏后上传
        HashSet merged = new HashSet<>();
        loadCollectBooks(scope, "0", false, new CollectSyncCallback(this, scope, uid, merged, callback));
    }

    /**
     * Guest progress rows are moved to uid and merged with the user's rows. Only rows with delete
     * == 0 are written through h0 and reported. When both lists are empty, nothing is written and
     * the callback is not called.
     */
    public void syncDramaProgress(BaseScope scope, String uid, i<List<y>> callback) {
        loadDramaProgress(scope, "0", false, new i<List<y>>() {
            private final HashSet books = new HashSet();

            @Override
            public void b(List<y> oldBookshelfItems) {
                loadDramaProgress(scope, uid, true, new i<List<y>>() {
                    @Override
                    public void b(List<y> bookshelfItems) {
                        if (bookshelfItems != null) {
                            // The user's rows go in first. HashSet.addAll keeps an element already
                            // present, so on equal entries the user's row wins over the guest row.
                            books.addAll(new HashSet<>(bookshelfItems));
                        }
                        if (oldBookshelfItems != null) {
                            for (y bookshelfItem : oldBookshelfItems) {
                                // Guest rows get a fresh id and the new uid before merging, so
                                // they are stored as the user's own rows.
                                bookshelfItem.setId(cn.hutool.core.date.a_2.f());
                                bookshelfItem.setUid(uid);
                            }
                            books.addAll(new HashSet<>(oldBookshelfItems));
                        }
                        if (!books.isEmpty()) {
                            List<y> updateDramas = new ArrayList<>();
                            for (Object bookObj : books) {
                                y _book = (y) bookObj;
                                if (_book.getDelete() == 0) {
                                    updateDramas.add(_book);
                                }
                            }
                            h.P().h0(updateDramas, uid);
                            if (callback != null) {
                                callback.b(updateDramas);
                            }
                        }
                    }

                    @Override
                    public void a(String message) {
                        com.bytedance.sdk.commonsdk.biz.proguard.b3.h.a(this, message);
                    }
                });
            }

            @Override
            public void a(String message) {
                com.bytedance.sdk.commonsdk.biz.proguard.b3.h.a(this, message);
            }
        });
    }

    /**
     * Only code 200 reaches the callback, with a null result turned into an empty list. Other
     * codes give no callback; a transport error gives a(null).
     */
    public void fetchCollectBooks(BaseScope scope, i<List<w>> callback) {
        fetchCollectBookList()
                .compose(s::a)
                .as(g.c(scope))
                .b(bookUpdates -> handleCollectBooks(callback, bookUpdates), e -> onCollectError(callback, e));



    }

    /**
     * The untyped result is read as a Double and truncated, e.g. 125.7 gives 125. A non-200 code
     * or a failed cast calls nothing.
     */
    public void fetchReaderTime(BaseScope scope, i<Integer> callback) {
        requestReaderTime()
                .compose(s::a)
                .as(g.c(scope))
                .b(bookUpdates -> handleReaderTime(callback, bookUpdates), e -> onReaderTimeError(callback, e));

    }

    /**
     * Always ends in b: true after the account is stored in the app config, false for any other
     * code or error.
     */
    public void refreshUserInfo(BaseScope scope, i<Boolean> callback) {
        fetchUserInfo()
                .compose(s::a)
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.c3.e.f(Boolean.FALSE))
                .as(g.c(scope))
                .b(userInfo -> handleUserInfo(callback, userInfo), e -> onUserInfoError(callback, e));


    }

    public void loadLocalRecords(BaseScope scope, i<List<com.bytedance.sdk.commonsdk.biz.proguard.d3.h>> callback) {
        h.P().O()
                .compose(s::a)
                .as(g.c(scope))
                .b(books -> handleLocalRecords(callback, books), e -> onLocalRecordsError(callback, e));
    }

    public void loadLocalPlayRecords(BaseScope scope, i<List<BookPlayBean>> callback) {
        h.P().x()
                .compose(s::a)
                .as(g.c(scope))
                .b(books -> handlePlayRecords(callback, books), e -> onPlayRecordsError(callback, e));


    }

    public void loadLocalBooks(BaseScope scope, i<List<BookBean>> callback) {
        h.P().A()
                .compose(s::a)
                .as(g.c(scope))
                .b(books -> handleLocalBooks(callback, books), e -> onLocalBooksError(callback, e));


    }

    /**
     * Pairs the latest read book with the latest play record and emits whichever pickLatestRecord
     * chooses. The pipeline is bound to the owner's lifecycle.
     */
    public void loadMergedHistory(LifecycleOwner owner, i<Object> callback) {
        Observable.zip(
                        h.P().z(),
                        h.P().w(),
                        (readBook, playBook) -> pickLatestRecord(readBook, playBook)
                )
                .compose(s::a)
                .as(g.a(owner))
                .b(callback::b, e -> onMergeError(callback, e));

    }

    /**
     * chapterNo is left out of the body when StringUtil.f(chapterNo) holds. bookId and type are
     * always sent.
     */
    public Observable<HttpResultBean<String>> postBookSync(String bookId, String chapterNo, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        if (!StringUtil.f(chapterNo)) {
            params.put("chapterNo", chapterNo);
        }
        params.put("type", type);
        return createRetrofit("https://backend.example").create(BookApi.class)
                .syncCollectBook(params);
    }

    /**
     * Code 200 stores the row under the current user id and passes the server string on. Code 666
     * stores it under "0" and reports b(null). Any other code stores nothing and calls nothing.
     */
    private void handleBookSaved(BookBean book, i callback, HttpResultBean bookUpdate) {

        if (bookUpdate.getCode() == 200) {
            a_2 userInfoManager = a_2.b();
            saveBookRecord(book, userInfoManager.g());
            if (callback != null) {
                callback.b((String) bookUpdate.getResult());
            }
        } else if (bookUpdate.getCode() == 666) {
            saveBookRecord(book, "0");
            if (callback != null) {
                callback.b(null);
            }
        }

    }
    private static void onSaveBookError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(null);
        }
    }
    /**
     * Same code handling as handleBookSaved, but both stored branches report the list itself.
     */
    private static void handleBookListSynced(List books, i callback, HttpResultBean bookUpdate) {

        if (bookUpdate.getCode() == 200) {
            a_2 userInfoManager = a_2.b();
            h.P().l(books, userInfoManager.g());
            if (callback != null) {
                callback.b(books);
            }
        } else if (bookUpdate.getCode() == 666) {
            h.P().l(books, "0");
            if (callback != null) {
                callback.b(books);
            }
        }

    }
    private static void onSyncBookListError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(null);
        }
    }

    private static void handleUserInfo(i callback, HttpResultBean userInfo) {

        if (userInfo.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.d3.b userAccount = (com.bytedance.sdk.commonsdk.biz.proguard.d3.b) userInfo.getResult();
            MyApplication.getInstance().saveConfig(userAccount);
            if (callback != null) {
                callback.b(true);
            }
        } else {
            if (callback != null) {
                callback.b(false);
            }
        }

    }
    private static void onUserInfoError(i callback, Throwable e) {
        if (callback != null) {
            callback.b(false);
        }

    }

    /**
     * A null list is replaced with an empty one, so callers never receive null here.
     */
    private static void handleLocalRecords(i callback, List books) {
        if (callback != null) {
            callback.b(books == null ? new ArrayList<>() : books);
        }
    }
    private static void onLocalRecordsError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(null);
        }
    }
    private static void handlePlayRecords(i callback, List books) {
        callback.b(books == null ? new ArrayList<>() : books);
    }

    private static void onPlayRecordsError(i callback, Throwable e) {
        callback.a(null);
    }

    private static void handleLocalBooks(i callback, List books) {
        if (callback != null) {
            callback.b(books == null ? new ArrayList<>() : books);
        }
    }
    private static void onLocalBooksError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(null);
        }
    }

    /**
     * A null id means "no record". Both absent gives null, one absent gives the other. Both
     * present compares getLastRead, and a tie goes to the play record, e.g. 100 vs 100 returns
     * bookPlayBean.
     */
    private static Parcelable pickLatestRecord(BookBean bookBean, BookPlayBean bookPlayBean) {
        return bookBean.getId() == null
                ? (bookPlayBean.getId() == null ? null : bookPlayBean)
                : (bookPlayBean.getId() == null ? bookBean
                : (bookBean.getLastRead() > bookPlayBean.getLastRead() ? bookBean : bookPlayBean));
    }

    private static void onMergeError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(e.getMessage());
        }
    }

    private static void handleCollectBooks(i callback, HttpResultBean bookUpdates) {
        if (bookUpdates.getCode() == 200) {
            List<w> result = (List<w>) bookUpdates.getResult();
            if (result == null) {
                if (callback != null) {
                    callback.b(new ArrayList<>());
                }
                return;
            }

            if (callback != null) {
                callback.b(result);
            }


        }
    }
    private static void onCollectError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(null);
        }
    }

    private static void handleReaderTime(i callback, HttpResultBean bookUpdates) {
        if (bookUpdates.getCode() == 200) {
            try {
                Double result = (Double) bookUpdates.getResult();
                int readerTime = result.intValue();
                callback.b(readerTime);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

        }


    }

    private static void onReaderTimeError(i callback, Throwable e) {
        callback.a(null);
    }

    /**
     * Unlike handleReaderTime, a failed cast still reports 0 for code 200 rather than staying
     * silent.
     */
    private void handleReaderTimeCount(i callback, HttpResultBean bookUpdate) {
        if (bookUpdate.getCode() == 200) {

            int readerTime = 0;
            try {
                Double result = (Double) bookUpdate.getResult();
                readerTime = result.intValue();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            if (callback != null) {
                callback.b(readerTime);
            }
        }

    }

    private static void onReaderTimeCountError(i callback, Throwable e) {
        if (callback != null) {
            callback.a(null);
        }
    }

    public void loadReaderTimeCount(LifecycleOwner owner, i<Integer> callback) {
        syncReaderTime()
                .compose(s::a)
                .as(g.a(owner))
                .b(bookUpdate -> handleReaderTimeCount(callback, bookUpdate), e -> onReaderTimeCountError(callback, e))
        ;
    }

    /**
     * When 200 or more rows are stored, the last row of N() is deleted first. Only one row is
     * removed per call.
     */
    private void upsertDramaRecord(com.bytedance.sdk.commonsdk.biz.proguard.d3.h historyItem) {

        List<com.bytedance.sdk.commonsdk.biz.proguard.d3.h> bookDetails = h.P().N();
        if (bookDetails.size() >= 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.d3.h bookDetail = bookDetails.get(bookDetails.size() - 1);
            h.P().p(bookDetail.getId() + "");
        }

        // An existing row is updated in place with the new fields, so it keeps its stored
        // identity. Only lastRead is refreshed from the current time.
        com.bytedance.sdk.commonsdk.biz.proguard.d3.h detail = h.P()
                .M(historyItem.getId()+"");
        if (detail == null) {
            // lastRead is built from the current time with the pattern "yyyy-MM-dd HH:mm:ss".
            historyItem.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.h4.y.b(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            h.P().j0(historyItem);
        } else {
            try {
                BeanCopyUtil.copyProperties(historyItem, detail);
                detail.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.h4.y.b(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                h.P().j0(detail);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * The row limit is per user id: 200 rows under "0" do not affect a signed-in user's rows.
     */
    private void saveBookRecord(BookBean book, String userId) {
        try {
            List<w> bookCollectHistories = h.P()
                    .F(userId);
            if (bookCollectHistories.size() >= 200) {
                w historyItem = bookCollectHistories.get(bookCollectHistories.size() - 1);
                h.P().j(historyItem.getBookId(), userId);
            }
            // The lookup uses the book id, but a new row gets a fresh own id, so bookId is the key
            // used to match rows.
            w bookCollect = h.P().E(book.getId(), userId);
            if (bookCollect == null) {
                w newBookCollect = new w();
                BeanCopyUtil.copyProperties(book, newBookCollect);
                newBookCollect.setId(cn.hutool.core.date.a_2.f() + "");
                newBookCollect.setUid(userId);
                newBookCollect.setBookId(book.getId());
                newBookCollect.setUpdateTime(book.getUpdateTime());
                newBookCollect.setCreateTime(com.bytedance.sdk.commonsdk.biz.proguard.h4.y.b(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                h.P().e0(newBookCollect, userId);
            } else {
                BeanCopyUtil.copyProperties(book, bookCollect);
                bookCollect.setUid(userId);
                bookCollect.setBookId(book.getId());
                bookCollect.setUpdateTime(book.getUpdateTime());
                // Clearing delete makes a previously deleted favorite visible again when it is
                // read or saved once more.
                bookCollect.setDelete(0);
                h.P().e0(bookCollect, userId);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Same 200-row limit as saveBookRecord, keyed by dramaId and user id.
     */
    private void saveDramaProgress(y collectBookItem, String userId) {
        List<y> bookshelfItemList = h.P()
                .K(userId);
        if (bookshelfItemList.size() >= 200) {
            y bookshelfItem = bookshelfItemList.get(bookshelfItemList.size() - 1);
            h.P().m(bookshelfItem.getDramaId() + "", userId);
        }
        y dramaCollect = h.P()
                .J(collectBookItem.getDramaId() + "", userId);
        if (dramaCollect == null) {
            // A new row's id is the current time in millis, so two inserts in the same millisecond
            // would share an id.
            collectBookItem.setId(System.currentTimeMillis());
            collectBookItem.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.h4.y.b(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            collectBookItem.setCreateTime(System.currentTimeMillis());
            h.P().g0(collectBookItem, userId);
        } else {
            try {
                BeanCopyUtil.copyProperties(collectBookItem, dramaCollect);
                dramaCollect.setLastRead(com.bytedance.sdk.commonsdk.biz.proguard.h4.y.b(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                dramaCollect.setDelete(0);
                h.P().g0(dramaCollect, userId);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }


}
