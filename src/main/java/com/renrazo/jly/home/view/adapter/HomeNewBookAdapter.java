/*
 * Lays out the new-book home section as exactly three rows built from one HomeNewBookBean: two
 * ranking rows (top new books and latest arrivals) and a guess-you-like row. View type 0 covers
 * the first two positions and builds a HomeHotRankingBookView in code; type 1 builds a
 * HomeHotGuessLoveBookView. Each bind wraps the matching part of the bean in the holder's data
 * class and passes the shared click listener. A non-empty payload only refreshes the guess row
 * instead of rebinding it.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankTypeConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.bean.HomeNewBookBean;
import com.renrazo.jly.home.view.HomeHotGuessLoveBookView;
import com.renrazo.jly.home.view.HomeHotRankingBookView;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeHotRankingBookViewHolder;

import java.util.List;

public class HomeNewBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ViewActionListener itemClickListener;
    private HomeNewBookBean newBookBean;

    public HomeNewBookAdapter(Context context, HomeNewBookBean newBookBean) {
        this.context = context;
        this.newBookBean = newBookBean;
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on the bean's lists, so all three rows exist even
        // when a list is empty.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 share type 0, so one ranking holder can be recycled between them;
        // position 2 is type 1.
        if (position < 2) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Position 0 uses the top list with the 精品新书 title and the new_top rank type, and
            // position 1 uses the newest list with new_new.
            HomeHotRankingBookViewHolder.RankingData data = new HomeHotRankingBookViewHolder.RankingData(null, newBookBean.getNewBook16Top(), "精品新书", RankTypeConstants.new_top);
            ((HomeHotRankingBookViewHolder) holder).bindData(context, data, position, itemClickListener);
        } else if (position == 1) {
            HomeHotRankingBookViewHolder.RankingData data = new HomeHotRankingBookViewHolder.RankingData(null, newBookBean.getNew16Book(), "最新上架", RankTypeConstants.new_new);
            ((HomeHotRankingBookViewHolder) holder).bindData(context, data, position, itemClickListener);
        } else {
            // The records are passed as a raw List, and getGuessUserLoveBooks must return non-null
            // here or this call throws.
            HomeHotGuessLoveBookViewHolder.BookListData data = new HomeHotGuessLoveBookViewHolder.BookListData((List) newBookBean.getGuessUserLoveBooks().getRecords(), "猜你喜欢");
            ((HomeHotGuessLoveBookViewHolder) holder).bindData(context, data, position, itemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
        // An empty payload means a full rebind. Any payload on position 2 only calls refresh on
        // the existing holder, and payloads for the two ranking rows do nothing.
        if (payload.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (position != 0 && position != 1) {
            ((HomeHotGuessLoveBookViewHolder) holder).refresh();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The view is created directly from the context and is not inflated into parent.
            HomeHotRankingBookView view = new HomeHotRankingBookView(context, false);
            return new HomeHotRankingBookViewHolder(view);
        }

        HomeHotGuessLoveBookView view = new HomeHotGuessLoveBookView(context);
        return new HomeHotGuessLoveBookViewHolder(view);
    }

    /**
     * The listener is read at bind time, so rows bound before this call keep the earlier, possibly
     * null, listener until they are rebound.
     */
    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
