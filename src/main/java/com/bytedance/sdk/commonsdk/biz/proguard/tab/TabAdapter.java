/*
 * Supplies per-position data for a vertical tab layout: a tab count, plus title, icon, badge and
 * weight for each position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tab;

import q.rorbin.verticaltablayout.widget.b;
import q.rorbin.verticaltablayout.widget.c;
import q.rorbin.verticaltablayout.widget.d;

public interface TabAdapter {
    int getCount();

    d getTitle(int position);

    c getIcon(int position);

    b getBadge(int position);

    int getWeight(int position);
}
