// Support-library shim for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0 is
// built against the pre-AndroidX support library and expects Jetifier): the support type it names,
// mapped onto its AndroidX counterpart.
package android.support.v4.view;

// AndroidX pagers are not instances of this type; the kernel then treats them as plain views.
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(android.content.Context context) {
        super(context);
    }
}
