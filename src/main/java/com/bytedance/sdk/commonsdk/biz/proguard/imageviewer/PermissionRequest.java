/*
 * Declares no methods; it serves only as the type passed to PermissionHandler.requestPermission.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

public interface PermissionRequest {

}
