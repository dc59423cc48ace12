package com.bytedance.sdk.commonsdk.biz.proguard.A3;

import com.renrazo.jly.bean.BookBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the Hot tab's two ranking lists (推荐 and 热门) per channel and category chip,
 * keyed by (channelId, channelName). WelcomePresenter fills the "全部" entries while the app
 * starts; HomeHotFragmentPresenter shows a cached list instead of asking the server again.
 * Nothing is kept across process restarts.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<String, List<BookBean>> recommendBooks = new ConcurrentHashMap<>();
    private final Map<String, List<BookBean>> topBooks = new ConcurrentHashMap<>();

    private a_2() {
    }

    public static a_2 c() {
        return INSTANCE;
    }

    private static String key(String channelId, String channelName) {
        return channelId + "_" + channelName;
    }

    /** Stores the 推荐 list (getRecommend16Book) of a channel and chip; a null list is ignored. */
    public void a(String channelId, String channelName, List<BookBean> books) {
        if (books != null) {
            recommendBooks.put(key(channelId, channelName), books);
        }
    }

    /** Stores the 热门 list (getTop16Book) of a channel and chip; a null list is ignored. */
    public void b(String channelId, String channelName, List<BookBean> books) {
        if (books != null) {
            topBooks.put(key(channelId, channelName), books);
        }
    }

    /** The cached 推荐 list, or null when none was stored. */
    public List<BookBean> d(String channelId, String channelName) {
        return recommendBooks.get(key(channelId, channelName));
    }

    /** The cached 热门 list, or null when none was stored. */
    public List<BookBean> e(String channelId, String channelName) {
        return topBooks.get(key(channelId, channelName));
    }
}
