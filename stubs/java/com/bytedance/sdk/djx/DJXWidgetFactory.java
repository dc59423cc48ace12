// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: makes the
// drama player widget.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public class DJXWidgetFactory {
    DJXWidgetFactory() {
    }

    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DramaPlayerFragment fragment = new DramaPlayerFragment();
        fragment.setParams(params);
        return new IDJXWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void destroy() {
                fragment.setParams(null);
            }
        };
    }
}
