/*
 * First link of the chain that syncCollectBooks starts. It holds the repository, scope, target
 * uid, shared merge set and the caller's callback, which the later links read through this object.
 * On success it starts the load of every row for uid and passes the "0" rows on to
 * RemoteFetchCallback; errors go to CallbackUtils.reportError, not to the caller's callback.
 */
package com.renrazo.jly.model;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.rxjava.rxlife.BaseScope;

import java.util.HashSet;
import java.util.List;

/**
 * 第1步的回调：接收本地数据库中的游客收藏（uid="0"）
 */
class CollectSyncCallback implements ResultCallback<List<BookHistoryItem>> {
    final BookRepository2 repository;
    final BaseScope scope;
    final String uid;
    final HashSet merged;
    final ResultCallback callback;

    CollectSyncCallback(BookRepository2 repository, BaseScope scope, String uid, HashSet merged, ResultCallback callback) {
        this.repository = repository;
        this.scope = scope;
        this.uid = uid;
        this.merged = merged;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<BookHistoryItem> localList) {
        // 第2步：从本地数据库读取登录用户收藏（uid=userId）
        repository.loadCollectBooks(scope, uid, true, new RemoteFetchCallback(this, localList));
    }

    @Override
    public void onError(String message) {
        com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, message);
    }
}
