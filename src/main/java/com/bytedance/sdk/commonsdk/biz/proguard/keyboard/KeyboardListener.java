/*
 * Callbacks for keyboard events: text input, backspace, clear, and changes to the plate number
 * being edited.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyboard;

import com.bytedance.sdk.commonsdk.biz.proguard.plate.PlateNumber;

public interface KeyboardListener {

    void onInput(String text);

    void onBackspace();

    void onClear();

    void onPlateChanged(PlateNumber plateNumber);
}
