// Part of the stand-in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry):
// named only by the project's unused imageviewer.ViewUpdater.
package com.flyjingfish.openimagelib.enums;

public enum UpdateViewType {
    NONE, FORWARD, BACKWARD
}
