/*
 * Binds one drama entry into a grid cell. The constructor sizes the cover once from the screen
 * width so that three covers fit across, and onBind fills in the cover, title, type and episode
 * line, and follower count. It then picks at most one corner label: levelLabel 1 first, then
 * levelLabel 2, then a creation time within the last 30 days; if none of these hold, the label is
 * hidden. Tapping the cell opens the play screen for this drama, passing the fixed argument "2".
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.weiget.RoundTextView;

public class HomeDramaItemViewHolder extends BaseViewHolder<DJXDrama> {

    private TextView titleView, typeView, favoriteView;
    private RoundTextView levelLabelView;
    private ImageView coverView;

    public HomeDramaItemViewHolder(View itemView) {
        super(itemView);
        this.coverView = itemView.findViewById(2131231684);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.typeView = itemView.findViewById(2131233769);
        this.favoriteView = itemView.findViewById(2131233663);
        this.levelLabelView = itemView.findViewById(2131232985);

        // Four 8dp gaps come off the screen width before it is split by three. For example, on a
        // 1080px screen where 8dp converts to 24px, the gap is 96 and the width is 328.
        int gap = DisplayUtils.dpToPxByXdpi(8) * 4;
        int width = (DisplayUtils.getScreenWidth() - gap) / 3;
        this.coverView.getLayoutParams().width = width;
        // The height keeps a fixed ratio to the width. With width 328 the product is 434.1, and
        // the int cast truncates it to 434.
        this.coverView.getLayoutParams().height = (int) (width * 1.3235294F);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(Context context, final DJXDrama data, int position, final ViewActionListener listener) {
        ImageLoader.getInstance().loadImage(this.coverView, data.coverImage, 2131165940, 6);
        this.titleView.setText(data.title);
        this.typeView.setText(data.type + " · " + data.total + "集");
        this.favoriteView.setText(data.favoriteCount + "人追剧");
        // The branches are tried in order, so a drama with levelLabel 1 or 2 shows that label even
        // when it is also recent.
        int levelLab = data.levelLabel;
        if (levelLab == 1){
            this.levelLabelView.setVisibility(View.VISIBLE);
            this.levelLabelView.setText("爆剧");
            this.levelLabelView.setBgColorNormal(Color.parseColor("#FF5F69"));
            this.levelLabelView.setSelect(false);
        } else if (levelLab == 2){
            this.levelLabelView.setVisibility(View.VISIBLE);
            this.levelLabelView.setText("热门");
            this.levelLabelView.setBgColorNormal(Color.parseColor("#F1A663"));
            this.levelLabelView.setSelect(false);
        } else if (System.currentTimeMillis() - (data.createTime*1000L) < (30*24*60*60*1000L)){
            this.levelLabelView.setVisibility(View.VISIBLE);
            this.levelLabelView.setText("新剧");
            this.levelLabelView.setBgColorNormal(Color.parseColor("#00AE83"));
            this.levelLabelView.setSelect(false);
        } else {
            // The label view is reused across positions, so hiding it here clears a label left
            // over from an earlier bind.
            this.levelLabelView.setVisibility(View.GONE);
        }

        // The click listener is replaced on every bind, so a recycled cell opens the drama it
        // currently shows, not an earlier one.
        itemView.setOnClickListener(view -> onItemClick(context, data, view));
    }

    private static void onItemClick(Context context, DJXDrama data, View view) {
        HomeDramaPlayActivity.start(context, data, "2");
    }
}
