/*
 * Shows the locally stored reading history and deletes selected entries, going through a shared
 * repository and a single reused data object that is handed to the fragment after every successful
 * call. Loading replaces the stored list; deleting saves the chosen items and then removes them
 * from that list in place.
 */
package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.UserReaderBookHistoryData;
import com.renrazo.jly.bookshelf.view.ReaderBookHistoryFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

public class ReaderBookHistoryPresenter  extends BasePresenter<ReaderBookHistoryFragment> {
    private final static BookRepository2 repository = new BookRepository2();
    UserReaderBookHistoryData readerHistoryData = new UserReaderBookHistoryData();//阅读历史数据
    /**
* 构造方法
     *
     * @param lifecycleOwner 生命周期拥有者
     */
    public ReaderBookHistoryPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    //获取阅读历史数据
    public void loadReaderHistory(UserReaderBookHistoryData.Event event) {
        // No user id is passed; on failure nothing is updated.
        repository.loadLocalBooks(this, new ResultCallback<List<BookBean>>() {
            @Override
            public void onSuccess(List<BookBean> data) {
                readerHistoryData.setEvent(event);
                readerHistoryData.setUserReaderBookBean(data);
                view.setHistoryData(readerHistoryData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
    //删除阅读历史
    public void deleteReaderHistory(List<BookBean> items, UserReaderBookHistoryData.Event event){
        repository.saveBookRecords(items, new ResultCallback<List<BookBean>>() {
            @Override
            public void onSuccess(List<BookBean> data) {
                // The event is stored before the view is called, so setHistoryData sees the event
                // for this result.
                readerHistoryData.setEvent(event);
                // Matching is by BookBean.equals; the saved list passed to onSuccess is not used.
                readerHistoryData.getUserReaderBookBean().removeAll(items);
                view.setHistoryData(readerHistoryData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
}
