/*
 * Shows one channel's tag groups as two linked lists: group names on the left and the groups' tags
 * on the right. Data arrive in handleLoadResult as a map from group key to tag list. getCachedData
 * reads a map of the same shape back from shared preferences under a per-channel key, and
 * onDataReceived writes the last handled map there. Scrolling the right list highlights the
 * matching left name, and tapping a left name scrolls the right list to that group.
 * Pull-to-refresh and hideErrorView both ask the presenter to reload tags for this channel.
 */
package com.renrazo.jly.category.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.category.adapter.CategoryTagNameAdapter;
import com.renrazo.jly.category.adapter.TagAdapter;
import com.renrazo.jly.category.presenter.CategoryTagPresenter;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryTagFragment extends BaseFragment<CategoryTagPresenter> {

    private RecyclerView tagRecycler;
    private RecyclerView contentRecycler;
    private LinearLayoutManager contentLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private ViewGroup emptyView;

    /**
     * Set in handleLoadResult. onDataReceived serializes this field rather than its own argument,
     * so it stores the most recently handled map.
     */
    private HashMap<Integer, ArrayList<CategoryBean>> tagGroups;
    private String categoryId;

    public CategoryTagFragment() {
        // 系统重建页面时用这个构造，分类 id 从参数里取
    }

    /**
     * initViews reads the id from the arguments bundle. The field assignment only covers use
     * before initViews runs.
     */
    public CategoryTagFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        setArguments(args);
    }

    @Override
    protected void onPostInit() {
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // Reloads the same channel's tags. The pull stays active until loadData or
                // handleLoadResult calls finishRefresh.
                presenter.loadTags(categoryId);
            }
        });
    }

    @Override
    protected void initViews() {
        // requireArguments throws IllegalStateException if no arguments were set, so a page
        // created without an id fails here.
        categoryId = requireArguments().getString("categoryId");
        tagRecycler = rootView.findViewById(R.id.tag_left_recycler);
        contentRecycler = rootView.findViewById(R.id.tag_right_recycler);
        refreshLayout = rootView.findViewById(R.id.sr_refresh);
        emptyView = rootView.findViewById(R.id.fy_empty);

        // 设置左侧 RecyclerView 布局管理器为 GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        tagRecycler.setItemViewCacheSize(20);
        tagRecycler.setLayoutManager(layoutManager);

        // 设置右侧 RecyclerView 布局管理器为 LinearLayoutManager
        contentLayoutManager = new LinearLayoutManager(getContext());
        contentRecycler.setItemViewCacheSize(20);
        contentRecycler.setLayoutManager(contentLayoutManager);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.discover_viewpager_tag_page, container, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        presenter.loadTags(categoryId);
    }

    @Override
    protected <M> M getCachedData() {
        // The cache key is the shared prefix ThemeColors.CATEGORY_TAG_CACHE_KEY plus the category id, so each channel tab keeps
        // its own cached tag groups.
        String json = com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache.of(BaseApplication.getContext()).getString(ThemeColors.CATEGORY_TAG_CACHE_KEY+ categoryId);
        // The TypeReference makes fastjson rebuild the keys as Integer and the values as
        // CategoryBean lists. The unchecked cast hands the map back as whatever type M the caller
        // expects.
        return (M) JSON.parseObject(json, new com.alibaba.fastjson.TypeReference<HashMap<Integer, ArrayList<CategoryBean>>>() {});
    }

    @Override
    public ViewGroup getRootContainer() {
        // Besides returning the empty view as the container, this shows it and hides the tag list.
        emptyView.setVisibility(View.VISIBLE);
        contentRecycler.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    public <M> void loadData(M data) {
        // Stops the refresh animation and disables pull-to-refresh. Only a handleLoadResult with a
        // non-null map turns pulling back on.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(false);
        super.loadData(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public <M> void handleLoadResult(M data, boolean isSync) {
        super.handleLoadResult(data, isSync);

        // Unchecked cast. A null result goes through loadData(null), which leaves refresh
        // disabled.
        tagGroups = (HashMap<Integer, ArrayList<CategoryBean>>) data;
        if(tagGroups == null) {
            loadData(null);
            return;
        }

        List<String> tagNameList = new ArrayList<>();
        // 将分组的标签信息转换为字符串列表
        for (Integer key : tagGroups.keySet()) {
            List<CategoryBean> tagList = tagGroups.get(key);
            // Each group's name is taken from its first tag, so an empty tag list throws
            // IndexOutOfBoundsException.
            tagNameList.add(tagList.get(0).getTagTypeName());
        }

        // 创建左侧 RecyclerView 的适配器
        CategoryTagNameAdapter tagNameAdapter = new CategoryTagNameAdapter(getContext(), tagNameList);
        tagRecycler.setAdapter(tagNameAdapter);

        // 创建右侧 RecyclerView 的适配器
        TagAdapter tagAdapter = new TagAdapter(getContext(), tagGroups);
        // Lowers the view cache for the right list from the 20 set in initViews to 10.
        contentRecycler.setItemViewCacheSize(10);
        contentRecycler.setAdapter(tagAdapter);

        emptyView.setVisibility(View.GONE);
        contentRecycler.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(true);

        // 设置右侧 RecyclerView 的滚动监听器
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            // A one-element array holds mutable state inside the anonymous listener. Starting at
            // -1 means the first check always counts as a change.
            final int[] lastPosition = {-1};
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取右侧 RecyclerView 可见区域的第一个 item 的 position
                int item = contentLayoutManager.findFirstVisibleItemPosition();
                if(lastPosition[0] != item){
                    lastPosition[0] = item;
                    // 设置左侧 RecyclerView 对应 Item 为选中状态，并更新 UI
                    tagNameAdapter.setSelectedPosition(item);
                    // Rebinds every left row so the old highlight is cleared along with drawing
                    // the new one.
                    tagNameAdapter.notifyDataSetChanged();
                }
            }
        };
        // setOnScrollListener keeps a single listener, so a later handleLoadResult replaces this
        // one instead of adding another.
        contentRecycler.setOnScrollListener(onScrollListener);

        // 设置左侧 RecyclerView Item 的点击事件监听器
        tagNameAdapter.setOnItemClickListener(new ViewActionListener() {
            @Override
            public void onAction(View view, int position, String model) {
                // 设置左侧 RecyclerView 对应 Item 为选中状态，并更新 UI
                tagNameAdapter.setSelectedPosition(position);
                tagNameAdapter.notifyDataSetChanged();

                // 滑动到左侧 RecyclerView 对应 Item 所在的右侧 RecyclerView 位置
                contentLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected <M> void onDataReceived(M data) {
        // Uses the same key as getCachedData. IgnoreErrorGetter skips any getter that throws
        // during serialization instead of failing the whole write.
        com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache.of(BaseApplication.getContext()).putString(ThemeColors.CATEGORY_TAG_CACHE_KEY+ categoryId,JSON.toJSONString(tagGroups,SerializerFeature.IgnoreErrorGetter));
    }

    @Override
    protected void initData() {
    }
}
