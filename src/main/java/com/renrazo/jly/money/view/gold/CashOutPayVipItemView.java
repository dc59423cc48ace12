/*
 * One membership offer card that inflates its layout and fills four labels from an entry in
 * setBean. The fifth label, exchangeTv, is only exposed so that a parent can attach a click
 * handler to it.
 */
package com.renrazo.jly.money.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.e3.h;

public class CashOutPayVipItemView extends LinearLayout {

    private TextView discountTv;
    private TextView daysTv;
    private TextView oldPriceTv;
    private TextView exchangeTv;
    private TextView goldsTv;

    public CashOutPayVipItemView(Context context) {
        super(context);
        initView(context);
    }

    public CashOutPayVipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(2131428171, this, true);
        discountTv = root.findViewById(2131230972);
        daysTv = root.findViewById(2131230973);
        goldsTv = root.findViewById(2131230969);
        oldPriceTv = root.findViewById(2131230971);
        exchangeTv = root.findViewById(2131230974);
    }

    /**
     * CashOutPayVipView attaches its click listener to this label and compares clicked views
     * against this same instance.
     */
    public TextView getExchangeTv() {
        return exchangeTv;
    }

    public void setBean(h bean) {
        discountTv.setText(bean.getDiscount() + "折");
        daysTv.setText(bean.getDays() + "天");
        // Unlike the other labels, getGolds goes straight to setText with no text added.
        goldsTv.setText(bean.getGolds());
        oldPriceTv.setText("原价:" + bean.getOldPrice() + "元");
    }
}
