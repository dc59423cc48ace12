package com.renrazo.jly.weiget.refreshView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.commonsdk.biz.proguard.u4.d;
import com.bytedance.sdk.commonsdk.biz.proguard.u4.e;
import com.bytedance.sdk.commonsdk.biz.proguard.u4.f;
import com.bytedance.sdk.commonsdk.biz.proguard.v4.b;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Refresh header showing a gif; it starts invisible and only the states None and PullDownToRefresh
 * make it visible, and nothing here hides it again.
 */
public class MyClassicsHeader extends LinearLayout implements d {


    private final ImageView gifImage;

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    public MyClassicsHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClassicsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = View.inflate(context, R.layout.header_view, this);
        gifImage = inflate.findViewById(R.id.img_gif);
        ((BaseActivity) context).settings.getReadBg();
        // 加载中的gif动画资源
        Glide.with(this).asGif().load(2131558500).into(gifImage);
        // Stays hidden until the first switch to None or PullDownToRefresh.
        setVisibility(INVISIBLE);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void r(boolean dragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void i(@NonNull f refreshLayout, int height, int extendHeight) {

    }


    @SuppressLint("RestrictedApi")
    @Override
    public void e(@NonNull f refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Every other state is ignored, including the refresh finishing.
        switch (newState) {
            case None:
            case PullDownToRefresh: {
                setVisibility(VISIBLE);
            }

            break;
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void j(@NonNull f refreshLayout, int height, int extendHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void n(@NonNull e kernel, int height, int extendHeight) {

    }


    @Override
    public boolean q() {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void o(float percentX, int offsetX, int offsetMax) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public b getSpinnerStyle() {
        return b.d;
    }

    @Override
    public boolean p(int duration, float rate, boolean animationOnly) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int l(@NonNull f layout, boolean success) {


        // Returns 500 without touching the gif or the visibility.
        return 500;
    }
}
