/*
 * Loads the tags of a channel and hands them to the tag fragment. A loading dialog is shown first.
 * A code-200 answer passes its result as a HashMap to handleLoadResult; any other code, or a
 * request error, passes a message to loadData.
 */
package com.renrazo.jly.category.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.category.fragment.CategoryTagFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import java.util.HashMap;

public class CategoryTagPresenter extends BasePresenter<CategoryTagFragment> {
    private BookRepository model;

    public CategoryTagPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        model = new BookRepository();
    }

    private void onTagsLoaded(HttpResultBean resp) throws Exception {
        if (resp.getCode() == 200) {
            HashMap categoryBeans = (HashMap) resp.getResult();
            view.handleLoadResult(categoryBeans, false);
        } else {
            view.loadData(resp.getMessage());
        }
    }

    private void onTagsError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    /**
     * str goes unchanged to the repository as the channel selector.
     */
    public void loadTags(String str) {
        view.showLoadingDialog();
        model.fetchChannelTags(str)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(resp -> onTagsLoaded(resp), e -> onTagsError(e));
    }

}
