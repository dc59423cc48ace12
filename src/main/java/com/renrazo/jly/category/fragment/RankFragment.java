/*
 * Shows one category's book rankings: a column of six board tags beside a list of ranked books. A
 * pull-to-refresh, an error retry and a tag click each call presenter.loadRank with categoryId and
 * selectedTagIndex + 1, so boards are numbered from 1. The answer comes back through
 * handleLoadResult, which installs a fresh rank adapter, shows the list, sets the board
 * description and wires the tag clicks. onDataReceived stores the result in shared preferences
 * under a key built from the category and tag index, and getCachedData reads the same key.
 * initViews must run before initData and onPostInit, because it finds the views they use.
 */
package com.renrazo.jly.category.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.category.adapter.CategoryRankAdapter;
import com.renrazo.jly.category.adapter.CategoryTagNameAdapter;
import com.renrazo.jly.category.presenter.RankPresenter;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankFragment extends BaseFragment<RankPresenter> {

    private RecyclerView tagRecyclerView;
    private RecyclerView rankRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private ViewGroup placeholderLayout;
    private TextView titleText;

    private LinearLayoutManager rankLayoutManager;
    private CategoryTagNameAdapter tagNameAdapter;
    /**
     * The six boards in display order; position i here matches position i in rankDescriptions, and
     * the server board number is i + 1, so the third tag asks for board 3.
     */
    private final List<String> tagNames = new ArrayList<>(Arrays.asList("推荐榜", "完结榜", "高分榜", "热搜榜", "收藏榜", "阅读榜"));
    private final List<String> rankDescriptions = new ArrayList<>(Arrays.asList("根据实时阅读热度排行", "根据完结书籍热度排行", "根据评分排行", "根据搜索热度排行", "根据收藏排行", "根据阅读人数排行"));
    /**
     * Zero-based position of the chosen tag, shared by the request, the cache key and the
     * description lookup.
     */
    private int selectedTagIndex = 0;

    private String categoryId;

    /**
     * With this constructor categoryId stays unset until initViews reads it from the arguments, so
     * arguments holding "categoryId" must be supplied.
     */
    public RankFragment() {
        // 系统重建页面时用这个构造，分类 id 从参数里取
    }

    /**
     * The id is also put into the arguments, because initViews overwrites the field from them; the
     * key here must match the one read there.
     */
    public RankFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        setArguments(args);
    }

    @Override
    protected void onPostInit() {
        // Pull-to-refresh reloads whichever board is selected at that moment.
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRank(categoryId, selectedTagIndex + 1);
            }
        });
    }

    @Override
    protected void initViews() {
        // requireArguments throws when no arguments were set, so a fragment made without them
        // fails here.
        categoryId = requireArguments().getString("categoryId");
        tagRecyclerView = rootView.findViewById(R.id.rankTagRecyclerView);
        rankRecyclerView = rootView.findViewById(R.id.rankRecyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        placeholderLayout = rootView.findViewById(R.id.placeholderLayout);
        titleText = rootView.findViewById(R.id.titleText);

        // A one-column vertical grid, which lays the tags out as a plain vertical list.
        GridLayoutManager tagLayoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);

        tagRecyclerView.setItemViewCacheSize(20);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        rankLayoutManager = new LinearLayoutManager(getContext());

        rankRecyclerView.setItemViewCacheSize(100);
        rankRecyclerView.setLayoutManager(rankLayoutManager);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_rank_layout, container, false);
    }

    /**
     * Retrying after an error reloads the current board.
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        presenter.loadRank(categoryId, selectedTagIndex + 1);
    }

    @Override
    protected <M> M getCachedData() {
        // The same key as in onDataReceived; with tag index 2 it ends in "_" + categoryId + "_2".
        // The two builders must stay identical or the cache is never hit.
        String keyHomeCache = ThemeColors.RANK_CACHE_KEY + "_" + categoryId + "_" + selectedTagIndex;
        String jsonStr = SharedPrefsCache.of(BaseApplication.getContext()).getString(keyHomeCache);
        // The cached JSON comes back as the list of books that was stored.
        return (M) JSON.parseArray(jsonStr, BookBean.class);
    }

    /**
     * 初始化标签列表
     */
    @Override
    protected void initData() {
        tagNameAdapter = new CategoryTagNameAdapter(getContext(), tagNames);
        tagRecyclerView.setAdapter(tagNameAdapter);
    }

    /**
     * Switches to the placeholder: it is shown and the list hidden before it is returned as the
     * container.
     */
    @Override
    public ViewGroup getRootContainer() {
        placeholderLayout.setVisibility(View.VISIBLE);
        rankRecyclerView.setVisibility(View.GONE);
        return placeholderLayout;
    }

    /**
     * Stops the refresh and load-more animations and turns pull-to-refresh off before passing on
     * to the base class; only a successful handleLoadResult turns it back on.
     */
    @Override
    public <M> void loadData(M result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(false);
        super.loadData(result);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public <M> void handleLoadResult(M result, boolean isCache) {
        super.handleLoadResult(result, isCache);
        // The presenter delivers a List of books; the cast is unchecked.
        List bookBean50List = (List) result;
        // A null list is sent through loadData(null), which also disables pull-to-refresh.
        if (bookBean50List == null) {
            loadData(null);
            return;
        }
        // A new adapter replaces the old one on every load, so the list always shows only the
        // latest board.
        CategoryRankAdapter categoryRankAdapter = new CategoryRankAdapter(getContext(), bookBean50List);
        rankRecyclerView.setAdapter(categoryRankAdapter);
        categoryRankAdapter.notifyDataSetChanged();

        placeholderLayout.setVisibility(View.GONE);
        rankRecyclerView.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(true);

        // The heading text follows the selected index, for example index 3 gives the fourth
        // description.
        titleText.setText(rankDescriptions.get(selectedTagIndex));

        // The tag click handler is attached here, so tags respond only after the first successful
        // load. Each click moves the highlight, stores the index and requests that board, for
        // example position 4 asks for board 5.
        tagNameAdapter.setOnItemClickListener(new ViewActionListener() {
            @Override
            public void onAction(View v, int position, String actionType) {
                tagNameAdapter.setSelectedPosition(position);
                tagNameAdapter.notifyDataSetChanged();
                selectedTagIndex = position;
                presenter.loadRank(categoryId, selectedTagIndex + 1);
            }
        });
    }

    /**
     * Keyed by the index selected when the answer arrives. IgnoreErrorGetter makes fastjson skip
     * getters that throw instead of failing the whole serialisation.
     */
    @Override
    protected <M> void onDataReceived(M result) {
        String keyHomeCache = ThemeColors.RANK_CACHE_KEY + "_" + categoryId + "_" + selectedTagIndex;
        String resultJson = JSON.toJSONString(result, SerializerFeature.IgnoreErrorGetter);
        SharedPrefsCache.of(BaseApplication.getContext()).putString(keyHomeCache, resultJson);
    }

}
