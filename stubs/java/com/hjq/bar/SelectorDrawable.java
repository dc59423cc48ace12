// Stands in for TitleBar's SelectorDrawable (com.hjq.bar, not served by a reachable registry): a
// state list drawable built from a pressed, a focused and a default drawable.
package com.hjq.bar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectorDrawable extends StateListDrawable {

    public static final class Builder {
        private Drawable defaultDrawable;
        private Drawable pressedDrawable;
        private Drawable focusedDrawable;

        public Builder setDefault(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public Builder setPressed(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public Builder setFocused(Drawable drawable) {
            focusedDrawable = drawable;
            return this;
        }

        public SelectorDrawable build() {
            SelectorDrawable selector = new SelectorDrawable();
            if (pressedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (focusedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            if (defaultDrawable != null) {
                selector.addState(new int[]{}, defaultDrawable);
            }
            return selector;
        }
    }
}
