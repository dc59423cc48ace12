/*
 * Shows a horizontal strip of audiobook items together with a "more" button. The button click is
 * wired once in the constructor and forwarded to an OnMoreClickListener that the owner sets with
 * setListener; until one is set, taps do nothing. Each bind builds a new one-row horizontal
 * GridLayoutManager and a new HomeHotListenAdapter over the given list.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.adapter.HomeHotListenAdapter;

import java.util.List;

public class HomeHotListenViewHolder extends BaseViewHolder<List<BookBean>> {

    private TextView moreButton;
    private RecyclerView recyclerView;
    private OnMoreClickListener listener;

    /**
     * A view type value an adapter can match to this holder. It is static and not final.
     */
    public static int VIEW_TYPE = 201;

    public HomeHotListenViewHolder(@NonNull View itemView) {
        super(itemView);
        this.moreButton = itemView.findViewById(R.id.tv_more);
        this.recyclerView = itemView.findViewById(R.id.rv_listen);
        // Wiring the click here is enough because the handler reads the listener field at tap
        // time, so setListener can be called before or after this constructor runs.
        this.moreButton.setOnClickListener(this::onMoreClick);
    }

    private void onMoreClick(View view) {
        // A null check keeps taps harmless until an owner registers a listener.
        if(listener != null){
            listener.onClick();
        }
    }

    @Override
    public void onBind(Context context, List<BookBean> data, int position, ViewActionListener listener) {
        // A span count of 1 with horizontal orientation lays all items out in a single scrolling
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Up to 20 off-screen item views are kept, so scrolling back within the strip can reuse
        // them without rebinding.
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter on every bind replaces the previous one, so nothing carries over from
        // the list bound before.
        HomeHotListenAdapter adapter = new HomeHotListenAdapter(context, data);
        this.recyclerView.setAdapter(adapter);
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoreClickListener {
        void onClick();
    }

}
