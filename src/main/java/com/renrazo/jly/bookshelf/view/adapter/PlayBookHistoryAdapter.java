/*
 * Shows the user's book-listening history, or one placeholder row when the list is null or empty.
 * Each row is filled from a BookPlayBean in UserPlayBookHistoryData; the chapter name is read
 * through a DAO session attached during binding, with the last chapter name as a fallback. The
 * data's event switches rows between manage mode, where a tap reports "select" with the position
 * to the ViewActionListener, and normal mode, where a tap opens the listening screen for that
 * book. setOnItemClickListener must be called before the placeholder or a managed row is tapped.
 */
package com.renrazo.jly.bookshelf.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.DaoSessionProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.UserPlayBookHistoryData;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class PlayBookHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final UserPlayBookHistoryData data;
    private final Context context;
    private ViewActionListener listener;

    public PlayBookHistoryAdapter(Context context, UserPlayBookHistoryData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 空列表点击:通知监听器去听书
     */
    private void onGoPlayBookHomeClick(int position, View view) {
        // Dereferences listener directly, so the empty row must not be tapped before
        // setOnItemClickListener has run.
        listener.onAction(view, position, "goPlayBookHome");
    }


    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the single placeholder row is shown.
        if (data.getUserPlayBookBean() == null || data.getUserPlayBookBean().isEmpty()) return 1;
        return data.getUserPlayBookBean().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.getUserPlayBookBean() == null || data.getUserPlayBookBean().isEmpty()) {
            return RecycleNoDataViewHolder.noDataViewType;
        }
        return PlayBookHistoryViewHolder.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleNoDataViewHolder) {
            RecycleNoDataViewHolder viewHolder = (RecycleNoDataViewHolder) holder;
            viewHolder.bind(context, new NoDataItem("书架暂无内容", "去听书"), position, listener);
            // Sets the click on the whole placeholder row, reporting "goPlayBookHome" with the
            // bound position.
            holder.itemView.setOnClickListener(v -> onGoPlayBookHomeClick(position, v));
        } else {
            PlayBookHistoryViewHolder viewHolder = (PlayBookHistoryViewHolder) holder;
            viewHolder.bind(context, data, position, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the play-history view type gets a content row; any other value falls through to the
        // placeholder.
        if (viewType == PlayBookHistoryViewHolder.viewType) {
            return new PlayBookHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookshelf_play_book, parent, false));
        }
        return new RecycleNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_no_data, parent, false));
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        this.listener = listener;
    }

    private static class PlayBookHistoryViewHolder extends BaseViewHolder<UserPlayBookHistoryData> {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView infoView;
        private final TextView timeView;
        private final LinearLayout selectLayout;
        private final ImageView checkView;
        /**
         * Static and shared by all holders; the same value is returned for every content row.
         */
        public static int viewType;

        public PlayBookHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_book_cover);
            titleView = itemView.findViewById(R.id.tv_book_title);
            infoView = itemView.findViewById(R.id.tv_album_count);
            timeView = itemView.findViewById(R.id.tv_listen_time);
            selectLayout = itemView.findViewById(R.id.ll_select);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        @Override
        public void bind(Context context, UserPlayBookHistoryData data, int position, ViewActionListener listener) {
            if (context == null || data == null) return;
            // Skips binding when the list has shrunk below this position, leaving the row's views
            // unchanged.
            if (data.getUserPlayBookBean() != null && position < data.getUserPlayBookBean().size()) {
                BookPlayBean bookPlayBean = data.getUserPlayBookBean().get(position);
                ImageLoader.getInstance().loadImage(coverView, bookPlayBean.getCover(),
                        R.drawable.placeholder_cover, 6);
                titleView.setText(bookPlayBean.getTitle());
                // The session is attached first so that getBookChapterList, called next, has one
                // to use.
                bookPlayBean.__setDaoSession(DaoSessionProvider.getInstance().getDaoSession());
                List<BookChapter> bookChapterList = bookPlayBean.getBookChapterList();
                // Uses the saved chapter position when it is inside the list: with 10 chapters,
                // position 3 shows the fourth chapter's name, while position 10 or a null list
                // falls back to the last chapter name.
                if (bookChapterList != null && bookPlayBean.getPlayChapterPos() < bookChapterList.size()) {
                    BookChapter bookChapter = bookChapterList.get(bookPlayBean.getPlayChapterPos());
                    infoView.setText(bookChapter.getName());
                } else {
                    infoView.setText(bookPlayBean.getLastChapterName());
                }
                // Formats the last-read timestamp with a full date and time pattern after the
                // fixed label.
                timeView.setText("听书时间：" + TextFormatUtils.formatTimestamp(bookPlayBean.getLastRead(), "yyyy-MM-dd HH:mm:ss"));
                if (data.getEvent() == UserPlayBookHistoryData.Event.MANAGE) {
                    selectLayout.setVisibility(View.VISIBLE);
                    // The position is captured at bind time, so the adapter must be notified when
                    // the list changes for the reported index to stay correct.
                    itemView.setOnClickListener(v -> onSelect(listener, position, v));
                    if (data.getUserPlayBookBean().get(position).getSelected()) {
                        checkView.setImageResource(R.drawable.icon_select);
                    } else {
                        checkView.setImageResource(R.drawable.icon_select_un);
                    }
                } else {
                    selectLayout.setVisibility(View.GONE);
                    // The lambda captures the context passed to bind, which onPlayClick casts to
                    // BaseActivity.
                    itemView.setOnClickListener(v -> onPlayClick(bookPlayBean, context, v));
                }
            }
        }

        private static void onSelect(ViewActionListener listener, int position, View view) {
            listener.onAction(view, position, "select");
        }

        private static void onPlayClick(BookPlayBean bookPlayBean, Context context, View v) {
            try {
                Bundle args = new Bundle();
                // Marks the launch as coming from a saved play book and passes the bean as a
                // Parcelable under "extra_play_book".
                args.putBoolean(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, true);
                args.putParcelable("extra_play_book", bookPlayBean);
                ((BaseActivity) context).startActivityWithFlags(ReaderBookPlayActivity.class,
                        args, Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } catch (Exception e) {
                // A failed cast, for example when the bound context is not a BaseActivity, or any
                // other failed launch is reported to CrashReport instead of crashing.
                CrashReport.postCatchedException(e);
            }
        }
    }
}
