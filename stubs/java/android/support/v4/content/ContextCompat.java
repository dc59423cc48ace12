// Support-library shim for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0 is
// built against the pre-AndroidX support library and expects Jetifier): the support type it names,
// mapped onto its AndroidX counterpart.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
