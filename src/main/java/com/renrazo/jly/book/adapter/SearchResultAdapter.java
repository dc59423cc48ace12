/*
 * Shows search results that mix books and dramas, plus an empty-state row. getItemViewType picks a
 * type from each item's class, getItemLayout and createViewHolder map that type to a layout and a
 * holder, and bindItem fills it. The keyword from setKeyword is handed to book and drama holders
 * when they are created. The listener from setOnItemClickListener is used only by the empty-state
 * row.
 */
package com.renrazo.jly.book.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.adapter.holder.BookSearchViewHolder;
import com.renrazo.jly.book.adapter.holder.DramaSearchViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseRecycleViewAdapter {

    /**
     * Read only when a holder is created, so holders built before a later setKeyword keep the old
     * keyword.
     */
    private String keyword;
    private ViewActionListener itemClickListener;

    public SearchResultAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Sends the "goHome" action with the tapped view and its position; a listener must be set
     * before the empty row is tapped.
     */
    private void onItemClicked(int position, View v) {
        itemClickListener.onAction(v, position, "goHome");
    }

    @Override
    public int getItemLayout(int viewType) {
        if (viewType == RecycleNoDataViewHolder.noDataViewType) {
            return R.layout.recycle_no_data_item;
        } else if (viewType == BookSearchViewHolder.BOOK_VIEW_TYPE) {
            return R.layout.book_search_item;
        } else {
            return R.layout.drama_search_item;
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The empty row shows a fixed message saying nothing related was found yet, with a button
        // labeled for going to the home page. The same listener is passed to the holder and also
        // fired by a click on the whole row.
        if (holder instanceof RecycleNoDataViewHolder) {
            ((RecycleNoDataViewHolder) holder).bindData(
                    context,
                    new NoDataItem("暂时还没有搜到任何相关的内容哦~", "去首页"),
                    position,
                    itemClickListener
            );
            holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
        } else {
            holder.bindData(context, dataList.get(position), position, null);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int type) {
        if (type == RecycleNoDataViewHolder.noDataViewType) {
            return new RecycleNoDataViewHolder(view);
        } else if (type == BookSearchViewHolder.BOOK_VIEW_TYPE) {
            return new BookSearchViewHolder(view, keyword);
        } else {
            return new DramaSearchViewHolder(view, keyword);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A NoDataItem marks the empty state and a BookBean is a book. Every other item goes to
        // the drama holder, which is typed for DJXDrama.
        Object data = dataList.get(position);
        if (data instanceof NoDataItem) {
            return RecycleNoDataViewHolder.noDataViewType;
        } else if (data instanceof BookBean) {
            return BookSearchViewHolder.BOOK_VIEW_TYPE;
        } else {
            return DramaSearchViewHolder.DRAMA_VIEW_TYPE;
        }
    }

    /**
     * Call before results are shown, because each new holder copies the keyword at construction.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        this.itemClickListener = listener;
    }
}
