/*
 * Adapts a help-page image for the OpenImage viewer: the type is always IMAGE, both the image and
 * the cover URL are resolved through AppUtil.toAbsoluteImageUrl, and the video URL is the empty
 * string.
 */
package com.renrazo.jly.bean;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.renrazo.jly.utils.AppUtil;

public class HelpDetailImageBean implements OpenImageUrl {
    private String url;

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }

    @Override
    public String getImageUrl() {
        return AppUtil.toAbsoluteImageUrl(url);
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public String getCoverImageUrl() {
        return AppUtil.toAbsoluteImageUrl(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
