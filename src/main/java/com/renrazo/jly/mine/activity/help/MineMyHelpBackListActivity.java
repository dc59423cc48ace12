/*
 * Lists the user's submitted feedback page by page in a pull-to-refresh list. Loading is asked of
 * the presenter through loadBackList; showPage passes a loaded page with its number into the
 * refresh view and stopRefresh ends its loading indicators. An error-view retry reloads page 1 the
 * same way a pull-to-refresh does.
 */
package com.renrazo.jly.mine.activity.help;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpRecord;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.mine.adapter.MyHelpBackAdapter;
import com.renrazo.jly.mine.presenter.help.MineMyHelpBackListPresenter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈
 */
public class MineMyHelpBackListActivity extends BaseActivity<MineMyHelpBackListPresenter> {
    private MyToolBar toolBar;

    private RefreshRecycleView refreshRecycleView;

    @Override
    protected void onLoadComplete() {

        // Both pull-to-refresh and load-more are enabled; refresh always requests page 1 with the
        // refresh flag set, while load-more requests the view's current pageIndex with the flag
        // cleared.
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                presenter.loadBackList(refreshRecycleView.pageIndex, false);
            }

            @Override
            public void onRefresh() {
                presenter.loadBackList(1, true);
            }
        });

    }

    public void stopRefresh() {
        refreshRecycleView.finishAllLoading();
    }

    /**
     * The page bean is dereferenced directly, so it must not be null; its current page number,
     * records and the isRefresh flag go together into updateData.
     */
    public void showPage(PageBean<List<HelpRecord>> objectPageBean, Boolean isRefresh) {
        List<HelpRecord> records = objectPageBean.getRecords();
        refreshRecycleView.updateData(objectPageBean.getCurrent(), records, isRefresh, null, null);
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        refreshRecycleView = findViewById(R.id.refreshRecycleView);
    }

    /**
     * 重新加载第一页
     */
    @Override
    protected void hideErrorView() {
        presenter.loadBackList(1, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("我的反馈");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter starts with an empty list; rows arrive later through showPage.
        MyHelpBackAdapter myHelpBackAdapter = new MyHelpBackAdapter(this, new ArrayList<>());
        refreshRecycleView.getRecyclerView().setAdapter(myHelpBackAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_help_list;
    }

}
