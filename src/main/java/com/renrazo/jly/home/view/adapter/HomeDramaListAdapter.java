/*
 * Shows drama book items using one layout and one holder type. The base adapter is expected to
 * inflate getItemLayout, pass the view to createViewHolder, and call bindItem for each position.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeDramaItemViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class HomeDramaListAdapter extends BaseRecycleViewAdapter {

    public HomeDramaListAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Binds the item at this position with no action listener.
        holder.bind(context, dataList.get(position), position, null);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int itemType) {
        // Every item type gets the same holder and the same layout, so the itemType argument does
        // not change anything.
        return new HomeDramaItemViewHolder(itemView);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_home_drama_book_layout;
    }
}
