// Part of the stand-in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry):
// what an item is.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    NONE, IMAGE, VIDEO
}
