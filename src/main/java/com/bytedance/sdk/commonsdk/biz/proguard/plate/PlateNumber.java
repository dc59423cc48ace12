package com.bytedance.sdk.commonsdk.biz.proguard.plate;

/**
 * The plate number handed to KeyboardListener.onPlateChanged.
 */
public class PlateNumber {
}
