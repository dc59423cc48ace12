// Part of the stand-in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry):
// named only as a type by the project's unused imageviewer callbacks.
package com.flyjingfish.openimagelib;

import android.view.View;

public abstract class BaseImageFragment<T extends View> extends BaseInnerFragment {
}
