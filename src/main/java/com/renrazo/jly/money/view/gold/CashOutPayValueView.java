/*
 * A single cash-out tile that inflates its own layout and shows one entry: setBean writes the
 * getRmb value followed by 元, and the getGolds value between 需 and 金币.
 */
package com.renrazo.jly.money.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.e3.c;

public class CashOutPayValueView extends LinearLayout {

    private TextView rmbTv;
    private TextView goldsTv;
    public CashOutPayValueView(Context context) {
        super(context);
        initView(context);
    }

    public CashOutPayValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        View root = LayoutInflater.from(context).inflate(2131428169, this, true);
        rmbTv = root.findViewById(2131230967);
        goldsTv = root.findViewById(2131230966);
    }

    /**
     * The two values are joined by string concatenation. For example, getRmb 0.3 and getGolds 3000
     * give the texts 0.3元 and 需3000金币.
     */
    public void setBean(c bean) {
        rmbTv.setText(bean.getRmb() + "元");
        goldsTv.setText("需" + bean.getGolds() + "金币");
    }
}
