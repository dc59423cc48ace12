/*
 * Builds the hot tab's main list as a fixed run of seven rows from one HomeHotBean: a banner, two
 * ranking sections, a listening section, two recommendation sections and a guess-you-like section.
 * getItemViewType maps each position to a view type, onCreateViewHolder turns that type into a
 * holder, and onBindViewHolder casts the holder back by position and feeds it its slice of the
 * bean plus the shared click listener. The two ranking views are built once in the constructor and
 * the listen holder is cached, so those sections keep one instance across binds. A click listener
 * set after a row is bound reaches that row only on its next bind.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankTypeConstants;
import com.renrazo.jly.bean.HomeHotBean;
import com.renrazo.jly.home.view.HomeHotGuessLoveBookView;
import com.renrazo.jly.home.view.HomeHotRankingBookView;
import com.renrazo.jly.home.view.HomeHotSexBookView;
import com.renrazo.jly.home.view.adapter.holder.HomeHotBannerViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotListenViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotRankingBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotSexBookViewHolder;

import java.util.List;

/**
 * 功能:热门 主列表
 */
public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for the two ranking rows; onCreateViewHolder tells types apart only by equality,
     * so these must differ from each other and from the VIEW_TYPE constants returned for the other
     * positions.
     */
    private static int TYPE_RECOMMEND_RANK = 101;
    private static int TYPE_TOP_RANK = 102;

    private final Context context;

    /**
     * Every section reads from this bean on each bind, so a row shows whatever the bean holds when
     * it is bound.
     */
    private HomeHotBean homeBean;
    /**
     * Stays null until onCreateViewHolder first sees the listen view type; after that the same
     * holder, with its listener attached once, is returned every time.
     */
    private HomeHotListenViewHolder listenViewHolder;

    /**
     * Built once in the constructor and wrapped by a new holder each time a ranking row is
     * created, so the getters below hand out the view the row actually shows.
     */
    private HomeHotRankingBookView recommendRankView;
    private HomeHotRankingBookView topRankView;

    private HomeHotListenViewHolder.OnMoreClickListener listenListener;

    private ViewActionListener itemClickListener;

    /**
     * Both ranking views and their listeners are set up here so they exist before any row is
     * created; the listen listener is only stored and is attached when the listen holder is first
     * built.
     */
    public HomeHotAdapter(Context context, HomeHotBean homeBean, HomeHotRankingBookView.RankingItemListener recommendRankListener, HomeHotRankingBookView.RankingItemListener topRankListener, HomeHotListenViewHolder.OnMoreClickListener listenListener) {
        this.context = context;
        this.homeBean = homeBean;
        recommendRankView = new HomeHotRankingBookView(context, true);
        topRankView = new HomeHotRankingBookView(context, true);
        recommendRankView.setListener(recommendRankListener);
        topRankView.setListener(topRankListener);
        this.listenListener = listenListener;
    }

    public HomeHotRankingBookView getRecommendRankView() {
        return recommendRankView;
    }

    public HomeHotRankingBookView getTopRankView() {
        return topRankView;
    }

     @Override
    public int getItemViewType(int position) {
        // Positions are fixed: 0 banner, 1 and 2 the two rankings, 3 listen, 4 and 5 share the
        // sex-book type, and the default is guess-you-like; with getItemCount at 7 the default
        // covers only position 6.
        switch (position){
            case 0:
                return HomeHotBannerViewHolder.VIEW_TYPE;
            case 1:
                return TYPE_RECOMMEND_RANK;
            case 2:
                return TYPE_TOP_RANK;
            case 3:
                return HomeHotListenViewHolder.VIEW_TYPE;
            case 4:
            case 5:
                return HomeHotSexBookViewHolder.VIEW_TYPE;
            default:
                   return HomeHotGuessLoveBookViewHolder.VIEW_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // The count is constant, so all seven rows appear whatever the bean's lists hold; each
        // holder receives whatever its getter returns.
        return 7;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case must match the type getItemViewType gave the same position, because the holder
        // is cast to that class; for example position 4 gets a HomeHotSexBookViewHolder built from
        // getGirlLoveRecommend6Books() and position 5 one built from getBodyLoveRecommend6Books(),
        // each with its own title.
        switch (position){
            case 0:
                ((HomeHotBannerViewHolder) holder).bind(context, homeBean.getBanners(), position, itemClickListener);
                break;
            // Both ranking rows share the category list from getChannelCategorys() and differ only
            // in book list, title and RankTypeConstants value.
            case 1:
                ((HomeHotRankingBookViewHolder) holder).bind(context, new HomeHotRankingBookViewHolder.RankingData(homeBean.getChannelCategorys(), homeBean.getRecommend16Books(), "推荐榜", RankTypeConstants.hot_recommend_rank), position, itemClickListener);
                break;
            case 2:
                ((HomeHotRankingBookViewHolder) holder).bind(context, new HomeHotRankingBookViewHolder.RankingData(homeBean.getChannelCategorys(), homeBean.getTop16BookBooks(), "爆款推荐", RankTypeConstants.hot_top_rank), position, itemClickListener);
                break;
            case 3:
                ((HomeHotListenViewHolder) holder).bind(context, homeBean.getListenBooks(), position, itemClickListener);
                break;
            case 4:
                ((HomeHotSexBookViewHolder) holder).bind(context, new HomeHotSexBookViewHolder.SexBookData(homeBean.getGirlLoveRecommend6Books(), "女生推荐"), position, itemClickListener);
                break;
            case 5:
                ((HomeHotSexBookViewHolder) holder).bind(context, new HomeHotSexBookViewHolder.SexBookData(homeBean.getBodyLoveRecommend6Books(), "男生推荐"), position, itemClickListener);
                break;
            default:
                ((HomeHotGuessLoveBookViewHolder) holder).bind(context, new HomeHotGuessLoveBookViewHolder.BookListData(homeBean.getGuessUserLoveBooks().getRecords(), "猜你喜欢"), position, itemClickListener);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Banner rows inflate a layout, ranking rows wrap the prebuilt views, and sex-book and
        // guess-you-like rows build new custom views in code.
        if (viewType == HomeHotBannerViewHolder.VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(2131428131, parent, false);
            return new HomeHotBannerViewHolder(view);
        } else if (viewType == TYPE_RECOMMEND_RANK) {
            return new HomeHotRankingBookViewHolder(recommendRankView);
        } else if (viewType == TYPE_TOP_RANK) {
            return new HomeHotRankingBookViewHolder(topRankView);
        } else if (viewType == HomeHotListenViewHolder.VIEW_TYPE) {
            // the listen holder is created once and reused
            if (listenViewHolder == null) {
                View view = LayoutInflater.from(context).inflate(2131428132, parent, false);
                listenViewHolder = new HomeHotListenViewHolder(view);
                listenViewHolder.setListener(listenListener);
            }
            return listenViewHolder;
        }

        else if (viewType == HomeHotSexBookViewHolder.VIEW_TYPE) {
            HomeHotSexBookView sexBookView = new HomeHotSexBookView(context);
            return new HomeHotSexBookViewHolder(sexBookView);
        }

        // Any type not matched above falls through to here; given getItemViewType that is the
        // guess-you-like type.
        HomeHotGuessLoveBookView guessLoveBookView = new HomeHotGuessLoveBookView(context);
            return new HomeHotGuessLoveBookViewHolder(guessLoveBookView);
    }

    /**
     * Only stored; rows pick up the new value on their next onBindViewHolder.
     */
    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, so the two-argument onBindViewHolder does the
        // work.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            // partial updates only refresh the guess-you-like section
            switch (position){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                // Positions 0 to 5 ignore the partial update, while position 6 calls refresh() on
                // its existing holder instead of binding new data.
                default:
                    ((HomeHotGuessLoveBookViewHolder) holder).refresh();
                    break;
            }
        }
    }

}
