/*
 * Final link of the collection sync. It merges the user's local rows, the server list and the "0"
 * rows, re-owned to the target uid, into the shared set. It keeps the rows whose delete flag is 0,
 * saves them locally under uid, and posts their ids and chapters in a single type "1" request. The
 * caller's callback receives the saved list only after a 200 response.
 */
package com.renrazo.jly.model;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.HttpResultBean;
import com.rxjava.rxlife.g;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class RemoteMergeCallback implements ResultCallback<List<BookHistoryItem>> {
    final RemoteFetchCallback fetchCallback;
    final List fetchedList;

    RemoteMergeCallback(RemoteFetchCallback fetchCallback, List remoteBooks) {
        this.fetchCallback = fetchCallback;
        this.fetchedList = remoteBooks;
    }

    /**
     * A code other than 200 leaves the callback uncalled, even though the local save has already
     * taken place.
     */
    private static void handleRemoteMerge(ResultCallback callback, ArrayList updateBooks, HttpResultBean bookUpdate) {
        if (bookUpdate.getCode() == 200) {
            if (callback != null) {
                callback.onSuccess(updateBooks);
            }
        }

    }
    /**
     * Unlike the earlier links, this error path passes the exception message on to the caller's
     * callback.
     */
    private static void onRemoteMergeError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onSuccess(List<BookHistoryItem> serverBooks) {
        // 收集三部分数据
        HashSet books = fetchCallback.syncCallback.merged;

        // 部分1：本地登录用户的收藏列表（上一步获取）
        if (fetchedList != null) {
            // The order of adding matters: HashSet.addAll keeps an element that is already
            // present. Where rows are equal under BookHistoryItem.equals, the user's local row
            // wins over the server copy, and both win over a re-owned "0" row.
            books.addAll(new HashSet(fetchedList));
        }

        // 部分2：服务器接口获取的收藏列表
        if (serverBooks != null) {
            books.addAll(new HashSet(serverBooks));
        }

        // 部分3：本地游客的收藏列表（ID重新生成，归属当前用户）
        if (fetchCallback.pendingList != null) {
            // Guest rows get string ids counting up from the current hutool millisecond (5000
            // gives "5000", "5001", and so on) and take the target uid. The objects are changed in
            // place.
            long baseId = cn.hutool.core.date.DateUtil.current();
            int offset = 0;
            for (Object _book : fetchCallback.pendingList) {
                BookHistoryItem book = (BookHistoryItem) _book;
                book.setId((baseId + offset++) + "");
                book.setUid(fetchCallback.syncCallback.uid);
            }
            books.addAll(new HashSet(fetchCallback.pendingList));
        }

        // 第4步：同步到服务器（上传需要网络）
        List<String> bookIds = new ArrayList<>();
        // bookIndexs runs parallel to bookIds. Two live books with ids a and b at chapters 3 and 7
        // post bookId "a,b" and chapterNo "3,7".
        List<String> bookIndexs = new ArrayList<>();
        ArrayList<BookHistoryItem> updateBooks = new ArrayList<>();

        for (Object bookObj : books) {
            BookHistoryItem _book = (BookHistoryItem) bookObj;
            if (_book.getDelete() == 0) {
                bookIds.add(_book.getBookId());
                bookIndexs.add(_book.getChapter() + "");
                updateBooks.add(_book);
            }
        }

        // With no live rows, nothing is saved or posted and the caller's callback is never called.
        if (!bookIds.isEmpty()) {
            // 写入本地数据库
            BookManager.getInstance().saveBookCollects(updateBooks, fetchCallback.syncCallback.uid);

            // 上传到服务器
            fetchCallback.syncCallback.repository.postBookSync(String.join(",", bookIds),String.join(",", bookIndexs),"1")
                .compose(ResponseTransformer::transform)
                .as(g.c(fetchCallback.syncCallback.scope))
                .b(bookUpdate -> handleRemoteMerge(fetchCallback.syncCallback.callback, updateBooks, bookUpdate), e -> onRemoteMergeError(fetchCallback.syncCallback.callback, e));
        }
    }

    @Override
    public void onError(String message) {
        com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, message);
    }
}
