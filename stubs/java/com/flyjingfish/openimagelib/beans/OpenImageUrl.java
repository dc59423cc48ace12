// Part of the stand-in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry):
// one item that the viewer shows.
package com.flyjingfish.openimagelib.beans;

import com.flyjingfish.openimagelib.enums.MediaType;

public interface OpenImageUrl {
    String getImageUrl();

    String getVideoUrl();

    String getCoverImageUrl();

    MediaType getType();
}
