/*
 * A cash-out picker made of three value tiles and a tip label that is shown only to new users.
 * setCashChangeConfigBean stores the config and binds its getCashDrawConfigVOS entries to the
 * tiles in order. On a tile click, onClick reads that same stored list again and passes the entry
 * at the tile's index to the listener. A listener must be set before the tiles can be tapped.
 */
package com.renrazo.jly.money.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.b;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.c;

import java.util.List;

public class CashOutPayMethodView extends RelativeLayout implements View.OnClickListener {

    public interface CashOutPayMethodListener {
        void onMethodPicked(c handler);
    }

    /**
     * Null until setCashChangeConfigBean is called; onClick reads the list from here rather than
     * from the tiles.
     */
    private b configBean;
    private TextView bindTv;
    private TextView titleTv;

    private CashOutPayValueView firstValueView;
    private CashOutPayValueView secondValueView;
    private CashOutPayValueView thirdValueView;

    private TextView vipTipTv;

    private CashOutPayMethodListener listener;

    public CashOutPayMethodView(Context context) {
        super(context);
        initView(context);
    }

    public CashOutPayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(2131428168, this, true);
        titleTv = root.findViewById(2131232605);
        bindTv = root.findViewById(2131232604);
        firstValueView = root.findViewById(2131233812);
        secondValueView = root.findViewById(2131233813);
        thirdValueView = root.findViewById(2131233814);
        vipTipTv = root.findViewById(2131233815);
        // This view handles all three tile clicks itself and tells the tiles apart in onClick by
        // identity.
        firstValueView.setOnClickListener(this);
        secondValueView.setOnClickListener(this);
        thirdValueView.setOnClickListener(this);
    }

    public b getCashChangeConfigBean() {
        return configBean;
    }

    public void setCashChangeConfigBean(b configBean) {
        this.configBean = configBean;
        if (configBean != null) {
            List<c> list = configBean.getCashDrawConfigVOS();
            // A null list, or a list of any other size, leaves every tile as it was; the list is
            // never bound in part.
            if (list != null && list.size() == 3) {
                firstValueView.setBean(list.get(0));
                secondValueView.setBean(list.get(1));
                thirdValueView.setBean(list.get(2));
            }
        }

        // The tip's visibility is set on every call, even when the config is null, from the user
        // state at that moment.
        if (UserInfoManager.getInstance().isNewUser()) {
            vipTipTv.setVisibility(View.VISIBLE);
        } else {
            vipTipTv.setVisibility(View.GONE);
        }
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getBindTv() {
        return bindTv;
    }

    public CashOutPayMethodListener getListener() {
        return listener;
    }

    public void setListener(CashOutPayMethodListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (configBean != null) {
            List<c> list = configBean.getCashDrawConfigVOS();
            // This is the same size check as at binding, so a click only picks an index the tiles
            // were bound from. For example, a list of two entries makes every click do nothing.
            if (list == null || list.size() != 3) {
                return;
            }
            if (v.equals(firstValueView)) {
                listener.onMethodPicked(list.get(0));
            } else if (v.equals(secondValueView)) {
                listener.onMethodPicked(list.get(1));
            } else if (v.equals(thirdValueView)) {
                listener.onMethodPicked(list.get(2));
            }
        }
    }
}
