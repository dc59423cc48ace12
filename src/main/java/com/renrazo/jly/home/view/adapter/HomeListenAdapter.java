/*
 * Builds the listening tab's home list as three fixed rows from one HomeListenBean: two piece rows
 * that share a layout but get different data and change listeners, then a guess-you-like row.
 * getItemViewType returns the position itself, so the view type tells onCreateViewHolder which row
 * to build, and onBindViewHolder casts by position to that same holder class. The piece holders
 * are kept in public fields so the owner can reach them after they are created.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrazo.jly.bean.HomeListenBean;
import com.renrazo.jly.home.view.HomeListenGuessLoveBookView;
import com.renrazo.jly.home.view.adapter.holder.HomeListenGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeListenPieceViewHolder;

/**
 * 功能: 首页 听书 adapter
 */
public class HomeListenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned in onCreateViewHolder and null until the matching row has been created.
     */
    public HomeListenPieceViewHolder hotPieceHolder;
    public HomeListenPieceViewHolder topPieceHolder;

    private final Context context;
    private HomeListenBean listenBean;

    /**
     * Attached to each piece holder when it is created, not when it is bound.
     */
    private HomeListenPieceViewHolder.ChangeListener hotPieceListener;
    private HomeListenPieceViewHolder.ChangeListener topPieceListener;


    public HomeListenAdapter(Context context, HomeListenBean listenBean, HomeListenPieceViewHolder.ChangeListener hotPieceListener, HomeListenPieceViewHolder.ChangeListener topPieceListener) {
        this.context = context;
        this.listenBean = listenBean;
        this.hotPieceListener = hotPieceListener;
        this.topPieceListener = topPieceListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives the three rows types 0, 1 and 2, so a holder is
        // never recycled into a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 binds getHotPieceBean(), 1 binds getTopPieceBean(), and 2 binds the
        // guess-you-like records under a fixed title; no action listener is passed to any row.
        if (position == 0)
            ((HomeListenPieceViewHolder) holder).bind(context, listenBean.getHotPieceBean(), position, null);
        else if (position == 1)
            ((HomeListenPieceViewHolder) holder).bind(context, listenBean.getTopPieceBean(), position, null);
        else
            ((HomeListenGuessLoveBookViewHolder) holder).bind(context, new HomeListenGuessLoveBookViewHolder.ListenBookData(listenBean.getGuessUserLoveBooks().getRecords(), "猜你喜欢"), position, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // each call gets a new holder; the fields keep the latest of each piece
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(2131428142, parent, false);
            hotPieceHolder = new HomeListenPieceViewHolder(view);
            hotPieceHolder.setListener(hotPieceListener);
            return hotPieceHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(2131428142, parent, false);
            topPieceHolder = new HomeListenPieceViewHolder(view);
            topPieceHolder.setListener(topPieceListener);
            return topPieceHolder;
        }

        // Any type other than 0 or 1, which here means only 2, gets a guess-you-like view built in
        // code.
        HomeListenGuessLoveBookView guessLoveBookView = new HomeListenGuessLoveBookView(context);
        return new HomeListenGuessLoveBookViewHolder(guessLoveBookView);
    }
}
