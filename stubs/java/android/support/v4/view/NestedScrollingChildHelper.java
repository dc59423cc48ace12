// Support-library shim for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0 is
// built against the pre-AndroidX support library and expects Jetifier): the support type it names,
// mapped onto its AndroidX counterpart.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
