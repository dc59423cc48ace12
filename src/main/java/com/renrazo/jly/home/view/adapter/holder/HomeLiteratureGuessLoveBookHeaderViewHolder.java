/*
 * Header row for a book-recommendation list whose only interactive part is a settings link.
 * Whether the link shows is decided from UserInfoManager when the holder is constructed. bind then
 * either hides the link or makes a tap open MineUserLoveSettingActivity from the hosting activity.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;

public class HomeLiteratureGuessLoveBookHeaderViewHolder extends BaseViewHolder<String> {

    private TextView settingView;

    /**
     * Holds isLoveSettingHidden(), where true hides the link. It is read once at construction, so
     * a later change is only seen by holders created after it.
     */
    Boolean loveEnabled = UserInfoManager.getInstance().isLoveSettingHidden();

    public HomeLiteratureGuessLoveBookHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        settingView = itemView.findViewById(2131233782);
    }

    /**
     * The context must be a BaseActivity, because startActivity is called through that cast.
     */
    private static void openLoveSetting(Context context, View view) {
        ((BaseActivity) context).startActivity(MineUserLoveSettingActivity.class);
    }

    @Override
    public void bind(Context context, String data, int position, ViewActionListener actionListener) {
        if (loveEnabled) {
            settingView.setVisibility(View.GONE);
        } else {
            settingView.setOnClickListener(v -> openLoveSetting(context, v));
        }
    }
}
