/*
 * Shows the classic complete-books list. All but the last four items get view type 1 and the last
 * four get type 2; getItemLayout picks one of two layouts from that type, while one holder class
 * serves both. Tapping a row looks the BookBean up again by position and opens ReadBookActivity
 * through the BaseActivity context.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteratureClassicBookViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 文学界面经典全本
 */
public class HomeLiteratureClassicBookAdapter extends BaseRecycleViewAdapter {

    public HomeLiteratureClassicBookAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
        holder.itemView.setOnClickListener(v -> openBook(position, v));
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new HomeLiteratureClassicBookViewHolder(itemView);
    }

    @Override
    public int getViewTypeForPosition(int position) {
        // the last four items use the second layout
        if (position < dataList.size() - 4) {
            return 1;
        }
        else {
            return 2;
        }
    }

    @Override
    public int getItemLayout(int position) {
        // Only type 1 gets its own layout; type 2 and any other value fall to the second one.
        if (position == 1) {
            return 2131428143;
        }
        else {
            return 2131428144;
        }
    }

    /**
     * The position is captured at bind time and read from dataList only on click, so the item at
     * that index must still be a BookBean when tapped.
     */
    private void openBook(int position, View view) {
        BookBean bookBean = (BookBean) dataList.get(position);
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }
}
