/*
 * Loads the home screen's hot search list and starts two shelf syncs for the current user.
 * loadList passes the hot-tag search result to the view. loadFilters syncs collected books and
 * drama progress through a repository shared by every instance, and acts only on errors.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.home.view.HomeFragment;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;

import java.util.List;

public class HomeFragmentPresenter extends BasePresenter<HomeFragment> {
    /**
     * Static, so every presenter instance shares one repository, created when the class is
     * initialised.
     */
    private static final BookRepository2 shelfRepository = BookRepository2.newInstance();
    private BookRepository bookRepository;

    public HomeFragmentPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        bookRepository = BookRepository.create2();
    }

    /**
     * The raw result is cast to List without checking element types before it reaches
     * showHotSearches.
     */
    private void onListLoaded(HttpResultBean bean) throws Exception {
        view.showHotSearches((List) bean.getResult());
    }

    public void loadList(){
        HomeFragmentPresenter self = this;
        bookRepository.fetchHotTagSearch().compose(ResponseTransformer::transform)
                .as(g.c(this))
                .a(bean -> self.onListLoaded(bean));
    }

    /**
     * Both syncs start together with the same uid and run independently. Their success results are
     * ignored, and each error string goes to CallbackUtils.reportError with the anonymous callback
     * itself as the first argument.
     */
    public void loadFilters(){
        shelfRepository.syncCollectBooks(this, UserInfoManager.getInstance().getUid(), new ResultCallback<List<BookHistoryItem>>() {
            @Override
            public void onSuccess(List<BookHistoryItem> list) {

            }

            @Override
            public void onError(String error) {
                CallbackUtils.reportError(this, error);
            }
        });
        shelfRepository.syncDramaProgress(this, UserInfoManager.getInstance().getUid(), new ResultCallback<List<BookshelfItem>>() {
            @Override
            public void onSuccess(List<BookshelfItem> list) {
            }

            @Override
            public void onError(String error) {
                CallbackUtils.reportError(this, error);
            }
        });
    }
}
