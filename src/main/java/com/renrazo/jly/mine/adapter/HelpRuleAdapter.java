/*
 * Lists frequently asked questions, one question per row. Tapping a row starts
 * MineHelpDetailActivity with the question and answer as String extras. The adapter supplies only
 * the row layout and holder to BaseRecycleViewAdapter. It forwards each item to
 * HelpRuleViewHolder.bindData, which sets the text and the click target.
 */
package com.renrazo.jly.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpItem;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.mine.activity.help.MineHelpDetailActivity;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 帮助与反馈的常见问题列表：每行一个问题，点开看答案（MineHelpDetailActivity，附 question、answer）。
 */
public class HelpRuleAdapter extends BaseRecycleViewAdapter {

    public HelpRuleAdapter(Context context, List<HelpItem> items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_help_rule;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewtype) {
        return new HelpRuleViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // No ViewActionListener is used, because rows handle their own clicks in the holder.
        holder.bindData(context, dataList.get(position), position, null);
    }

    static class HelpRuleViewHolder extends BaseViewHolder<HelpItem> {
        private final TextView questionView;

        HelpRuleViewHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.tv_question);
        }

        @Override
        public void bindData(Context context, HelpItem item, int position, ViewActionListener listener) {
            questionView.setText(item.getQuestion());
            // The click listener is replaced on every bind, so a recycled row always opens the
            // item it currently shows.
            itemView.setOnClickListener(v -> openDetail(context, item));
        }

        private static void openDetail(Context context, HelpItem item) {
            // Both texts travel with the Intent, so the detail screen gets them without looking
            // anything up in the list.
            Intent intent = new Intent(context, MineHelpDetailActivity.class);
            intent.putExtra("question", item.getQuestion());
            intent.putExtra("answer", item.getAnswer());
            context.startActivity(intent);
        }
    }
}
