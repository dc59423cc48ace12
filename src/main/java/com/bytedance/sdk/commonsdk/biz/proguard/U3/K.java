/*
 * Builds the benefits dialog in its constructor, so it is ready to show once created. The close
 * icon and a touch outside the dialog both dismiss it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.U3;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.renrazo.jly.R;

/**
 * 会员权益说明：会员页点任意一项权益时从底部弹出，列出六项会员权益，点关闭收起。
 */
public class K extends Dialog {

    public K(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_vip_benefits);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        // When the window is missing, the dialog keeps the size and position that its theme gives
        // it.
        if (window != null) {
            // Full width, content height and BOTTOM gravity make the dialog sit along the bottom
            // edge of the screen instead of in the centre.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }
}
