/*
 * Reads drama playback history from local records through a shared repository and shows it, and
 * deletes entries by saving them back through the repository. Unlike the collection presenters,
 * neither call passes a user id, and the delete call does not pass the presenter either.
 */
package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.DramaHistoryData;
import com.renrazo.jly.bookshelf.view.DramaHistoryFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

public class DramaHistoryPresenter  extends BasePresenter<DramaHistoryFragment> {
    private final static BookRepository2 repository = new BookRepository2();
    /**
     * One instance is reused, so the same object is passed to the view after every load or delete.
     */
    DramaHistoryData dramaHistoryData = new DramaHistoryData();//播放短剧历史数据
    public DramaHistoryPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    public void loadDramaHistory(DramaHistoryData.Event event) {
        repository.loadLocalRecords(this, new ResultCallback<List<BookDetail>>() {
            @Override
            public void onSuccess(List<BookDetail> data) {
                dramaHistoryData.setEvent(event);
                dramaHistoryData.setDramaHistoryBean(data);
                view.setData(dramaHistoryData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
    public void deleteDramaHistory(List<BookDetail> items, DramaHistoryData.Event event){
        repository.saveDramaRecords(items, new ResultCallback<List<BookDetail>>() {
            @Override
            public void onSuccess(List<BookDetail> data) {
                dramaHistoryData.setEvent(event);
                // What gets removed is the list the repository hands back in onSuccess, not the
                // items argument, matched by BookDetail.equals.
                dramaHistoryData.getDramaHistoryBean().removeAll(data);
                view.setData(dramaHistoryData);
            }
            @Override
            public void onError(String message) {

            }
        });
    }
}
