/*
 * Shows the feedback screenshots read-only, one image per row of R.layout.view_help_detail_image.
 * The adapter supplies only the layout, the holder and the listener. Each holder loads its bean's
 * image URL and wires the click itself, so the page that calls setListener decides what "look"
 * does.
 */
package com.renrazo.jly.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.HelpDetailImageBean;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 反馈详情里的截图：点一张图时向 listener 报告 "look" 和位置，由页面打开大图。
 */
public class MyHelpDetailImageAdapter extends BaseRecycleViewAdapter {

    /**
     * Handed to each holder at bind time, so a listener set after rows are bound reaches those
     * rows only when they are bound again.
     */
    private ViewActionListener listener;

    public MyHelpDetailImageAdapter(Context context, List<HelpDetailImageBean> items) {
        super(context, items);
    }

    public void setListener(ViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_help_detail_image;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewtype) {
        return new DetailImageViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // context and dataList come from the base adapter. The position is passed along so that a
        // click reports the row as it was when it was bound.
        holder.bindData(context, dataList.get(position), position, listener);
    }

    static class DetailImageViewHolder extends BaseViewHolder<HelpDetailImageBean> {
        private final ImageView imageView;

        DetailImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }

        @Override
        public void bindData(Context context, HelpDetailImageBean bean, int position, ViewActionListener listener) {
            ImageLoader.getInstance().loadImage(imageView, bean.getImageUrl(), R.drawable.ic_default_placeholder, 4);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(v, position, "look");
                }
            });
        }
    }
}
