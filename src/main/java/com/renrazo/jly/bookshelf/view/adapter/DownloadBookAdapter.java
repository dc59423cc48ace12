/*
 * Lists downloaded books with their download progress, or one placeholder row when the task list
 * is null or empty. Rows come from the UserDownBookAdapterData task list, and its event decides
 * whether each row's selection box is shown. The progress line gives the share of chapters
 * downloaded as a percentage, switching to the file size in megabytes once more than 90 percent is
 * done. Tapping a row always opens the reader for that book; in manage mode only the selection box
 * reports "select" to the listener.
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
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.bean.UserDownBookAdapterData;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.renrazo.jly.utils.FileUtils;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.NumberFormat;

public class DownloadBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private UserDownBookAdapterData data;
    private Context context;
    private ViewActionListener listener;

    public DownloadBookAdapter(Context context, UserDownBookAdapterData data) {
        this.context = context;
        this.data = data;
    }

    private void onGoDownloadClick(int position, View view) {
        // Dereferences listener directly, so setOnItemClickListener must be called before the
        // empty row can be tapped.
        listener.onAction(view, position, "goDownBook");
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the single placeholder row is shown.
        if (data.getDownloadTaskBean() == null || data.getDownloadTaskBean().isEmpty()) return 1;
        return data.getDownloadTaskBean().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.getDownloadTaskBean() == null || data.getDownloadTaskBean().isEmpty()) {
            return RecycleNoDataViewHolder.noDataViewType;
        }
        return DownloadBookViewHolder.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleNoDataViewHolder) {
            RecycleNoDataViewHolder viewHolder = (RecycleNoDataViewHolder) holder;
            viewHolder.bind(context, new NoDataItem("暂时还没有下载书籍哦~", "去下载"), position, listener);
            // Sets the click on the whole placeholder row, reporting "goDownBook" with the bound
            // position.
            holder.itemView.setOnClickListener(v -> onGoDownloadClick(position, v));
        } else {
            DownloadBookViewHolder viewHolder = (DownloadBookViewHolder) holder;
            viewHolder.bind(context, data, position, listener);
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tests for the placeholder type first, so every other view type, including
        // DownloadBookViewHolder.viewType, gets a download row.
        if (viewType == RecycleNoDataViewHolder.noDataViewType) {
            return new RecycleNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_no_data, parent, false));
        }
        return new DownloadBookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookshelf_down_book, parent, false));
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        this.listener = listener;
    }

    private static class DownloadBookViewHolder extends BaseViewHolder<UserDownBookAdapterData> {
        private ImageView coverView;
        private TextView titleView;
        private TextView infoView;
        private LinearLayout selectLayout;
        private ImageView checkView;
        /**
         * Static and shared by all holders; returned for every content row by getItemViewType.
         */
        public static int viewType;

        public DownloadBookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_book_cover);
            titleView = itemView.findViewById(R.id.tv_book_title);
            infoView = itemView.findViewById(R.id.tv_download_info);
            selectLayout = itemView.findViewById(R.id.ll_select);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(Context context, UserDownBookAdapterData data, int position, ViewActionListener listener) {
            // There is no null or bounds check here, so the list must be non-null and hold an
            // entry at position.
            DownloadTaskBean download = data.getDownloadTaskBean().get(position);
            ImageLoader.getInstance().loadImage(coverView, download.getCover(),
                    R.drawable.placeholder_cover, 6);
            titleView.setText(download.getTitle());
            // Uses the default locale's format, keeping at most two fraction digits.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            // Float division avoids integer truncation: current 45 of last 60 gives 0.75 * 100 =
            // 75, shown as "75%". A last chapter of 0 does not throw but gives infinity or NaN.
            String ratio = nf.format((float) download.getCurrentChapter() / (float) download.getLastChapter() * 100) + "%";
            String info = "已下载至" + download.getCurrentChapter() + "章 | (" + ratio + ")";
            String size = nf.format(FileUtils.bytesToMegabytes(download.getSize()));
            // 下载超过九成时改为显示文件大小
            if ((float) download.getCurrentChapter() / (float) download.getLastChapter() > 0.9) {
                // The test is strictly greater than 0.9: 95 of 100 chapters shows the size, while
                // exactly 90 of 100 keeps the percentage. A NaN ratio fails the test and keeps the
                // percentage.
                info = "已下载至" + download.getCurrentChapter() + "章 | " + size + "MB";
            }
            // Set in every mode, so in manage mode a tap on the row outside the selection box
            // still opens the book.
            itemView.setOnClickListener(v -> onBookClick(download, v));
            infoView.setText(info);
            if (data.getEvent() == UserDownBookAdapterData.Event.MANAGE) {
                selectLayout.setVisibility(View.VISIBLE);
                // Selection is reported from the box only; once the box is GONE it takes no taps,
                // even though its listener stays set.
                selectLayout.setOnClickListener(v -> onSelect(listener, position, v));
                if (data.getDownloadTaskBean().get(position).getSelected()) {
                    checkView.setImageResource(R.drawable.icon_select);
                } else {
                    checkView.setImageResource(R.drawable.icon_select_un);
                }
            } else {
                selectLayout.setVisibility(View.GONE);
            }
        }

        /**
         * 阅读这本书
         */
        private static void onBookClick(DownloadTaskBean downloadTaskBean, View v) {
            try {
                BookBean bookBean = new BookBean();
                BeanCopyUtil.copyProperties(downloadTaskBean, bookBean);
                // Runs after the property copy so the id comes from getBookId, overriding whatever
                // the copy set.
                bookBean.setId(downloadTaskBean.getBookId());
                ((BaseActivity) v.getContext()).openActivity(ReadBookActivity.class, bookBean);
            } catch (Exception e) {
                // Any failure, including a ClassCastException when the view's context is not a
                // BaseActivity, is reported to CrashReport instead of crashing the list.
                CrashReport.postCatchedException(e);
            }
        }


        private static void onSelect(ViewActionListener listener, int position, View view) {
            // Dereferences listener directly, so it must be set before manage mode is used.
            listener.onAction(view, position, "select");
        }
    }
}
