// Part of the stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by a
// reachable registry): one title of CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page moves away from this title by leavePercent (0..1). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page moves onto this title by enterPercent (0..1). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
