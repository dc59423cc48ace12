/*
 * Renders a titled literature section whose horizontal book list changes shape with the bean's
 * type. bind sets the title and function button, then picks a layout manager and adapter by Type.
 * WanDouRecommend gets one row with HomeLiteratureWanDouAdapter. History gets two rows and Prose
 * one row, both with HomeLiteratureSmallBookAdapter. Classics gets four rows with
 * HomeLiteratureClassicBookAdapter and start-gravity snapping. Each matching bind creates a new
 * layout manager and adapter from the current bean's books.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DrawableUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.HomeLiteraturePieceBean;
import com.renrazo.jly.home.view.adapter.HomeLiteratureClassicBookAdapter;
import com.renrazo.jly.home.view.adapter.HomeLiteratureSmallBookAdapter;
import com.renrazo.jly.home.view.adapter.HomeLiteratureWanDouAdapter;

public class HomeLiteraturePieceViewHolder extends BaseViewHolder<HomeLiteraturePieceBean> {

    private TextView titleView;
    private TextView funcTitleView;
    private RecyclerView bookList;
    /**
     * Created on the first Classics bind and then kept. A RecyclerView holds only one fling
     * listener, so attaching a second snap helper to it would throw.
     */
    private GravitySnapHelper snapHelper;

    public HomeLiteraturePieceViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        funcTitleView = itemView.findViewById(2131233685);
        bookList = itemView.findViewById(2131232722);
        bookList.setNestedScrollingEnabled(false);
    }

    /**
     * Calls the bean's listener without a null check, so every bound bean is expected to provide
     * one.
     */
    private static void onFuncButtonClick(HomeLiteraturePieceBean data, View view) {
        data.getListener().onClickFuncBtn();
    }

    @Override
    public void bind(Context context, HomeLiteraturePieceBean data, int position, ViewActionListener actionListener) {
        titleView.setText(data.getTitle());
        funcTitleView.setText(data.getFuncTitle());
        Drawable drawable = DrawableUtils.getScaledDrawable(data.getFuncDrawable());
        funcTitleView.setCompoundDrawables(null, null, drawable, null);
        funcTitleView.setOnClickListener(v -> onFuncButtonClick(data, v));

        HomeLiteraturePieceBean.Type type = data.getType();
        // For a horizontal GridLayoutManager the span count is the number of rows: 1 for
        // WanDouRecommend and Prose, 2 for History, 4 for Classics.
        if (type == HomeLiteraturePieceBean.Type.WanDouRecommend) {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
            bookList.setItemViewCacheSize(20);
            bookList.setLayoutManager(layoutManager);

            HomeLiteratureWanDouAdapter adapter = new HomeLiteratureWanDouAdapter(context, data.getBookBeans());
            bookList.setAdapter(adapter);
        } else if (type == HomeLiteraturePieceBean.Type.History) {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
            bookList.setItemViewCacheSize(20);
            bookList.setLayoutManager(layoutManager);

            HomeLiteratureSmallBookAdapter adapter = new HomeLiteratureSmallBookAdapter(context, data.getBookBeans());
            bookList.setAdapter(adapter);
        } else if (type == HomeLiteraturePieceBean.Type.Classics) {
            // Declared through its superclass LinearLayoutManager; setOrientation keeps it
            // horizontal.
            final LinearLayoutManager layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            bookList.setItemViewCacheSize(20);
            bookList.setLayoutManager(layoutManager);

            HomeLiteratureClassicBookAdapter adapter = new HomeLiteratureClassicBookAdapter(context, data.getBookBeans());
            bookList.setAdapter(adapter);
            // The null check means the helper is attached only once per holder; later Classics
            // binds reuse it.
            if (snapHelper == null) {
                snapHelper = new GravitySnapHelper(Gravity.START);
                snapHelper.attachToRecyclerView(bookList);
            }
        } else if (type == HomeLiteraturePieceBean.Type.Prose) {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
            bookList.setItemViewCacheSize(20);
            bookList.setLayoutManager(layoutManager);

            HomeLiteratureSmallBookAdapter adapter = new HomeLiteratureSmallBookAdapter(context, data.getBookBeans());
            bookList.setAdapter(adapter);
        }
    }
}
