/*
 * Loads the user's collected books and reading time from a shared repository and forwards them to
 * the fragment. Loading replaces the list held in one reused data object. Deleting syncs the
 * chosen items through the repository and, on success, removes them from that same list, so a
 * deletion works on the list stored by the last load. A failed deletion is reported and shown as a
 * toast, and a failed reading-time fetch is reported.
 */
package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.UserCollectBookData;
import com.renrazo.jly.bookshelf.view.CollectBookFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

public class CollectBookPresenter extends BasePresenter<CollectBookFragment> {
    private final static BookRepository2 repository = new BookRepository2();
    UserCollectBookData collectData = new UserCollectBookData();//收藏的书籍
    /**
     * 构造方法
     *
     * @param lifecycleOwner 生命周期拥有者
     */
    public CollectBookPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadCollection(UserCollectBookData.Event event) {
        // Passes the current user id from UserInfoManager; a failed load is ignored, so the view
        // keeps what it last showed.
        repository.loadCollectBooks(this, UserInfoManager.getInstance().getUid(), false, new ResultCallback<List<BookHistoryItem>>() {
            @Override
            public void onSuccess(List<BookHistoryItem> data) {
                collectData.setEvent(event);
                collectData.setUserBookCollectBean(data);
                view.setData(collectData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
    public void deleteCollection(List<BookHistoryItem> items, UserCollectBookData.Event event) {
        repository.syncBookCollection(items, this, new ResultCallback<List<BookHistoryItem>>() {
            @Override
            public void onSuccess(List<BookHistoryItem> data) {
                collectData.setEvent(event);
                // Removal uses BookHistoryItem.equals, and the list from onSuccess is not used.
                collectData.getUserBookCollectBean().removeAll(items);
                view.setData(collectData);
            }
            @Override
            public void onError(String message) {
                // Inside the anonymous callback, this is the callback object, not the presenter.
                CallbackUtils.reportError(this, message);
                ToastUtils.showToast("网络异常，请检查网络联连后重试");
            }
        });
    }
    public void loadCollectCount() {
        // Fetches the reading time and passes it to setReadTime; failures go to
        // CallbackUtils.reportError with the message.
        repository.fetchReaderTime(this, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                view.setReadTime(data);
            }

            @Override
            public void onError(String message) {
                CallbackUtils.reportError(this, message);
            }
        });
    }
}
