// Support-library shim for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0 is
// built against the pre-AndroidX support library and expects Jetifier): the support type it names,
// mapped onto its AndroidX counterpart.
package android.support.v7.widget;

// AndroidX lists are not instances of this type; the kernel then treats them as plain views.
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
