/*
 * A gold-balance header that inflates its layout, sizes itself as a full-width row and wires two
 * taps. The cash-out label opens CashOutActivity, and the rule label shows a dialog that is built
 * once at construction. refreshGolds copies the balance, today's golds and total golds from the
 * application's account object into the labels and turns the balance into a cash estimate. It does
 * nothing when no user is logged in.
 */
package com.renrazo.jly.money.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.i4.d;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.money.activity.CashOutActivity;

public class MyGoldHeaderView extends LinearLayout {

    private TextView goldsTv;
    private TextView cashValueTv;
    private TextView cashTextView;
    private TextView todayGoldsTv;
    private TextView totalGoldsTv;
    private TextView ruleTv;
    /**
     * Created once in initView from the context and reused for every tap on the rule label.
     */
    private d dialog;

    public MyGoldHeaderView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyGoldHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(2131428174, this, true);
        // The list's row: the screen's width (a view made in code has no layout params of its own)
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        goldsTv = root.findViewById(2131231483);
        cashValueTv = root.findViewById(2131232495);
        todayGoldsTv = root.findViewById(2131233076);
        totalGoldsTv = root.findViewById(2131233105);
        cashTextView = root.findViewById(2131230978);
        ruleTv = root.findViewById(2131231486);
        dialog = d.b(context);
        cashTextView.setOnClickListener((v) -> {
            startCashOut(context, v);
        });
        ruleTv.setOnClickListener((v) -> {
            showDialog(v);
        });
    }

    /**
     * The cast requires the hosting context to be a BaseActivity; the tapped view is not used.
     */
    private static void startCashOut(Context context, View v) {
        ((BaseActivity) context).startActivity(CashOutActivity.class);
    }

    private void showDialog(View v) {
        dialog.show();
    }

    public void refreshGolds() {
        // When no one is logged in, the labels keep their earlier values and are not cleared.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            UserAccount userAccount = MyApplication.getInstance().getConfig();
            goldsTv.setText(userAccount.getGolds());
            // 10000 golds are worth one yuan
            String cashStr = String.format("约%.2f元", Integer.parseInt(userAccount.getGolds()) / 10000.0);
            cashValueTv.setText(cashStr);
            todayGoldsTv.setText(userAccount.getGoldsToday());
            totalGoldsTv.setText(userAccount.getGoldsTotal());
        }
    }

    public TextView getCashTextView() {
        return cashTextView;
    }
}
