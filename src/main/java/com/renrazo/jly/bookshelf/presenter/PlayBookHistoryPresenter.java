/*
 * Shows the locally stored listening history and deletes selected entries, routing both through a
 * shared repository and a single reused data object. Loading replaces the stored list. Deleting
 * saves the chosen items through the repository and, on success, removes them from that list
 * before the fragment gets it again with the caller's event.
 */
package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.UserPlayBookHistoryData;
import com.renrazo.jly.bookshelf.view.PlayBookHistoryFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

public class PlayBookHistoryPresenter  extends BasePresenter<PlayBookHistoryFragment> {
    private final static BookRepository2 repository = new BookRepository2();
    UserPlayBookHistoryData playHistoryData = new UserPlayBookHistoryData();//播放历史

    /**
     * 构造方法
     *
     * @param lifecycleOwner 生命周期拥有者
     */
    public PlayBookHistoryPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    //获取听书历史数据
    public void loadPlayHistory(UserPlayBookHistoryData.Event event) {
        // No user id is passed, and a failed load is ignored, leaving the view as it was.
        repository.loadLocalPlayRecords(this, new ResultCallback<List<BookPlayBean>>() {
            @Override
            public void onSuccess(List<BookPlayBean> data) {
                playHistoryData.setEvent(event);
                playHistoryData.setUserPlayBookBean(data);
                view.setHistoryData(playHistoryData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
    //删除听书历史
    public void deletePlayHistory(List<BookPlayBean> items, UserPlayBookHistoryData.Event event){
        repository.saveBookPlayRecords(items, new ResultCallback<List<BookPlayBean>>() {
            @Override
            public void onSuccess(List<BookPlayBean> data) {
                playHistoryData.setEvent(event);
                // removeAll compares by BookPlayBean.equals; the list from onSuccess is not used.
                playHistoryData.getUserPlayBookBean().removeAll(items);
                view.setHistoryData(playHistoryData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
}
