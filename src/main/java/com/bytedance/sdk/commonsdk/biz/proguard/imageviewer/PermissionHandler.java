/*
 * Checks whether an OpenImageActivity holds the given permissions, and asks for them, passing a
 * PermissionRequest along.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import com.flyjingfish.openimagelib.OpenImageActivity;

public interface PermissionHandler {

    boolean checkPermission(OpenImageActivity activity, String[] permissions);

    void requestPermission(OpenImageActivity activity, String[] permissions, PermissionRequest permissionRequest);

}
