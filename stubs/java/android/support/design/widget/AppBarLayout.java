// Support-library shim for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0 is
// built against the pre-AndroidX support library and expects Jetifier): the support type it names,
// mapped onto its AndroidX counterpart.
package android.support.design.widget;

// Reached only inside a support CoordinatorLayout, which AndroidX layouts never are.
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }

    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }
}
