/*
 * Wraps an uploaded help image for the OpenImage viewer. Unlike the detail bean, it returns
 * imageUrl unchanged as the image, video and cover URL alike. The type is always IMAGE, because
 * getType never reads isPhoto.
 */
package com.renrazo.jly.bean;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;

public class HelpUploadImageBean implements OpenImageUrl {
    private String imageUrl;
    private Boolean isPhoto;

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getVideoUrl() {
        return imageUrl;
    }

    @Override
    public String getCoverImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getPhoto() {
        return isPhoto;
    }

    public void setPhoto(Boolean photo) {
        isPhoto = photo;
    }
}
