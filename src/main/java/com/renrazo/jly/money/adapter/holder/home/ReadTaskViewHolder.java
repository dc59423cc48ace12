/*
 * Binds a row of six reading-time reward tasks plus a button that leads to the main screen. The
 * constructor lists the six task buttons in order. bindData takes the ReaderBookTaskProgress list
 * from TaskBeanCache and, with exactly six entries, binds each to the button at the same index;
 * otherwise it binds six locally built default tasks with isBouns set to 0. Each bound button
 * forwards taps on its two reward texts to the BonusOnceDialogInfo's item listener, gated by the
 * task's isBouns and isBounsOnce flags.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BonusOnceDialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ReaderBookTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.money.view.home.ReadTaskItemBtn;
import com.renrazo.jly.weiget.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class ReadTaskViewHolder extends BaseViewHolder<BonusOnceDialogInfo> {
    public static int viewType = 3;
    private List<ReadTaskItemBtn> itemBtns = new ArrayList<>();
    private RoundTextView goToMainButton;
    private ReadTaskItemBtn readTaskBtn1;
    private ReadTaskItemBtn readTaskBtn2;
    private ReadTaskItemBtn readTaskBtn3;
    private ReadTaskItemBtn readTaskBtn4;
    private ReadTaskItemBtn readTaskBtn5;
    private ReadTaskItemBtn readTaskBtn6;
    public ReadTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        goToMainButton = itemView.findViewById(R.id.go_to_main_tv);
        readTaskBtn1 = itemView.findViewById(R.id.read_task1_btn);
        readTaskBtn2 = itemView.findViewById(R.id.read_task2_btn);
        readTaskBtn3 = itemView.findViewById(R.id.read_task3_btn);
        readTaskBtn4 = itemView.findViewById(R.id.read_task4_btn);
        readTaskBtn5 = itemView.findViewById(R.id.read_task5_btn);
        readTaskBtn6 = itemView.findViewById(R.id.read_task6_btn);

        itemBtns.add(readTaskBtn1);
        itemBtns.add(readTaskBtn2);
        itemBtns.add(readTaskBtn3);
        itemBtns.add(readTaskBtn4);
        itemBtns.add(readTaskBtn5);
        itemBtns.add(readTaskBtn6);
    }

    /**
     * Builds six placeholder tasks by pairing minuteArr[i] with goldsArr[i]. For example, index 0
     * gets minutes "5" and golds "90". Both arrays need at least six entries because the loop
     * count is fixed at 6.
     */
    private List<ReaderBookTaskProgress> createDefaultTasks(){
        String[] minuteArr = {"5", "10", "110", "120", "150", "200"};
        String[] goldsArr = {"90", "100", "110", "120", "150", "200"};
        List<ReaderBookTaskProgress> taskList = new ArrayList<>();
        for(int i = 0; i < 6; i++) {
            String minute = minuteArr[i];
            String golds = goldsArr[i];
            ReaderBookTaskProgress bean = new ReaderBookTaskProgress();
            bean.setMinutes(minute);
            bean.setGolds(golds);
            taskList.add(bean);
        }
        return taskList;

    }


    @Override
    public void bindData(Context context, BonusOnceDialogInfo info, int position, ViewActionListener listeners) {
        TaskCenterInfo taskInfo = TaskBeanCache.getInstance().getUserTaskBounsBean();
        // With no task-center data the method returns before the main-screen button gets its
        // listener. On a first bind that button then has no handler.
        if (taskInfo == null) {
            return;
        }
        List<ReaderBookTaskProgress> taskList = taskInfo.getReaderBookTaskProgressVOS();
        // Exactly six entries are required because the loop indexes itemBtns, which holds six
        // buttons.
        if (taskList != null && taskList.size() == 6) {
            for(int index = 0; index < taskList.size(); index++) {
                ReadTaskItemBtn itemBtn = itemBtns.get(index);
                ReaderBookTaskProgress taskItem = taskList.get(index);
                bindTaskItem(itemBtn, taskItem, index, info);
            }
        } else {
            List<ReaderBookTaskProgress> taskItemList = createDefaultTasks();
            for(int index = 0; index < itemBtns.size(); index++) {
                ReadTaskItemBtn itemBtn = itemBtns.get(index);
                ReaderBookTaskProgress taskItem = taskItemList.get(index);
                // With isBouns at 0, neither click gate below passes, since they need 1 or 2. Taps
                // on default tasks therefore never reach the listener.
                taskItem.setIsBouns(0);
                bindTaskItem(itemBtn, taskItem, index, info);

            }
        }

        // The listener is set again on each bind so that it uses the context passed to this bind.
        goToMainButton.setOnClickListener(view -> openMainActivity(context, view));
    }

    private void bindTaskItem(ReadTaskItemBtn itemBtn, ReaderBookTaskProgress taskItem, int index, BonusOnceDialogInfo info) {
        // The bean goes to the button before the two listeners are attached, and the listeners
        // capture the same bean object.
        itemBtn.setReaderBookTaskProgressBean(taskItem);
        itemBtn.getBounsTextView().setOnClickListener(view -> onBounsClick(taskItem, info, view));
        itemBtn.getBounsOnceTextView().setOnClickListener(view -> onBounsOnceClick(taskItem, info, view));
    }

    private static void onBounsOnceClick(ReaderBookTaskProgress taskItem, BonusOnceDialogInfo info, View view) {
        // The one-time reward needs isBouns equal to 2 and isBounsOnce other than 2. For example,
        // isBouns 2 with isBounsOnce 1 fires, while isBounsOnce 2 is ignored.
        if (taskItem.getIsBouns() == 2 && taskItem.getIsBounsOnce() != 2 && info.getOnItemClickListener() != null) {
            info.getOnItemClickListener().onBounsOnceItemClick(taskItem);
        }
    }

    private static void onBounsClick(ReaderBookTaskProgress taskItem, BonusOnceDialogInfo info, View view) {
        // The regular reward callback fires only when isBouns is 1 and the item carries a
        // listener.
        if (taskItem.getIsBouns() == 1 && info.getOnItemClickListener() != null) {
            info.getOnItemClickListener().onBounsItemClick(taskItem);
        }
    }

    private static void openMainActivity(Context context, View view) {
        // Inside MainActivity the tab is switched in place to index 0. From any other context, an
        // Intent with REORDER_TO_FRONT brings a running MainActivity forward instead of stacking a
        // second copy.
        if (context instanceof MainActivity) {
            ((MainActivity)context).switchTab(0);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context. startActivity(intent);
        }
    }
}
