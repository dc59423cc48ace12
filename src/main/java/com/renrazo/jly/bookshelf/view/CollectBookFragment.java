/*
 * Shows the user's collected books with pull-to-refresh, a list/grid toggle, a login prompt,
 * today's reading time, a sign-in entry, and a selection mode run together with the parent
 * BookShelfFragment. Data reaches setData tagged with an event: FIRST_LOAD builds the adapter,
 * other events redraw it, and the REFRESH and MANAGE events set here switch how rows are drawn.
 * enterManageMode starts the parent's edit mode, selection changes report counts back to the
 * parent, and refreshData is what the parent calls to leave edit mode. The parent must be set
 * through setBookShelfFragment, and onPostInit must fill layoutManagers before the layout toggle
 * is used.
 */
package com.renrazo.jly.bookshelf.view;

import android.annotation.SuppressLint;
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

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.UserCollectBookData;
import com.renrazo.jly.bookshelf.presenter.CollectBookPresenter;
import com.renrazo.jly.bookshelf.view.adapter.CollectBookAdapter;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.money.activity.SignInInfoDetailActivity;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏书页面
 */
public class CollectBookFragment extends BaseFragment<CollectBookPresenter> {

    private RecyclerView recyclerView;
    private CollectBookAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private UserCollectBookData data;
    /**
     * Login state read in initData; hideErrorView and setReadTime unbox it, so initData must run
     * before either of them.
     */
    private Boolean loggedIn;
    private View loginView;
    private TextView layoutToggleText;
    private TextView manageText;
    /**
     * Index 0 holds the vertical list manager and index 1 the three-column grid, in the order
     * onPostInit adds them.
     */
    private final List<RecyclerView.LayoutManager> layoutManagers = new ArrayList<>();
    private BookShelfFragment shelfFragment;
    private View editBar;
    private TextView readTimeText;
    private View signInView;
    /**
     * Set in onCreateView and cleared after each onResume; it marks the first resume after a new
     * view.
     */
    private boolean viewCreated;

    /**
     * 下拉刷新
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        presenter.loadCollection(UserCollectBookData.Event.REFRESH);
    }

    /**
     * 切换视图
     */
    private void toggleLayout(View view) {
        if (data == null) {
            return;
        }
        if (data.getEvent() != UserCollectBookData.Event.MANAGE) {
            // The type flips between 1 and 2 only outside manage mode, so the layout cannot change
            // while items are being selected. The label names the other layout: after switching to
            // grid (2) it reads list.
            data.setType(data.getType() == 1 ? 2 : 1);

            applyLayoutType(data.getType());
            if (data.getType() == 2) {
                layoutToggleText.setText("列表");
            } else {
                layoutToggleText.setText("宫格");
            }
        }
    }

    private void openLogin(View v) {
        startActivity(WeChatLoginActivity.class);
    }

    /**
     * 进入管理模式
     */
    private void enterManageMode(View v) {
        // Hides the manage bar and starts the parent's edit mode, which shows its cancel and
        // delete controls and locks paging.
        editBar.setVisibility(View.GONE);
        shelfFragment.setEditMode(true);

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTabLayoutVisible(false);
        }

        // Pull-to-refresh is turned off even when no data has loaded yet; rows switch to MANAGE
        // only when data exists.
        refreshLayout.setEnableRefresh(false);
        if (data == null) return;
        data.setEvent(UserCollectBookData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    private void openSignInDetail() {
        startActivity(SignInInfoDetailActivity.class);
    }

    /**
     * 签到详情
     */
    private void onSignInClick(View v) {
        // LoginHelper.checkLogin receives openSignInDetail as the action and decides whether to
        // run it.
        LoginHelper.checkLogin(getActivity(), this::openSignInDetail);
    }

    /**
     * 点击条目事件
     */
    private void onItemAction(UserCollectBookData data, View view, int position, String ac) {

        if ("select".equals(ac)) {
            List<BookHistoryItem> list = data.getUserBookCollectBean();
            // Flips the tapped item, then reports how many items are selected. For example, with
            // four items and one selected, tapping another reports 2. Only the tapped row is
            // redrawn.
            list.get(position).setSelected(!list.get(position).getSelected());

            List<BookHistoryItem> selectList = new ArrayList<>();
            for (BookHistoryItem item : list) {
                if (item.getSelected()) {
                    selectList.add(item);
                }
            }
            shelfFragment.updateDeleteCount(selectList.size());
            adapter.notifyItemChanged(position);
        }
    }

    public static CollectBookFragment newInstance() {
        CollectBookFragment fragment = new CollectBookFragment();
        return fragment;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Undoes enterManageMode on this page: shows the manage bar, turns pull-to-refresh back
        // on, and draws rows in REFRESH mode when data has a list.
        editBar.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        if (data != null && data.getUserBookCollectBean() != null) {
            data.setEvent(UserCollectBookData.Event.REFRESH);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(UserCollectBookData data) {
        // Null data is ignored, and the current data stays in place.
        if (data == null) return;
        this.data = data;
        // FIRST_LOAD builds and attaches a new adapter for this data object; any other event needs
        // that adapter to exist already.
        if (data.getEvent() == UserCollectBookData.Event.FIRST_LOAD) {
            adapter = new CollectBookAdapter(getContext(), data);
            adapter.setOnItemClickListener((view, position, ac) -> onItemAction(data, view, position, ac));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setReadTime(Integer readTime) {
        // Logged-out users always see 0 minutes, whatever value is passed.
        if (loggedIn) {
            readTimeText.setText("今日读书" + readTime + "分钟");
        } else {
            readTimeText.setText("今日读书0分钟");
        }
    }

    /**
     * 全选与取消全选
     */
    public void selectAll(boolean selectAll) {
        if (data == null) return;
        List<BookHistoryItem> list = data.getUserBookCollectBean();
        int size = list.size();
        // An empty list returns early and leaves the parent's counter unchanged; otherwise the
        // reported count becomes the list size or 0.
        if (size == 0) return;

        for (BookHistoryItem item : list) {
            item.setSelected(selectAll);
        }

        List<BookHistoryItem> selectList = new ArrayList<>();
        for (BookHistoryItem item : list) {
            if (item.getSelected()) {
                selectList.add(item);
            }
        }
        shelfFragment.updateDeleteCount(selectList.size());
        data.setEvent(UserCollectBookData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    public void setBookShelfFragment(BookShelfFragment shelfFragment) {
        this.shelfFragment = shelfFragment;
    }

    void applyLayoutType(int type) {
        if (type == 1) {
            // The adapter is reattached after the layout manager is swapped. The same two manager
            // instances are reused across toggles, and any type other than 1 selects the grid.
            RecyclerView.LayoutManager layoutManager = layoutManagers.get(0);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setAdapter(adapter);
        } else {
            RecyclerView.LayoutManager layoutManager = layoutManagers.get(1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        layoutManagers.add(layoutManager1);

        // A vertical, non-reversed grid of three columns.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        layoutManagers.add(layoutManager2);

        // Starts in list layout, which matches type 1.
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setItemViewCacheSize(20);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);

        layoutToggleText.setOnClickListener(this::toggleLayout);

        loginView.setOnClickListener(this::openLogin);

        manageText.setOnClickListener(this::enterManageMode);
        signInView.setOnClickListener(this::onSignInClick);
    }

    /**
     * 删除选择的数据
     */
    public void delete() {
        if (data == null) return;
        List<BookHistoryItem> list = new ArrayList<>();
        for (BookHistoryItem item : data.getUserBookCollectBean()) {
            if (item.getSelected()) {
                list.add(item);
            }
        }

        // Only a non-empty selection is sent to the presenter, tagged MANAGE.
        if (list.size() > 0) {
            presenter.deleteCollection(list, UserCollectBookData.Event.MANAGE);
        }
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        LinearLayout ll1 = rootView.findViewById(R.id.ll1);
        // Rounded background with 10 dp corners, tinted with the theme's colorControlNormal.
        ll1.setBackground(GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorControlNormal)).setCornerRadiusDp(10).getDrawable());
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));

        loginView = rootView.findViewById(R.id.layout_login);
        layoutToggleText = rootView.findViewById(R.id.tv_gzaolind);
        manageText = rootView.findViewById(R.id.tv_manage);
        editBar = rootView.findViewById(R.id.view_edit_bar);
        readTimeText = rootView.findViewById(R.id.tv_read_time);
        signInView = rootView.findViewById(R.id.layout_sign_in);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_collect_book, container, false);
    }


    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // The collect count is requested only for logged-in users; the collection itself loads
        // with FIRST_LOAD either way.
        if (loggedIn) {
            presenter.loadCollectCount();
        }
        presenter.loadCollection(UserCollectBookData.Event.FIRST_LOAD);
    }

    @Override
    protected void initData() {
        // Read again on each call, so the login prompt follows the login state at that moment.
        loggedIn = UserInfoManager.getInstance().isLoggedIn();
        if (loggedIn) {
            loginView.setVisibility(View.GONE);
        } else {
            loginView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resumes that do not follow a new view, this rechecks login, reloads the collection,
        // and returns rows to REFRESH mode with the manage bar shown.
        if (!viewCreated) {
            initData();
            hideErrorView();
            refreshData();
        }
        viewCreated = false;
    }
}
