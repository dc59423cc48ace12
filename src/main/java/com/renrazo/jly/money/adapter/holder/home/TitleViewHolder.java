/*
 * Sets a section header from login state and the application's UserAccount. Logged-in users see
 * today's reading minutes and a title chosen by the account's new-user flag. Logged-out users see
 * the new-user title, and the reading-time line is hidden.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.item.ReadTimeInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.StringBooleanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder<ReadTimeInfo> {
    public static int viewType = 7;
    private TextView titleTextView;
    private TextView userReadTimeTextView;
    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title);
        userReadTimeTextView = itemView.findViewById(R.id.read_time_tv);
    }

    @Override
    public void bindData(Context context, ReadTimeInfo info, int position, ViewActionListener listeners) {
        UserAccount userAccount = MyApplication.getInstance().getConfig();
        if (UserInfoManager.getInstance().isLoggedIn()) {
            userReadTimeTextView.setVisibility(View.VISIBLE);
            // With 15 reading minutes, this line reads "今日已阅读15分钟".
            userReadTimeTextView.setText("今日已阅读" + userAccount.getUserReaderTime() + "分钟");

            // The new-user flag is a string converted by StringBooleanUtils. A true result gives
            // the "新人福利" title, and anything else gives "日常福利".
            if (StringBooleanUtils.toBoolean(userAccount.getIsNewUser())) {
                titleTextView.setText("新人福利");
            } else {
                titleTextView.setText("日常福利");
            }
        } else {
            // GONE hides the reading line and frees its space; the logged-in branch restores
            // VISIBLE when a reused holder is later bound for a logged-in user.
            userReadTimeTextView.setVisibility(View.GONE);
            titleTextView.setText("新人福利");
        }
    }
}
