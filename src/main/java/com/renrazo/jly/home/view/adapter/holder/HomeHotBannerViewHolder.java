/*
 * Provides the row of five shortcut buttons at the top of the home list. onBind ignores its data
 * and position and only wires each button to a handler that opens another screen. The video button
 * checks whether the player SDK has started; if it has not, it initializes the SDK first and opens
 * the player only if that succeeds, otherwise it shows a toast. The rank and listen handlers cast
 * the context to BaseActivity, so this holder must be bound with a context of that type.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.DramaSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.dp.DPSdk;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.category.activity.BookRankActivity;
import com.renrazo.jly.home.activity.HomeDramaListActivity;
import com.renrazo.jly.home.activity.HomeLiteratureActivity;
import com.renrazo.jly.home.activity.HomeVideoPlayActivity;
import com.renrazo.jly.home.activity.ListenBookActivity;

import java.util.List;

public class HomeHotBannerViewHolder extends BaseViewHolder<List<Object>> {

    /**
     * A view type value that an adapter can match to this holder. It is static but not final, so
     * it can be reassigned at run time.
     */
    public static int VIEW_TYPE = 1;

    private TextView videoButton, listButton,rankButton, listenButton, literatureButton;

    public HomeHotBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        this.videoButton = itemView.findViewById(R.id.tv_btn_video);
        this.listButton = itemView.findViewById(R.id.tv_btn_list);
        this.rankButton = itemView.findViewById(R.id.tv_btn_rank);
        this.listenButton = itemView.findViewById(R.id.tv_btn_listen);
        this.literatureButton = itemView.findViewById(R.id.tv_btn_literature);
    }

    /**
     * Listeners are set again on each bind and capture the context passed to that bind, so a tap
     * always uses the most recent context.
     */
    @Override
    public void onBind(final Context context, List<Object> data, int position, ViewActionListener listener) {
        this.videoButton.setOnClickListener(view -> onVideoClick(context, view));
        this.listButton.setOnClickListener(view -> onListClick(context, view));
        this.rankButton.setOnClickListener(view -> onRankClick(context, view));
        this.listenButton.setOnClickListener(view -> onListenClick(context, view));
        this.literatureButton.setOnClickListener(view -> onLiteratureClick(context, view));
    }

    /**
     * If the SDK has already started, the player opens at once. Otherwise opening waits for the
     * init callback, so the screen appears only after init reports back.
     */
    private void onVideoClick(Context context, View view) {
        if (DPSdk.isStartSuccess()) {
            HomeVideoPlayActivity.start(context);
        } else {
            // SDK not started yet: start it first, then open the player
            DramaSdkInitializer.ensureSdkInit(context, new DramaSdkInitializer.InitResultCallback() {
                @Override
                public void onResult(Boolean success, @Nullable DJXError error) {
                    if (success) {
                        HomeVideoPlayActivity.start(context);
                    } else {
                        // On failure the user sees a network error toast and no screen opens.
                        ToastUtils.showToast("网络异常，请检查网络联连后重试");
                    }
                }
            });
        }
    }

    /**
     * Opens the drama list screen through its static launcher; it needs only a plain Context.
     */
    private static void onListClick(Context context, View view) {
        HomeDramaListActivity.launch(context);
    }

    /**
     * The title reaches the rank screen through a Bundle under the key "title". A context that is
     * not a BaseActivity makes the cast throw ClassCastException.
     */
    private static void onRankClick(Context context, View view) {
        // 排行榜 - 跳转到书籍排行榜页面
        Bundle bundle = new Bundle();
        bundle.putString("title", "排行榜");
        ((BaseActivity) context).startActivityWithBundle(BookRankActivity.class, bundle);
    }

    /**
     * This handler has the same requirement as the rank handler: the context must be a
     * BaseActivity or the cast fails.
     */
    private static void onListenClick(Context context, View view) {
        // 听书按钮 -> 跳转到听书主页
        ((BaseActivity) context).startActivity(ListenBookActivity.class);
    }

    /**
     * Unlike the rank and listen handlers, this one uses a static starter that takes a plain
     * Context, so it does not need a BaseActivity.
     */
    private static void onLiteratureClick(Context context, View view) {
        // 文学 -> 跳转到专门的文学页面
        HomeLiteratureActivity.startActivity(context);
    }

}
