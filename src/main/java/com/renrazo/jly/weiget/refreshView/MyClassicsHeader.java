/*
 * Supplies the pull-to-refresh header: a looping GIF, loaded through Glide, that starts hidden. It
 * becomes visible once the refresh layout reports it is idle or being pulled down. Only the
 * constructor and onStateChanged change the view. The other callbacks are empty, and onFinish
 * leaves the view as is while asking the layout to wait 500 ms before closing.
 */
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
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class MyClassicsHeader extends LinearLayout implements RefreshHeader {


    /**
     * Target of the GIF load; it is bound once in the constructor.
     */
    private final ImageView gifImage;

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    public MyClassicsHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to BaseActivity, so building this header from any other context throws
     * ClassCastException.
     */
    public MyClassicsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = View.inflate(context, R.layout.header_view, this);
        gifImage = inflate.findViewById(R.id.img_gif);
        ((BaseActivity) context).settings.getReadBg();
        // 加载中的gif动画资源
        Glide.with(this).asGif().load(R.mipmap.loading_night).into(gifImage);
        // Hidden until the layout reports None or PullDownToRefresh. No code here ever sets it
        // back to invisible, so once shown it stays visible.
        setVisibility(INVISIBLE);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMoving(boolean dragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Every other state falls through with no change, so the header keeps whatever visibility
        // it already has.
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
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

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
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean autoOpen(int duration, float rate, boolean animationOnly) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {


        // The success flag is not read. The header is unchanged, and the layout waits 500 ms
        // before closing it whether or not the refresh succeeded.
        return 500;
    }
}
