/*
 * Loads the current user's collected dramas from a shared repository into one reused data object
 * and shows it. Deleting saves the chosen dramas through the repository and then removes them from
 * that cached list. The caller's event is stored with the data so the fragment receives both;
 * errors from either call are ignored.
 */
package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.UserCollectDramaData;
import com.renrazo.jly.bookshelf.view.CollectDramaFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

public class CollectDramaPresenter extends BasePresenter<CollectDramaFragment> {
    private final static BookRepository2 repository = new BookRepository2();
    UserCollectDramaData dramaData = new UserCollectDramaData();//收藏的短剧
    /**
     * 构造方法
     *
     * @param lifecycleOwner 生命周期拥有者
     */
    public CollectDramaPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadDramaCollection(UserCollectDramaData.Event event) {
        // The user id is read from UserInfoManager on each call.
        repository.loadDramaProgress(this, UserInfoManager.getInstance().getUid(), false, new ResultCallback<List<BookshelfItem>>() {
            @Override
            public void onSuccess(List<BookshelfItem> data) {
                dramaData.setEvent(event);
                dramaData.setUserDramaCollectBean(data);
                view.setData(dramaData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
    public void deleteDramaCollection(List<BookshelfItem> items, UserCollectDramaData.Event event) {
        repository.saveDramaProgresses(items, this, new ResultCallback<List<BookshelfItem>>() {
            @Override
            public void onSuccess(List<BookshelfItem> data) {
                dramaData.setEvent(event);
                // Removal matches by BookshelfItem.equals and edits the list stored by the last
                // load in place.
                dramaData.getUserDramaCollectBean().removeAll(items);
                view.setData(dramaData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
}
