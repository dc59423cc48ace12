/*
 * Lays out the home body as exactly five rows. Rows 0 to 3 are ranking-style sections made from
 * lists in HomeBodyBean, and row 4 is the guess-you-like list. getItemViewType maps positions to
 * two holder types, onCreateViewHolder creates the matching view, and onBindViewHolder uses the
 * position to pick which data and which rank type each row gets. For each of the four sections,
 * getIsBoy chooses the boy or girl rank constant. A partial update with a payload reaches only the
 * guess-you-like row, which calls refresh instead of rebinding.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankTypeConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.bean.HomeBodyBean;
import com.renrazo.jly.home.view.HomeHotGuessLoveBookView;
import com.renrazo.jly.home.view.HomeHotRankingBookView;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotRankingBookViewHolder;

import java.util.List;

public class HomeBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    //0 排行榜 1 高分佳作 2 最新上架 3 完结精选 4 猜你喜欢
    private HomeBodyBean bodyBean;


    /**
     * The listener is passed to each holder when it is bound, so a listener set after binding
     * reaches only rows bound later.
     */
    private ViewActionListener itemClickListener;

    public HomeBodyAdapter(Context context, HomeBodyBean bodyBean) {
        this.context = context;
        this.bodyBean = bodyBean;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position alone decides the section; for example, position 2 with getIsBoy() true
        // binds getNew16Book() with the title 最新上架 and RankTypeConstants.boy_new, and any position
        // from 4 up falls to the default guess-you-like list.
        switch (position) {
            case 0:
                HomeHotRankingBookViewHolder.RankingData rankingData = new HomeHotRankingBookViewHolder.RankingData(null, bodyBean.getRanking16Books(), "排行榜", bodyBean.getIsBoy() ? RankTypeConstants.boy_rank : RankTypeConstants.girl_rank);
                ((HomeHotRankingBookViewHolder) holder).bind(context, rankingData, position, itemClickListener);
                break;
            case 1:
                HomeHotRankingBookViewHolder.RankingData rankingData2 = new HomeHotRankingBookViewHolder.RankingData(null, bodyBean.getTop16Books(), "高分佳作", bodyBean.getIsBoy() ? RankTypeConstants.boy_top : RankTypeConstants.girl_top);
                ((HomeHotRankingBookViewHolder) holder).bind(context, rankingData2, position, itemClickListener);
                break;
            case 2:
                HomeHotRankingBookViewHolder.RankingData rankingData3 = new HomeHotRankingBookViewHolder.RankingData(null, bodyBean.getNew16Book(), "最新上架", bodyBean.getIsBoy() ? RankTypeConstants.boy_new : RankTypeConstants.girl_new);
                ((HomeHotRankingBookViewHolder) holder).bind(context, rankingData3, position, itemClickListener);
                break;
            case 3:
                HomeHotRankingBookViewHolder.RankingData rankingData4 = new HomeHotRankingBookViewHolder.RankingData(null, bodyBean.getComplete16Book(), "完结精选", bodyBean.getIsBoy() ? RankTypeConstants.boy_complete : RankTypeConstants.girl_complete);
                ((HomeHotRankingBookViewHolder) holder).bind(context, rankingData4, position, itemClickListener);
                break;
            default:
                // Only this row reads getRecords from its list object; the four ranking rows pass
                // their book lists straight through with a null first argument.
                HomeHotGuessLoveBookViewHolder.BookListData recommendBooksBean = new HomeHotGuessLoveBookViewHolder.BookListData(bodyBean.getGuessUserLoveBooks().getRecords(), "猜你喜欢");
                ((HomeHotGuessLoveBookViewHolder) holder).bind(context, recommendBooksBean, position, itemClickListener);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 creates a ranking view and any other type creates a guess-you-like view, which
        // matches the casts used in onBindViewHolder.
        if (viewType == 0) {
            HomeHotRankingBookView homeHotRankingBookView = new HomeHotRankingBookView(context, false);
            return new HomeHotRankingBookViewHolder(homeHotRankingBookView);
        } else {
            HomeHotGuessLoveBookView homeHotGuessLoveBookView = new HomeHotGuessLoveBookView(context);
            return new HomeHotGuessLoveBookViewHolder(homeHotGuessLoveBookView);
        }
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // Fixed at five rows to match the switch cases: four ranking sections plus one
        // guess-you-like row.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 get type 0 and position 4 gets type 1, so each cast in onBindViewHolder
        // meets the holder created for that type.
        if (position < 4) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; with a payload, the ranking rows 0 to 3 are
        // left unchanged and only the guess-you-like row refreshes.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position != 0 && position != 1 && position != 2 && position != 3) {
                ((HomeHotGuessLoveBookViewHolder) holder).refresh();
            }
        }
    }


}
