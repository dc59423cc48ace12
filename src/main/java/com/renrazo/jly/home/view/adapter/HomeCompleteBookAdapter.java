/*
 * Lays out a completed-books page as two fixed rows. Row 0 is a ranking-style section built from
 * getComplete16Book, always with the complete_complete rank type and no boy or girl choice. Row 1
 * is a list built from the records of getCompleteNewBookBooks. getItemViewType, onCreateViewHolder
 * and onBindViewHolder all divide the rows the same way, position 0 against the rest, so each
 * holder cast matches. A partial update with a payload only refreshes row 1.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankTypeConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.bean.HomeCompleteBookBean;
import com.renrazo.jly.home.view.HomeHotGuessLoveBookView;
import com.renrazo.jly.home.view.HomeHotRankingBookView;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotRankingBookViewHolder;

import java.util.List;

public class HomeCompleteBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    //0 完结精选 1 最新完结
    private HomeCompleteBookBean bookBean;


    /**
     * Passed to each holder at bind time, so set it before the rows are first bound.
     */
    private ViewActionListener itemClickListener;

    public HomeCompleteBookAdapter(Context context, HomeCompleteBookBean bodyBean) {
        this.context = context;
        this.bookBean = bodyBean;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 binds the 完结精选 ranking section; any other position binds the 最新完结 list.
        switch (position) {
            case 0:
                HomeHotRankingBookViewHolder.RankingData rankingData = new HomeHotRankingBookViewHolder.RankingData(null, bookBean.getComplete16Book(), "完结精选", RankTypeConstants.complete_complete);
                ((HomeHotRankingBookViewHolder) holder).bind(context, rankingData, position, itemClickListener);
                break;
            default:
                HomeHotGuessLoveBookViewHolder.BookListData recommendBooksBean = new HomeHotGuessLoveBookViewHolder.BookListData(bookBean.getCompleteNewBookBooks().getRecords(), "最新完结");
                ((HomeHotGuessLoveBookViewHolder) holder).bind(context, recommendBooksBean, position, itemClickListener);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 creates a ranking view and type 1 a list view, matching how positions are split
        // in getItemViewType.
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
        // Always two rows, whatever the bean contains.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the ranking holder; the casts in onBindViewHolder depend on this
        // split.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A payload refreshes only the list row; the ranking row at position 0 ignores partial
        // updates.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position != 0) {
                ((HomeHotGuessLoveBookViewHolder) holder).refresh();
            }
        }
    }


}
