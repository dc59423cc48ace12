/*
 * Lists distinct rank type codes 0 to 12 as static ints, with hot_recommend_rank at 0 and
 * hot_top_rank at 1; none are final.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class RankTypeConstants {
    public static int hot_top_rank = 1;
    public static int hot_recommend_rank = 0;
    public static int boy_rank = 2;
    public static int boy_top = 3;
    public static int boy_new = 4;
    public static int boy_complete = 5;
    public static int girl_rank = 6;
    public static int girl_top = 7;
    public static int girl_new = 8;
    public static int girl_complete = 9;

    public static int complete_complete = 10;
    public static int new_top = 11;
    public static int new_new = 12;
}
