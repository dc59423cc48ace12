package com.bytedance.sdk.commonsdk.biz.proguard.theme;

/**
 * App-wide constants: the gradient colour pairs of the buttons and tags (the app's yellow,
 * #FFD500 to #FFC700) and the SharedPrefsCache keys of the cached account, home tabs, rankings
 * and channel tags.
 */
public class ThemeColors {

    public static final int[] BUTTON_GRADIENT = {0xFFFFD500, 0xFFFFC700};
    public static final int[] GRADIENT_COLORS = BUTTON_GRADIENT;
    public static final int[] HORIZONTAL_GRADIENT = BUTTON_GRADIENT;
    public static final int[] primaryGradientColors = BUTTON_GRADIENT;
    public static final int[] loginGradient = BUTTON_GRADIENT;
    public static final int[] claimGradient = BUTTON_GRADIENT;

    /** 登录账号（UserAccount 的 JSON） */
    public static final String USER_ACCOUNT = "USER_ACCOUNT";

    /** 首页各频道的缓存 */
    public static final String HOME_HOT_DATA_KEY = "HOME_HOT_DATA_KEY";
    public static final String HOME_RECOMMEND_KEY = "HOME_RECOMMEND_KEY";
    public static final String HOME_BOY_CACHE_KEY = "HOME_BOY_CACHE_KEY";
    public static final String HOME_GIRL_DATA_KEY = "HOME_GIRL_DATA_KEY";
    public static final String HOME_NEW_BOOK_CACHE = "HOME_NEW_BOOK_CACHE";
    public static final String HOME_COMPLETE_BOOK_CACHE_KEY = "HOME_COMPLETE_BOOK_CACHE_KEY";
    public static final String HOME_LISTEN_CACHE = "HOME_LISTEN_CACHE";

    /** 排行榜缓存前缀，后接 "_" + 频道 + "_" + 榜单序号 */
    public static final String RANK_CACHE_KEY = "RANK_CACHE_KEY";

    /** 分类标签缓存前缀，后接频道 id */
    public static final String CATEGORY_TAG_CACHE_KEY = "CATEGORY_TAG_CACHE_KEY_";
}
