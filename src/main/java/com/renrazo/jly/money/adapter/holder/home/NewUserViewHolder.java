/*
 * Binds a seven-day new-user reward row. The constructor collects the seven day buttons in order
 * into itemBtns, and bindData pairs them by index with the NewUserTaskProgress list from
 * TaskBeanCache's task-center data. With exactly seven entries, each button gets its day label,
 * its progress bean and a click handler. That handler passes the bean to the BonusDialogInfo's
 * item listener only when the bean's isBouns flag is 1. For any other list size the buttons are
 * only labelled.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BonusDialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NewUserTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.money.view.home.NewUserItemBtn;

import java.util.ArrayList;
import java.util.List;

public class NewUserViewHolder extends BaseViewHolder<BonusDialogInfo> {
    public static int viewType = 2;
    /**
     * Holds the day buttons in day order, so index i is day i+1 and matches the same index in the
     * progress list.
     */
    private List<NewUserItemBtn> itemBtns = new ArrayList<>();
    private NewUserItemBtn dayOneBtn;
    private NewUserItemBtn dayTwoBtn;
    private NewUserItemBtn dayThreeBtn;
    private NewUserItemBtn dayFourBtn;
    private NewUserItemBtn dayFiveBtn;
    private NewUserItemBtn daySixBtn;
    private NewUserItemBtn daySevenBtn;
    public NewUserViewHolder(@NonNull View itemView) {
        super(itemView);
        dayOneBtn = itemView.findViewById(R.id.dayone_btn);
        dayTwoBtn = itemView.findViewById(R.id.daytwo_btn);
        dayThreeBtn = itemView.findViewById(R.id.daythree_btn);
        dayFourBtn = itemView.findViewById(R.id.dayfour_btn);
        dayFiveBtn = itemView.findViewById(R.id.dayfive_btn);
        daySixBtn = itemView.findViewById(R.id.daysix_btn);
        daySevenBtn = itemView.findViewById(R.id.dayseven_btn);
        itemBtns.add(dayOneBtn);
        itemBtns.add(dayTwoBtn);
        itemBtns.add(dayThreeBtn);
        itemBtns.add(dayFourBtn);
        itemBtns.add(dayFiveBtn);
        itemBtns.add(daySixBtn);
        itemBtns.add(daySevenBtn);
    }

    @Override
    public void bindData(Context context, BonusDialogInfo info, int position, ViewActionListener listeners) {
        // With no task-center data in the cache the bind returns early. A reused holder then keeps
        // the labels, beans and listeners from its earlier bind.
        TaskCenterInfo taskInfo = TaskBeanCache.getInstance().getUserTaskBounsBean();
        if (taskInfo == null) {
            return;
        }
        List<NewUserTaskProgress> beanList = taskInfo.getNewUserTaskProgressVOS();
        // The size must be exactly 7 because the loop indexes itemBtns, which has seven entries. A
        // longer list would run past the buttons, and a shorter one would leave days unbound.
        if (beanList != null && beanList.size() == 7) {
            for (int index = 0; index < beanList.size(); index++) {
                NewUserItemBtn itemBtn = itemBtns.get(index);
                NewUserTaskProgress taskProgressBean = beanList.get(index);
                bindDayItem(itemBtn, taskProgressBean, index, info);
            }
        } else {
            // 兼容空数据
            for (int i = 0; i < itemBtns.size(); i++) {
                // The fallback only writes day labels, for example index 0 shows "1天". Beans and
                // click listeners set by an earlier bind stay in place.
                NewUserItemBtn itemBtn = itemBtns.get(i);
                TextView textView = itemBtn.getTitleTextView();
                textView.setText((i+1) + "天");
            }

        }

    }

    private void bindDayItem(NewUserItemBtn itemBtn, NewUserTaskProgress taskProgressBean, int index, BonusDialogInfo info) {
        TextView textView = itemBtn.getTitleTextView();
        textView.setText((index+1) + "天");
        itemBtn.setBean(taskProgressBean);
        // The lambda captures this bean and info, so rebinding replaces the handler with one for
        // the new data.
        itemBtn.setOnClickListener(view -> onDayItemClick(taskProgressBean, info, view));
    }

    private static void onDayItemClick(NewUserTaskProgress taskProgressBean, BonusDialogInfo info, View view) {
        // Only an isBouns value of 1 triggers the callback, and it also needs a listener on the
        // item; any other value ignores the tap.
        if (taskProgressBean.getIsBouns() == 1 && info.getOnItemClickListener() != null) {
            info.getOnItemClickListener().onItemClick(taskProgressBean);
        }
    }
}
