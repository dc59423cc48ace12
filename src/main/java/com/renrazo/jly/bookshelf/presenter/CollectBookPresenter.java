package com.renrazo.jly.bookshelf.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.H3.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.h;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.i;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.w;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.bean.UserCollectBookData;
import com.renrazo.jly.bookshelf.view.CollectBookFragment;
import com.renrazo.jly.model.BookRepository2;

import java.util.List;

/**
 * Loads and deletes collected books and reports the reading time to the fragment.
 */
public class CollectBookPresenter extends BasePresenter<CollectBookFragment> {
    /**
     * Static, so all instances of this presenter share one repository.
     */
    private final static BookRepository2 repository = new BookRepository2();
    /**
     * Reused across calls; each callback sets the event before handing it to the view.
     */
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
        // On failure nothing reaches the view, which keeps its previous data.
        repository.loadCollectBooks(this, a_2.b().g(), false, new i<List<w>>() {
            @Override
            public void b(List<w> data) {
                collectData.setEvent(event);
                collectData.setUserBookCollectBean(data);
                view.setData(collectData);
            }
            @Override
            public void a(String message) {

            }
        });
    }
    public void deleteCollection(List<w> items, UserCollectBookData.Event event) {
        repository.syncBookCollection(items, this, new i<List<w>>() {
            @Override
            public void b(List<w> data) {
                collectData.setEvent(event);
                // Drops the synced items from the current list rather than fetching it again;
                // needs an earlier load.
                collectData.getUserBookCollectBean().removeAll(items);
                view.setData(collectData);
            }
            @Override
            public void a(String message) {

            }
        });
    }
    public void loadCollectCount() {
        // Fetches the reading time and passes it to setReadTime; failures go to h.a with the
        // message.
        repository.fetchReaderTime(this, new i<Integer>() {
            @Override
            public void b(Integer data) {
                view.setReadTime(data);
            }

            @Override
            public void a(String message) {
                h.a(this, message);
            }
        });
    }
}
