/*
 * Shows the logged-in user's avatar in a small icon view. The constructors inflate the layout and
 * cache its image view. Callers invoke updateIcon whenever the avatar should be refreshed. It
 * loads the URL from UserInfoManager through ImageLoader, passing a default avatar drawable and
 * 20.
 */
package com.renrazo.jly.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;

public class MineVipIconView extends ConstraintLayout {

    private ImageView iconView;

    public MineVipIconView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MineVipIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout comes from the app's R class, while the image id below is resolved through
        // the imported SDK R class.
        View mContentView = LayoutInflater.from(context).inflate(com.renrazo.jly.R.layout.mine_vip_icon_layout, this, true);
        iconView = mContentView.findViewById(R.id.iv_icon);
    }

    public void updateIcon() {
        // When no user is logged in nothing is loaded, so the view keeps whatever image it already
        // shows, such as one from an earlier call.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            ImageLoader.getInstance().loadImage(iconView, UserInfoManager.getInstance().getAvatarUrl(),
                    com.renrazo.jly.R.drawable.ic_default_avatar, 20);
        }
    }
}
