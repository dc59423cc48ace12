/*
 * Second link of the collection sync. It keeps the "0" rows from the first load as pendingList,
 * and once every row for uid has arrived it starts the server fetch through fetchCollectBooks.
 * That fetch answers a RemoteMergeCallback, which reaches the uid, scope, merge set and outer
 * callback through the first link held here.
 */
package com.renrazo.jly.model;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;

import java.util.List;

class RemoteFetchCallback implements ResultCallback<List<BookHistoryItem>> {
    final CollectSyncCallback syncCallback;
    final List pendingList;

    RemoteFetchCallback(CollectSyncCallback syncCallback, List localBooks) {
        this.syncCallback = syncCallback;
        this.pendingList = localBooks;
    }

    @Override
    public void onSuccess(List<BookHistoryItem> remoteBooks) {
        // 第3步：从服务器接口获取数据（需要UI作用域）
        syncCallback.repository.fetchCollectBooks(syncCallback.scope, new RemoteMergeCallback(this, remoteBooks));
    }

    @Override
    public void onError(String message) {
        com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, message);
    }
}
