/*
 * Provides the network error view: both constructors inflate fragment_network_error into this
 * RelativeLayout and give the retry text a rounded, filled background. BaseActivity and
 * BaseFragment add it over their content and attach their retry listener through
 * getRefreshTextView.
 */
package com.renrazo.jly.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;

/**
 * 网络异常视图
 */

public class NetworkErrorView extends RelativeLayout {

    private TextView refreshTextView;

    public TextView getRefreshTextView() {
        return refreshTextView;
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetworkErrorView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {

        // attachToRoot is true, so the layout's views become children of this view. The layout
        // must contain tv_retry, or the background call below fails.
        LayoutInflater.from(context).inflate(R.layout.fragment_network_error, this, true);
        refreshTextView = findViewById(R.id.tv_retry);

        // The corner radius is given in dp (17), and the fill is a packed ARGB colour int.
        refreshTextView.setBackground(
                GradientDrawableBuilder.create()
                        .setCornerRadiusDp(17)
                        .setColor(-14592)
                        .getDrawable()
        );
    }
}
