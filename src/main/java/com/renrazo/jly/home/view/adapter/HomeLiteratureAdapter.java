/*
 * Drives the literature home list, whose single data list mixes section pieces, a String header
 * and book rows that arrive either as BookBean or as raw fastjson JSONObject.
 * getViewTypeForPosition turns each item's runtime class, and a piece's Type, into a code from 1
 * to 7. createViewHolder and getItemLayout branch on the same ranges of that code to choose a
 * holder and a layout, and bindItem hands the item to the chosen holder. Book rows also get a
 * click handler that opens ReadBookActivity with the bean by casting the context to BaseActivity,
 * so the adapter must be built with a BaseActivity context.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeLiteraturePieceBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteratureGuessLoveBookHeaderViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteratureGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteraturePieceRealityViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteraturePieceViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 文学界面的适配器
 */
public class HomeLiteratureAdapter extends BaseRecycleViewAdapter {

    public HomeLiteratureAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Binding dispatches on the item's runtime class. The two if-chains test unrelated types,
        // so at most one branch runs per item, and an item of any other class is never passed to
        // the holder.
        Object obj = dataList.get(position);
        if (obj instanceof HomeLiteraturePieceBean) {
            HomeLiteraturePieceBean bean = (HomeLiteraturePieceBean) dataList.get(position);
            holder.bindData(context, bean, position, null);
        } else if (obj instanceof String) {
            holder.bindData(context, obj, position, null);
        }

        if (obj instanceof BookBean) {
            BookBean bookBean = (BookBean) dataList.get(position);
            holder.bindData(context, bookBean, position, null);
            holder.itemView.setOnClickListener(view -> openBook(bookBean, view));
        }
        else if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            // A JSONObject row is converted to a BookBean with fastjson on every bind, so the
            // holder and the click lambda both work with the same typed bean rather than the raw
            // JSON.
            BookBean bookBean = JSON.toJavaObject(object, BookBean.class);
            holder.bindData(context, bookBean, position, null);
            holder.itemView.setOnClickListener(view -> openJsonBook(bookBean, view));
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        // 1-5: piece sections (2 = reality), 6: guess-love header, 7: guess-love book
        if (viewType < 6) {
            if (viewType == 2) {
                return new HomeLiteraturePieceRealityViewHolder(itemView);
            }
            return new HomeLiteraturePieceViewHolder(itemView);
        }
        else if (viewType == 6) {
            return new HomeLiteratureGuessLoveBookHeaderViewHolder(itemView);
        }
        else {
            return new HomeLiteratureGuessLoveBookViewHolder(itemView);
        }
    }

    @Override
    public int getViewTypeForPosition(int position) {
        Object object = dataList.get(position);
        // Piece types map WanDouRecommend to 1, Reality to 2, History to 3, Classics to 4 and any
        // other type to 5. A String item becomes the header (6), and everything else, including
        // BookBean and JSONObject rows, falls through to 7.
        if (object instanceof HomeLiteraturePieceBean) {
            HomeLiteraturePieceBean. Type type = ((HomeLiteraturePieceBean) object).getType();
            if (type == HomeLiteraturePieceBean. Type.WanDouRecommend) {
                return 1;
            }
            if (type == HomeLiteraturePieceBean. Type.Reality) {
                return 2;
            }
            if (type == HomeLiteraturePieceBean. Type.History) {
                return 3;
            }
            if (type == HomeLiteraturePieceBean. Type.Classics) {
                return 4;
            }
            return 5;
        }
        if (object instanceof String) {
            return 6;
        }
        return 7;
    }

    @Override
    public int getItemLayout(int position) {
        // Uses the same ranges as createViewHolder: values below 6 share one layout except 2,
        // which has its own; 6 has its own; anything above 6 takes the last one. For example, 4
        // gives the shared piece layout and 7 the final branch.
        if (position < 6) {
            if (position == 2) {
                return 2131428149;
            }
            return 2131428147;
        }
        else if (position == 6) {
            return 2131428145;
        }
        else {
            return 2131428146;
        }
    }

    /**
     * Behaves the same as openBook, because the JSON row was already turned into a BookBean during
     * binding.
     */
    private void openJsonBook(BookBean bookBean, View view) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }

    private void openBook(BookBean bookBean, View view) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }
}
