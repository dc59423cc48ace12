/*
 * Drives the screenshot picker of the feedback form. Each bean is drawn either as a picked photo
 * with a close badge or as the add tile, decided at each bind by getPhoto(). Every tap becomes an
 * action string plus the bound position. The adapter never edits its list, so adding and removing
 * photos is up to the page that receives the actions.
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
import com.renrazo.jly.bean.HelpUploadImageBean;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 提交反馈时选的截图。getPhoto() 为 false 的一项是“添加”格，点它报告 "add"；照片格点图片报告
 * "look"，点右上角关闭报告 "close"，都带位置，由页面处理。
 */
public class MyHelpUploadImageAdapter extends BaseRecycleViewAdapter {

    /**
     * Read at bind time and captured by the click lambdas; while it is null, taps do nothing.
     */
    private ViewActionListener listener;

    public MyHelpUploadImageAdapter(Context context, List<HelpUploadImageBean> items) {
        super(context, items);
    }

    public void setListener(ViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_help_upload_image;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewtype) {
        return new UploadImageViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, listener);
    }

    static class UploadImageViewHolder extends BaseViewHolder<HelpUploadImageBean> {
        private final ImageView imageView;
        private final ImageView closeView;

        UploadImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            closeView = itemView.findViewById(R.id.iv_close);
        }

        @Override
        public void bindData(Context context, HelpUploadImageBean bean, int position, ViewActionListener listener) {
            // Holders are recycled between photo rows and add rows, so each branch sets the image,
            // the close badge's visibility and the image click again rather than relying on the
            // previous bind.
            if (bean.getPhoto()) {
                ImageLoader.getInstance().loadImage(imageView, bean.getImageUrl(), R.drawable.ic_default_placeholder, 4);
                closeView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(v -> notify(listener, v, position, "look"));
                closeView.setOnClickListener(v -> notify(listener, v, position, "close"));
            } else {
                // Replaces any photo left from a previous bind; the close listener stays set, but
                // the badge is hidden.
                imageView.setImageResource(R.mipmap.mine_help_add);
                closeView.setVisibility(View.GONE);
                imageView.setOnClickListener(v -> notify(listener, v, position, "add"));
            }
        }

        /**
         * Checks the listener at tap time, so every action goes through one null guard.
         */
        private static void notify(ViewActionListener listener, View view, int position, String action) {
            if (listener != null) {
                listener.onAction(view, position, action);
            }
        }
    }
}
