/*
 * Shows a user's collected short dramas in a RecyclerView, or one placeholder row when the
 * collection list is null or empty. Everything is read from one UserCollectDramaData: its list
 * supplies the rows, its type picks the row layout and its event switches rows between normal and
 * manage mode. In manage mode a tap reports "select" with the row position to the
 * ViewActionListener, which handles the selection; otherwise a tap converts the item and opens the
 * drama player. setOnItemClickListener must be called before any click reaches the placeholder or
 * a managed row.
 */
package com.renrazo.jly.bookshelf.view.adapter;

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
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.UserCollectDramaData;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;

public class CollectDramaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one instance is shared by every adapter; it is used only to copy an item's
     * progress into a DJXDrama before playback.
     */
    private static final BookRepository2 converter = new BookRepository2();
    private UserCollectDramaData data;
    private final Context context;
    private ViewActionListener listener;

    public CollectDramaAdapter(Context context, UserCollectDramaData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 空列表点击:通知监听器去找短剧
     */
    private void onGoDramaHomeClick(int position, View view) {
        // Dereferences listener directly, so a tap on the empty row needs setOnItemClickListener
        // to have been called first.
        listener.onAction(view, position, "goDramHome");
    }


    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so that exactly one placeholder row is shown;
        // otherwise there is one row per collected item.
        if (data.getUserDramaCollectBean() == null || data.getUserDramaCollectBean().isEmpty()) return 1;
        return data.getUserDramaCollectBean().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same emptiness test as getItemCount, so the single row of an empty list always
        // gets the placeholder type.
        if (data.getUserDramaCollectBean() == null || data.getUserDramaCollectBean().isEmpty()) {
            return RecycleNoDataViewHolder.noDataViewType;
        }
        // onCreateViewHolder compares against this value, so it must stay distinct from
        // RecycleNoDataViewHolder.noDataViewType.
        return CollectDramaViewHolder.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleNoDataViewHolder) {
            RecycleNoDataViewHolder viewHolder = (RecycleNoDataViewHolder) holder;
            viewHolder.bind(context, new NoDataItem("书架暂无短剧~", "找短剧"), position, listener);
            // Sets the click on the whole placeholder row, reporting "goDramHome" with the bound
            // position to the listener.
            holder.itemView.setOnClickListener(v -> onGoDramaHomeClick(position, v));
        } else {
            CollectDramaViewHolder viewHolder = (CollectDramaViewHolder) holder;
            viewHolder.bind(context, data, position, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both content layouts share one view type, so the layout is picked when a holder is
        // created: a getType() of 1 inflates the picture layout, any other value the plain one.
        // Holders already created keep their layout if the type changes later.
        if (viewType == CollectDramaViewHolder.viewType) {
            if (data.getType() == 1) {
                return new CollectDramaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookshelf_drama_collect_picture, parent, false));
            }
            return new CollectDramaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookshelf_drama_collect, parent, false));
        }
        return new RecycleNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_no_data, parent, false));
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        this.listener = listener;
    }

    private static class CollectDramaViewHolder extends BaseViewHolder<UserCollectDramaData> {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView infoView;
        private final TextView typeView;
        private final LinearLayout selectLayout;
        private final ImageView checkView;
        /**
         * Static, so every holder shares it; the same value is returned for every content row and
         * matched in onCreateViewHolder.
         */
        public static int viewType;

        public CollectDramaViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_album_time);
            typeView = itemView.findViewById(R.id.tv_type);
            selectLayout = itemView.findViewById(R.id.ll_select);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        @Override
        public void bind(Context context, UserCollectDramaData data, int position, ViewActionListener listener) {
            if (context == null || data == null) return;
            // Skips binding if the list has shrunk below this position, leaving the row's views as
            // they were.
            if (data.getUserDramaCollectBean() != null && position < data.getUserDramaCollectBean().size()) {
                BookshelfItem drama = data.getUserDramaCollectBean().get(position);
                ImageLoader.getInstance().loadImage(coverView, drama.getCoverImage(),
                        R.drawable.placeholder_cover, 6);
                titleView.setText(drama.getTitle());
                int curCount = drama.getIndex();
                int albumCount = drama.getTotal();
                // Shows progress as current episode over total, for example index 3 and total 20
                // give "3集/20集".
                infoView.setText(curCount + "集/" +
                        albumCount + "集");
                typeView.setText(drama.getType());
                // Both branches replace the row's click listener, so a recycled holder never keeps
                // the action of its previous mode.
                if (data.getEvent() == UserCollectDramaData.Event.MANAGE) {
                    selectLayout.setVisibility(View.VISIBLE);
                    // The position is captured at bind time, so the adapter must be notified after
                    // the list changes for taps to report the right index.
                    itemView.setOnClickListener(v -> onSelect(listener, position, v));
                    if (data.getUserDramaCollectBean().get(position).getSelected()) {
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

        private static void onItemClick(UserCollectDramaData data, int position, Context context, View v) {
            DJXDrama djxDrama = new DJXDrama();
            BookshelfItem drama = data.getUserDramaCollectBean().get(position);
            // Copies the collected item's progress into a fresh DJXDrama so the player starts from
            // that point.
            converter.copyProgressToDrama(drama, djxDrama);
            HomeDramaPlayActivity.start(context, djxDrama, "1");
        }

    }
}
