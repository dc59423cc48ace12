// Stands in for TitleBar's TitleBarSupport (com.hjq.bar, not served by a reachable registry): its
// drawable lookup.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class TitleBarSupport {

    private TitleBarSupport() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
