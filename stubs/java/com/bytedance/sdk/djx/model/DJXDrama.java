// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: a drama
// as the SDK hands it out (createTime in seconds).
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    public int total;
    public int index;
    public String type;
    public int typeId;
    public int status;
    public long groupId;
    public long createTime;
    public long actionTime;
    public long favoriteTime;
    public int favoriteCount;
    public boolean isFavor;
    public int freeSet;
    public int lockSet;
    public int levelLabel;
    public String icpNumber;
    public String scriptName;
    public String scriptAuthor;
}
