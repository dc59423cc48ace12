/*
 * Supplies a width and a height as ints.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

public interface SizeProvider {

    int getWidth();

    int getHeight();

}
