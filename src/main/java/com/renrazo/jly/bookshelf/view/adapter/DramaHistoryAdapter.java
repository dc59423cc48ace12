/*
 * Shows the user's short-drama watch history, or one placeholder row when the history list is null
 * or empty. Rows come from the DramaHistoryData list, and its event switches rows between normal
 * and manage mode. In manage mode a tap reports "select" with the row position to the
 * ViewActionListener; otherwise the record is copied into a DJXDrama and the drama player is
 * opened. setOnItemClickListener must be called before the placeholder or a managed row is tapped.
 */
package com.renrazo.jly.bookshelf.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.DramaHistoryData;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;

public class DramaHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared by every adapter instance; used only to copy a history record into a
     * DJXDrama before playback.
     */
    private static final BookRepository2 converter = new BookRepository2();
    private DramaHistoryData data;
    private final Context context;
    private ViewActionListener listener;

    public DramaHistoryAdapter(Context context, DramaHistoryData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 空列表点击:通知监听器去找短剧
     */
    private void onGoDramaHomeClick(int position, View view) {
        // Dereferences listener directly, so a tap on the empty row needs setOnItemClickListener
        // to have run first.
        listener.onAction(view, position, "goDramHome");
    }


    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so exactly one placeholder row is shown; otherwise
        // one row per history record.
        if (data.getDramaHistoryBean() == null || data.getDramaHistoryBean().isEmpty()) return 1;
        return data.getDramaHistoryBean().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.getDramaHistoryBean() == null || data.getDramaHistoryBean().isEmpty()) {
            return RecycleNoDataViewHolder.noDataViewType;
        }
        // onCreateViewHolder compares against this value, so it must stay distinct from
        // RecycleNoDataViewHolder.noDataViewType for the dispatch to work.
        return DramaHistoryViewHolder.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleNoDataViewHolder) {
            RecycleNoDataViewHolder viewHolder = (RecycleNoDataViewHolder) holder;
            viewHolder.bind(context, new NoDataItem("书架暂无短剧历史~", "找短剧"), position, listener);
            // Sets the click on the whole placeholder row, reporting "goDramHome" with the bound
            // position.
            holder.itemView.setOnClickListener(v -> onGoDramaHomeClick(position, v));
        } else {
            DramaHistoryViewHolder viewHolder = (DramaHistoryViewHolder) holder;
            viewHolder.bind(context, data, position, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the history view type gets a history row; any other view type falls through to the
        // placeholder.
        if (viewType == DramaHistoryViewHolder.viewType) {
            return new DramaHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookshelf_drama_history, parent, false));
        }
        return new RecycleNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_no_data, parent, false));
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        this.listener = listener;
    }

    private static class DramaHistoryViewHolder extends BaseViewHolder<DramaHistoryData> {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView infoView;
        private final TextView typeView;
        private final LinearLayout selectLayout;
        private final ImageView checkView;
        /**
         * Static and shared by all holders; the same value is returned for every content row.
         */
        public static int viewType;

        public DramaHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_album_time);
            typeView = itemView.findViewById(R.id.tv_type);
            selectLayout = itemView.findViewById(R.id.ll_select);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(Context context, DramaHistoryData data, int position, ViewActionListener listener) {
            if (context == null || data == null) return;
            // Skips binding when the list has shrunk below this position, leaving the row's views
            // unchanged.
            if (data.getDramaHistoryBean() != null && position < data.getDramaHistoryBean().size()) {
                BookDetail drama = data.getDramaHistoryBean().get(position);
                ImageLoader.getInstance().loadImage(coverView, drama.getCoverImage(),
                        R.drawable.placeholder_cover, 6);
                titleView.setText(drama.getTitle());
                int curCount = drama.getIndex();
                int albumCount = drama.getTotal();
                // Shows the watched episode over the total, for example index 5 and total 30 give
                // "5集/30集".
                infoView.setText(curCount + "集/" +
                        albumCount + "集");
                typeView.setText(drama.getType());
                // Both branches replace the row's click listener, so a recycled row never keeps
                // the action of its previous mode.
                if (data.getEvent() == DramaHistoryData.Event.MANAGE) {
                    selectLayout.setVisibility(View.VISIBLE);
                    // The position is captured at bind time, so the adapter must be notified when
                    // the list changes for the reported index to stay correct.
                    itemView.setOnClickListener(v -> onSelect(listener, position, v));
                    if (data.getDramaHistoryBean().get(position).getSelected()) {
                        checkView.setImageResource(R.drawable.icon_select);
                    } else {
                        checkView.setImageResource(R.drawable.icon_select_un);
                    }
                } else {
                    selectLayout.setVisibility(View.GONE);
                    itemView.setOnClickListener(v -> onItemClick(data, position, context, v));
                }
            }
        }

        private static void onSelect(ViewActionListener listener, int position, View view) {
            listener.onAction(view, position, "select");
        }

        private static void onItemClick(DramaHistoryData data, int position, Context context, View v) {
            DJXDrama djxDrama = new DJXDrama();
            BookDetail drama = data.getDramaHistoryBean().get(position);
            // Copies the history record into a fresh DJXDrama so the player resumes from it.
            converter.copyRecordToDrama(drama, djxDrama);
            HomeDramaPlayActivity.start(context, djxDrama, "1");
        }

    }
}
