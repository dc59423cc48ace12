/*
 * A placeholder that fills the ad slot when no ad could be rendered. Both constructors inflate its
 * layout and give it the same width the ad page requests, screen width minus 32 dp, with a
 * wrap-content height.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

public class ReaderContentNoAdView extends LinearLayout {


    public ReaderContentNoAdView(@NonNull Context context) {
        super(context,null);
        initView(context);
    }

    public ReaderContentNoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427889, this, true);
        // Uses the same width formula as the ad requests in ReaderContentAdView: 984 px on a 1080
        // px screen at density 3, where 32 dp is 96 px.
        setLayoutParams( new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth( BaseApplication.getContext()) - ScreenUtils.dpToPx(32, BaseApplication.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
