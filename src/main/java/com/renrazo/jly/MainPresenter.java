/*
 * Fetches the app config through the repository and, when the transformed response has code 200,
 * passes its result to MainActivity.showUpdateDialog as an AppVersionInfo.
 */
package com.renrazo.jly;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AppVersionInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

public class MainPresenter extends BasePresenter<MainActivity> {

    private BookRepository dataModel = BookRepository.create2();

    public MainPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    private void handleUpdateResponse(HttpResultBean   response) throws
            Exception {
        // Any other code is ignored. The cast relies on the result being an AppVersionInfo.
        if (response.getCode() == 200) {
            view.showUpdateDialog((AppVersionInfo) response.getResult());
        }
    }
    public void checkUpdate() {
        // Only a success consumer is given to subscribe.
        dataModel.fetchAppConfig()
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .subscribe(this::handleUpdateResponse);
    }
}
