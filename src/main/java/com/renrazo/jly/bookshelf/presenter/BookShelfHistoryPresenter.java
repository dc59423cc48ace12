/*
 * Fetches the current user's bookshelf reading history through a shared repository and pushes it
 * to the fragment. Deleting saves the chosen entries through the repository and then trims the
 * cached list. Both paths store the caller's event on one reused data object before handing that
 * same instance to the view.
 */
package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.UserCollectBookHistoryData;
import com.renrazo.jly.bookshelf.view.BookShelfHistoryFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

public class BookShelfHistoryPresenter  extends BasePresenter<BookShelfHistoryFragment> {
    /**
     * Static, so every presenter of this class shares one repository instance.
     */
    private final static BookRepository2 repository = new BookRepository2();
    UserCollectBookHistoryData historyData = new UserCollectBookHistoryData();//书架阅读历史
    /**
     * 构造方法
     * @param lifecycleOwner 生命周期拥有者
     */
    public BookShelfHistoryPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    //获取阅读历史
    public void loadHistory(UserCollectBookHistoryData.Event event) {
        repository.loadBookShelf(this, UserInfoManager.getInstance().getUid(), false, new ResultCallback<List<CollectBookItem>>() {
            @Override
            public void onSuccess(List<CollectBookItem> data) {
                historyData.setEvent(event);
                historyData.setUserBookCollectHistoryBean(data);
                // The view gets the caller's event together with the list; errors in either call
                // are ignored and leave the view unchanged.
                view.setData(historyData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
    //删除阅读历史
    public void deleteHistory(List<CollectBookItem> items, UserCollectBookHistoryData.Event event){
        repository.saveBookFavorites(items, this, new ResultCallback<List<CollectBookItem>>() {
            @Override
            public void onSuccess(List<CollectBookItem> data) {
                historyData.setEvent(event);
                // removeAll matches by CollectBookItem.equals and edits the list from the last
                // successful load in place, instead of reloading.
                historyData.getUserBookCollectHistoryBean().removeAll(items);
                view.setData(historyData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
}
