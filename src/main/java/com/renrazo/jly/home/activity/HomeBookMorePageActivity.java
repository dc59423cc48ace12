/*
 * Shows a paged list for one channel page. startActivity packs a title, a page type and an
 * optional channel id into a ChannelPageTag, turns it into JSON with fastjson and passes it as the
 * "bean" extra. initData parses it back into pageBean, sets the toolbar title and installs an
 * empty adapter. Pull-to-refresh, load-more and hideErrorView all ask the presenter for pages of
 * pageBean. Results come back through handleLoadResult, onRequestFailed, loadData and
 * onNetworkError, which feed lists into the RefreshRecycleView or change its state.
 */
package com.renrazo.jly.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChannelPageTag;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.home.presenter.HomeBookMorePagePresenter;
import com.renrazo.jly.home.view.adapter.HomeMorePageAdapter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeBookMorePageActivity extends BaseActivity<HomeBookMorePagePresenter> {
    private MyToolBar toolBar;
    private RefreshRecycleView recycleView;

    /**
     * Parsed from the "bean" extra in initData. It stays null when that extra is missing or empty,
     * and every load path checks for that before it calls the presenter.
     */
    private ChannelPageTag pageBean;
    /**
     * The context is cast to BaseActivity, so any other Context throws ClassCastException. A null
     * or empty channelId leaves the tag's channel id unset.
     */
    public static void startActivity(Context conatext, String title, String channelId, int pageType) {
        ChannelPageTag channelPageTag = new ChannelPageTag();
        channelPageTag.setTitle(title);
        channelPageTag.setPageType(pageType);
        if(!TextUtils.isEmpty(channelId)) {
            channelPageTag.setChannelId(channelId);
        }
        String jsonText = JSON.toJSONString(channelPageTag);
        Bundle bundle = new Bundle();
        bundle.putString("bean", jsonText);
        ((BaseActivity)conatext).startActivityWithBundle(HomeBookMorePageActivity.class, bundle);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_book_more_page;
    }

    @Override
    public ViewGroup getContentContainer() {
        // Hands the base class the list's error page as the container it switches between content
        // and error states.
        return recycleView.getErrorPage();
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        recycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                if(pageBean != null) {
                    // Refresh always asks for page 1, while load-more uses the view's own
                    // pageIndex, so the RefreshRecycleView decides which page comes next.
                    presenter.loadPage(pageBean, 1, true);
                }
            }

            @Override
            public void onLoadMore() {
                if(pageBean != null) {
                    presenter.loadPage(pageBean, recycleView.pageIndex, false);
                }
            }
        });
    }
    @Override
    public <M> void onNetworkError(M message) {
        super.onNetworkError(message);
        recycleView.finishAllLoading();
    }

    @Override
    public <M> void onRequestFailed(M databean, int pageIndex) {
        super.onRequestFailed(databean, pageIndex);
        // This is an unchecked cast, so the presenter must deliver a List here. The list goes to
        // updateData with the page index that was passed in and false, unlike the success path.
        List dataList = (List) databean;
        recycleView.updateData(pageIndex, dataList, false, null, null);
    }

    @Override
    public <M> void loadData(M databean) {
        super.loadData(databean);
        recycleView.showError();
    }

    @Override
    public <M> void handleLoadResult(M databean, boolean isRefresh) {
        super.handleLoadResult(databean, isRefresh);
        List dataList = (List) databean;
        // isRefresh is not consulted here: the list always goes to updateData as page 1 with true.
        recycleView.updateData(1, dataList, true, null, null);
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        recycleView = findViewById(R.id.recycleView);
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
        // Leaving the error view starts the same first-page request as pull-to-refresh.
        if(pageBean != null) {
            presenter.loadPage(pageBean, 1, true);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String beanText = getIntent().getStringExtra("bean");
        if(!TextUtils.isEmpty(beanText)) {
            pageBean = JSON.parseObject(beanText, ChannelPageTag.class);
            toolBar.setTitle(pageBean.getTitle());
        }
        // The adapter starts with an empty list, and rows arrive later through updateData.
        HomeMorePageAdapter adapter = new HomeMorePageAdapter(this, new ArrayList<>());
        recycleView.setAdapter(adapter);
    }
}
