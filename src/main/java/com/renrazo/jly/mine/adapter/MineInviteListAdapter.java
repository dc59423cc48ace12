/*
 * Lists the friends a user has invited, one row per UserProfile with avatar, nickname and
 * registration time. Rows have no click action. The adapter gives BaseRecycleViewAdapter the row
 * layout and an InviteViewHolder, and bindItem forwards each list item to the holder with no
 * action listener.
 */
package com.renrazo.jly.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserProfile;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.utils.AppUtil;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 我的邀请列表：每行一位被邀请的好友（头像、昵称、注册时间）。
 */
public class MineInviteListAdapter extends BaseRecycleViewAdapter {

    /**
     * The list is raw, but every element must be a UserProfile: the generic holder's bindData
     * casts each item and would throw ClassCastException otherwise.
     */
    public MineInviteListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_mine_invite;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewtype) {
        return new InviteViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
    }

    static class InviteViewHolder extends BaseViewHolder<UserProfile> {
        private final ImageView avatarView;
        private final TextView nicknameView;
        private final TextView createTimeView;

        InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            createTimeView = itemView.findViewById(R.id.tv_create_time);
        }

        @Override
        public void bindData(Context context, UserProfile user, int position, ViewActionListener listener) {
            // The avatar path is turned into a full URL by AppUtil.toAbsoluteImageUrl before
            // loading, with ic_default_placeholder as the placeholder image.
            ImageLoader.getInstance().loadImage(avatarView, AppUtil.toAbsoluteImageUrl(user.getAvatar()), R.drawable.ic_default_placeholder, 0);
            nicknameView.setText(user.getUserNickname());
            // The creation time is shown as the string UserProfile returns, without any
            // formatting.
            createTimeView.setText(user.getCreateTime());
        }
    }
}
