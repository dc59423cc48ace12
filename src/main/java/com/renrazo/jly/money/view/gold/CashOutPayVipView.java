/*
 * Two membership offer cards driven by the getVipChangeConfigVOS list of the config passed to
 * setCashChangeConfigBean. Only a list of exactly two entries is bound, with the first entry going
 * to the first card. Clicks come from each card's exchange label, not from the card itself. They
 * are mapped back to the entry at the same index and handed to the listener.
 */
package com.renrazo.jly.money.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.e3.b;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.h;

import java.util.List;

public class CashOutPayVipView extends RelativeLayout implements View.OnClickListener {

    private CashOutPayVipItemView firstItem;
    private CashOutPayVipItemView secondItem;

    private b configBean;

    public interface CashOutVipListener {
        void onVipPicked(h handler);
    }
    private CashOutVipListener listener;

    public CashOutPayVipView(Context context) {
        super(context);
        initView(context);
    }

    public CashOutPayVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(2131428170, this,true);
        firstItem = root.findViewById(2131233812);
        secondItem = root.findViewById(2131233813);

        // Only the exchange labels listen, so a tap elsewhere on a card triggers nothing here.
        firstItem.getExchangeTv().setOnClickListener(this);
        secondItem.getExchangeTv().setOnClickListener(this);
    }

    public b getCashChangeConfigBean() {
        return configBean;
    }

    public CashOutVipListener getListener() {
        return listener;
    }

    public void setListener(CashOutVipListener listener) {
        this.listener = listener;
    }

    public void setCashChangeConfigBean(b configBean) {
        this.configBean = configBean;
        if (configBean != null) {
            List<h> list = configBean.getVipChangeConfigVOS();
            // A null list, or one of any other size, leaves both cards unchanged.
            if (list != null && list.size() == 2) {
                firstItem.setBean(list.get(0));
                secondItem.setBean(list.get(1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (configBean != null) {
            List<h> list = configBean.getVipChangeConfigVOS();
            // The check runs again at click time because the config can be replaced after binding.
            // For example, a new config with three entries makes every click be ignored.
            if (list == null || list.size() != 2) {
                return;
            }
            if (v.equals(firstItem.getExchangeTv())) {
                listener.onVipPicked(list.get(0));
            } else if (v.equals(secondItem.getExchangeTv())) {
                listener.onVipPicked(list.get(1));
            }
        }
    }
}
