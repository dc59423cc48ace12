/*
 * Supplies the footer view that the smart refresh layout shows under the list while it loads more
 * rows. The layout drives it through callbacks. onStateChanged swaps the spinner and tip text as
 * the state moves. onFinish hides the spinner, shows a result message and returns how long the
 * layout keeps the footer open. The drag, animator, initialization, color and horizontal-drag
 * callbacks are empty, so none of them changes the view.
 */
package com.renrazo.jly.weiget.refreshView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.renrazo.jly.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Load-more footer: a spinner with loading text while loading, and the spinner hidden with a
 * pull-up hint while the state is PullUpToLoad. With no more pages, load-more is turned off and
 * the footer doesn't show.
 */
public class MyClassicsFoot extends LinearLayout implements RefreshFooter {

    //文本
    private final TextView tipText;
    /**
     * Visible in the None and Loading states, and hidden for PullUpToLoad and after onFinish.
     */
    private final ProgressBar progressBar;

    public MyClassicsFoot(Context context) {
        this(context, null);
    }

    public MyClassicsFoot(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates footer_view with this view as root, so the layout's children become children of
     * this LinearLayout. Both IDs must exist in that layout, or the fields are null and the first
     * state callback throws.
     */
    public MyClassicsFoot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = View.inflate(context, R.layout.footer_view, this);
        tipText = inflate.findViewById(R.id.tv_loading);
        progressBar = inflate.findViewById(R.id.progressBar);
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
        // States not listed leave the spinner and text as they were. Because None shares the
        // Loading branch, the footer already shows the loading text when it returns to idle, ready
        // for the next load.
        switch (newState) {
            case None:
            case Loading:
                progressBar.setVisibility(VISIBLE);
                tipText.setText("正在加载...");

                break;
            case PullUpToLoad: {
                progressBar.setVisibility(GONE);
                tipText.setText("上拉加载更多");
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

    @SuppressLint("RestrictedApi")
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is not used: the view stays as it is and false is returned.
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move with the content as it is pulled, instead of being
        // stretched or held in place.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean autoOpen(int duration, float rate, boolean animationOnly) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the spinner once the load ends. A successful load then clears the text; a failed
        // one shows a network error message.
        progressBar.setVisibility(GONE);
        if (success) {
            tipText.setText("");
        } else {
            tipText.setText("网络异常，请检查网络联连后重试");
        }

        // The layout waits this many milliseconds before closing the footer, so the result message
        // stays visible for half a second.
        return 500;
    }
}
