/*
 * Lists the user's own feedback records, each with its content, submit time and reply state.
 * Tapping one opens MineMyHelpDetailActivity with the whole record serialized to JSON in the bean
 * extra. The adapter supplies the layout and holder to BaseRecycleViewAdapter and passes each item
 * to HelpBackViewHolder.bindData. That method fills the three labels and sets the click target.
 */
package com.renrazo.jly.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.mine.activity.help.MineMyHelpDetailActivity;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 我的反馈列表：每行是一条反馈的内容、时间和是否已回复，点开看详情（MineMyHelpDetailActivity，
 * 附 bean = 这条记录的 JSON）。
 */
public class MyHelpBackAdapter extends BaseRecycleViewAdapter {

    /**
     * Every element must be a HelpRecord: the holder's bindData casts each one, and a different
     * type would throw ClassCastException.
     */
    public MyHelpBackAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_my_help_back;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewtype) {
        return new HelpBackViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
    }

    static class HelpBackViewHolder extends BaseViewHolder<HelpRecord> {
        private final TextView contentView;
        private final TextView dateTimeView;
        private final TextView replyStateView;

        HelpBackViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            dateTimeView = itemView.findViewById(R.id.tv_dateTime);
            replyStateView = itemView.findViewById(R.id.tv_reply_state);
        }

        @Override
        public void bindData(Context context, HelpRecord record, int position, ViewActionListener listener) {
            contentView.setText(record.getContent());
            dateTimeView.setText(record.getCreateTime());
            // A null or empty reply shows 待回复; any reply text, even a single space, shows 已回复.
            replyStateView.setText(TextUtils.isEmpty(record.getReplyContent()) ? "待回复" : "已回复");
            // The listener is replaced on every bind, so a recycled row opens the record it
            // currently shows.
            itemView.setOnClickListener(v -> openDetail(context, record));
        }

        private static void openDetail(Context context, HelpRecord record) {
            Intent intent = new Intent(context, MineMyHelpDetailActivity.class);
            // The record travels as a fastjson string, so the detail screen receives text to parse
            // back rather than the object itself.
            intent.putExtra("bean", JSON.toJSONString(record));
            context.startActivity(intent);
        }
    }
}
