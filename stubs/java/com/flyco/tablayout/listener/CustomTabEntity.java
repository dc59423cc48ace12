// Stands in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served by a reachable
// registry): one tab's title and icons.
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
