// Stand-in for the short-video content SDK (com.bytedance.sdk.dp), which is not rebuilt.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
