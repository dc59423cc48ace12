/*
 * Shows the user's followed-drama collection in a pull-to-refresh RecyclerView that switches
 * between a one-column list and a three-column grid, and lets the user select and delete entries.
 * Loading and deletion go through the presenter, and loaded data comes back through setData: a
 * FIRST_LOAD event builds a new adapter, while any other event only redraws the existing one. The
 * shared UserCollectDramaData holds the entries, the current event (FIRST_LOAD, REFRESH or MANAGE)
 * and the layout type, and the event is changed before each redraw. Selection counts and the
 * switch into edit mode go through the parent BookShelfFragment, so it must be set first.
 */
package com.renrazo.jly.bookshelf.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.kwad.sdk.R;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.UserCollectDramaData;
import com.renrazo.jly.bookshelf.presenter.CollectDramaPresenter;
import com.renrazo.jly.bookshelf.view.adapter.CollectDramaAdapter;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectDramaFragment extends BaseFragment<CollectDramaPresenter> {
    private CollectDramaAdapter adapter;
    /**
     * True from onCreateView until the first onResume, so the resume that follows view creation
     * skips the reload and every later resume reloads.
     */
    private boolean skipResume;

    /**
     * Index 0 holds the list manager and index 1 the grid manager, in the order onPostInit adds
     * them; switchLayout reads them by these indexes.
     */
    private List<RecyclerView.LayoutManager> layoutManagers = new ArrayList<>();
    /**
     * 列表或网格布局
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout bottomBar;
    private TextView countText;
    /**
     * Read from the user manager in initData, which runs again on every resume after the first.
     */
    private Boolean loggedIn;
    /**
     * Last object passed to setData; null until then. The adapter is built with this same object,
     * so setting its event or type and then notifying the adapter redraws the rows in that state.
     */
    private UserCollectDramaData collectData;

    /**
     * 是否登陆提示
     */
    private View loginTip;
    /**
     * 切换布局
     */
    private TextView layoutToggle;

    /**
     * 管理按钮
     */
    private TextView manageButton;

    /**
     * Hidden while manage mode is on and shown again by exitManageMode.
     */
    private View editBar;

    public static CollectDramaFragment newInstance() {
        return new CollectDramaFragment();
    }

    /**
     * 退出编辑模式
     */
    public void exitManageMode() {
        // Leaves manage mode by showing the management bar, turning pull refresh back on and
        // stopping any refresh animation; the main tab layout hidden in onManageClick is not shown
        // again here.
        editBar.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        if (collectData == null || collectData.getUserDramaCollectBean() == null) {
            return;
        }
        // The event goes back to REFRESH before the redraw so rows are rebound outside MANAGE;
        // with no data loaded there is nothing to redraw.
        collectData.setEvent(UserCollectDramaData.Event.REFRESH);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(UserCollectDramaData data) {
        // A null result is ignored, so the previous data and adapter stay in place.
        if (data == null) return;
        collectData = data;

        // A null list shows 0; for three entries the text reads "当前追剧共3部".
        countText.setText(
                data.getUserDramaCollectBean() == null ? "当前追剧共0部" : "当前追剧共" + data.getUserDramaCollectBean().size() + "部");
        // FIRST_LOAD builds a new adapter around this data object and attaches it; its clicks go
        // to onItemAction together with the same object.
        if (data.getEvent() == UserCollectDramaData.Event.FIRST_LOAD) {
            adapter = new CollectDramaAdapter(getContext(), data);
            adapter.setOnItemClickListener((view, position, tag) -> CollectDramaFragment.this.onItemAction(data, view, position,tag));
            recyclerView.setAdapter(adapter);
        } else {
            // Any other event expects an adapter built by an earlier FIRST_LOAD, and it also ends
            // a pull refresh that is still showing.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }

    }

    /**
     * 全选或全不选
     */
    public void selectAll(boolean selected) {
        // Returns early with no data or an empty list, so nothing is reported to the parent in
        // that case.
        if (collectData == null) {
            return;
        }

        List<BookshelfItem> list = collectData.getUserDramaCollectBean();
        if (list == null || list.size() == 0) {
            return;
        }
        //设置选择框
        for (BookshelfItem item : list) {
            item.setSelected(selected);
        }

        // After the loop above every flag matches the argument, so the count is the list size or
        // zero; for five entries, selectAll(true) reports 5 and selectAll(false) reports 0.
        List<BookshelfItem> updateList = new ArrayList<>();
        //选中的数据
        for (BookshelfItem item : list) {
            if (item.getSelected()) {
                updateList.add(item);
            }
        }

        bookShelfFragment.updateDeleteCount(updateList.size());

        // MANAGE keeps the rows in selection mode when they are redrawn.
        collectData.setEvent(UserCollectDramaData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置主要的fragment
     */
    private BookShelfFragment bookShelfFragment;

    /**
     * Must be called before selectAll, item selection or the manage button are used, because each
     * of them calls this fragment directly.
     */
    public void setBookShelfFragment(BookShelfFragment bookShelfFragment) {
        this.bookShelfFragment = bookShelfFragment;
    }

    /**
     * 切换布局
     */
    void switchLayout(int mode) {
        // Mode 1 picks the list manager; any other value picks the three-column grid. The same
        // adapter is set again after the manager changes so the rows are rebound under the new
        // layout.
        if (mode == 1) {
            RecyclerView.LayoutManager listLayoutManager = layoutManagers.get(0);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setLayoutManager(listLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            RecyclerView.LayoutManager gridLayoutManager = layoutManagers.get(1);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        bottomBar = rootView.findViewById(R.id.bttomBar);
        // Gives the bottom bar a 10 dp rounded background in the theme's colorControlNormal color.
        GradientDrawable drawable = GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorControlNormal)).setCornerRadiusDp(10)
                .getDrawable();
        bottomBar.setBackground(drawable);
        countText = rootView.findViewById(R.id.tvBookshelfDrama);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
        loginTip = rootView.findViewById(R.id.tv_dialog_login);
        layoutToggle = rootView.findViewById(R.id.tvChangeLayout);
        manageButton = rootView.findViewById(R.id.tvDramaManagement);
        editBar = rootView.findViewById(R.id.bookselfDramaManagement);

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131427508, parent, false);
        return view;
    }

    @Override
    protected void initData() {
        // Shows the login prompt only when no user is logged in.
        loggedIn = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isLoggedIn();
        if (loggedIn) {
            loginTip.setVisibility(View.GONE);
        } else {
            loginTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Clearing the error view also requests a full reload with FIRST_LOAD, the event under
        // which setData builds a new adapter.
        presenter.loadDramaCollection(UserCollectDramaData.Event.FIRST_LOAD);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // The list manager must be added before the grid manager, because switchLayout reads them
        // by index; the list is also the starting layout.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());
        listLayoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManagers.add(listLayoutManager);
        GridLayoutManager gridLayoutManagerr = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        layoutManagers.add(gridLayoutManagerr);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setEnableLoadMore(false);//关闭加载
        // Pull refresh asks the presenter for a REFRESH load, which reaches setData as a redraw
        // rather than a rebuild.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        layoutToggle.setOnClickListener(this::onLayoutToggleClick);
        loginTip.setOnClickListener(this::onLoginClick);
        manageButton.setOnClickListener(this::onManageClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadDramaCollection(UserCollectDramaData.Event.REFRESH);
    }

    private void onLayoutToggleClick(View view) {
        if (collectData == null) {
            return;
        }

        // While managing, the layout toggle does nothing, so the layout cannot change during
        // selection.
        if (collectData.getEvent() == UserCollectDramaData.Event.MANAGE) {
        } else {
            // Type 1 becomes 2 and any other value becomes 1; for example 1 becomes 2, which shows
            // the grid and labels the button "列表" for the next switch back.
            collectData.setType(collectData.getType() == 1 ? 2 : 1);
            switchLayout(collectData.getType());
            if (collectData.getType() == 2) {
                layoutToggle.setText("列表");
            } else {
                layoutToggle.setText("宫格");
            }

        }
    }

    private void onItemAction(UserCollectDramaData userCollectDramaBean, View view, int position, String tag) {
        // "goDramHome" sends MainActivity to its first tab, "select" toggles one entry, and any
        // other tag is ignored.
        if ("goDramHome".equals(tag)) {
            ((MainActivity) requireActivity()).switchTab(0);
        } else if ("select".equals(tag)) {
            List<BookshelfItem> list = userCollectDramaBean.getUserDramaCollectBean();
            // Flips only the tapped entry and then counts every selected entry again; with two
            // selected, tapping an unselected one reports 3. Only that row is redrawn.
            list.get(position).setSelected(!list.get(position).getSelected());
            //选中的数据
            List<BookshelfItem> updateList = new ArrayList<>();
            for (BookshelfItem item : list) {
                if (item.getSelected()) {
                    updateList.add(item);
                }
            }
            bookShelfFragment.updateDeleteCount(updateList.size());
            adapter.notifyItemChanged(position);
        }
    }

    private void onLoginClick(View view) {
        startActivity(WeChatLoginActivity.class);
    }

    private void onManageClick(View view) {
        // The UI switches into edit mode even when no data has loaded yet: the bar is hidden, the
        // parent enters edit mode, the main tabs are hidden and pull refresh is turned off. The
        // MANAGE redraw happens only when data is present.
        editBar.setVisibility(View.GONE);
        bookShelfFragment.setEditMode(true);

        // 隐藏 MainActivity 的 TabLayout
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTabLayoutVisible(false);
        }

        refreshLayout.setEnableRefresh(false);
        if (collectData == null) {
            return;
        }
        collectData.setEvent(UserCollectDramaData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    public void delete() {
        if (collectData == null || collectData.getUserDramaCollectBean() == null) {
            return;
        }
        // Collects the selected entries without changing the list; removing them is left to the
        // presenter.
        List<BookshelfItem> deleteList = new ArrayList<>();

        List<BookshelfItem> list = collectData.getUserDramaCollectBean();
        //选中的数据
        for (BookshelfItem item : list) {
            if (item.getSelected()) {
                deleteList.add(item);
            }
        }
        // With nothing selected, no delete request is sent.
        if (deleteList.size() > 0) {
            presenter.deleteDramaCollection(deleteList, UserCollectDramaData.Event.MANAGE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's onCreateView result is discarded and rootView is returned instead, so
        // this relies on super having set rootView.
        skipResume = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refresh the login state, reload the collection and leave manage mode, so
        // returning from another screen always shows normal mode.
        if (!skipResume) {
            initData();
            hideErrorView();
            exitManageMode();
        }
        skipResume = false;
    }
}
