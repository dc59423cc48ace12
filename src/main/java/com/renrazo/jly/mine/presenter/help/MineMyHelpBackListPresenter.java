/*
 * Loads one page of the user's feedback history from FeedbackModel and shows it in
 * MineMyHelpBackListActivity. loadBackList sends the request through the shared response
 * transformers. On a code-200 reply, the PageBean goes to showPage together with the caller's
 * showLoading flag.
 */
package com.renrazo.jly.mine.presenter.help;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.mine.activity.help.MineMyHelpBackListActivity;
import com.renrazo.jly.model.FeedbackModel;
import com.rxjava.rxlife.g;

public class MineMyHelpBackListPresenter extends BasePresenter<MineMyHelpBackListActivity> {

    private FeedbackModel backListModel = FeedbackModel.getInstance();

    public MineMyHelpBackListPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadBackList(int pageNumber, Boolean showLoading) {
        backListModel.getHelpBackPage(pageNumber)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onBackListLoaded(showLoading, bean), error -> { ignoreError(error); onComplete(); }, () -> onComplete());
    }

    private void onBackListLoaded(Boolean showLoading, HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            PageBean helpBackBook = (PageBean) bean.getResult();
            // showLoading is passed through untouched, and this presenter shows no dialog itself.
            view.showPage(helpBackBook,showLoading);
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception
    {

    }

    /**
     * stopRefresh is called only here, on completion or error.
     */
    private void onComplete() throws Exception {
        view.stopRefresh();
    }


}
