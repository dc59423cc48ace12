/*
 * Wraps a set of book-catalogue HTTP endpoints as RxJava Observables for the rest of the app. Each
 * public fetch method builds a HashMap request body from its arguments, usually dropping blank
 * strings and null paging values. It then asks the base class for a Retrofit instance on the API
 * host, creates the nested BookService proxy and invokes one annotated endpoint with that map. The
 * class declares no fields, so its methods need no particular call order; with Retrofit's RxJava
 * adapter a request goes out when the returned Observable is subscribed. Two GET methods pass a
 * full image-host URL instead of a path, and several fetch methods reach the same endpoint path.
 */
package com.renrazo.jly.model;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AppVersionInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HotTag;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every method follows one shape: fill a map, call createRetrofit with the API host, create a
 * BookService proxy from it and return that proxy's Observable. No BookService reference is kept
 * between calls, so each call goes back through createRetrofit and create.
 */
public class BookRepository extends HttpClientBase {
    /**
     * Returns a new repository on each call; since the class holds no fields of its own, separate
     * instances behave alike.
     */
    public static BookRepository create2() {
        return new BookRepository();
    }

    /**
     * 获取现实
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchRealisticBook5Recommend(String tagName, String channelId) {
        // tagName and channelId are added only when TextUtils.isEmpty is false, so null and ""
        // both leave the key out of the body rather than sending an empty value. For example, ("",
        // "2") posts a map holding only channelId "2". Most of the two-argument methods below
        // repeat this exact shape and differ only in the endpoint they call.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        // The map is handed to the @Body parameter, so it becomes the POST body for the
        // getLiteratureRealisticBook5Recommend path; the returned list is wrapped in
        // HttpResultBean.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureRealisticBook5Recommend(map);

    }

    /**
     * 获取最新小说
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchNew16Book(String tagName, String channelId) {
        // Uses the same filtering as above and posts to the getNew16Book path through the
        // getNew16BookByTag interface method; fetchNew16BookByTag reaches this method by
        // delegation.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getNew16BookByTag(map);

    }

    /**
     * 获取新书
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchNewBook16Top(String tagName, String channelId) {
        // This endpoint returns a plain list rather than a PageBean, so only the two optional
        // filter keys are sent and no paging keys.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getNewBook16Top(map);

    }

    /**
     * 获取新书更多
     *
     * @param tagName
     * @param channelId
     * @param current
     * @param size
     * @return
     */
    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchNewBookMorePage(String tagName, String channelId, Integer current, Integer size) {
        // In this paged form, size and current are Integer so a caller can pass null to leave
        // either key out of the body. For example, (null, "1", 2, null) posts channelId "1" and
        // current 2 with no size key. Unlike searchBooks and fetchCategoryBookPage, no default
        // value is filled in here.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getNewBookMorePage(map);
    }

    /**
     * 获取新书
     *
     * @param tagName
     * @param channelId
     * @param current
     * @param size
     * @return
     */
    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchNewBookTopMorePage(String tagName, String channelId, Integer current, Integer size) {
        // Follows the same body rules as fetchNewBookMorePage but targets getNewBookTopMorePage.
        // Key order in the map carries no meaning, because HashMap does not keep insertion order.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getNewBookTopMorePage(map);
    }

    /**
     * 加载书的字体包list
     *
     * @return
     */
    public Observable<List<FontItem>> fetchImageList(String url) {
        // Retrofit treats a full URL given through @Url as replacing the base URL, so the API host
        // passed to createRetrofit is not used for this request. The caller's url is appended to
        // the image-host prefix unchanged; "a/b.json" becomes the prefix followed by "a/b.json",
        // and a leading slash would produce a double slash. The reply is a bare List<FontItem>,
        // not wrapped in HttpResultBean.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getRemoteImageList("https://image.reader-app.example/" + url);
    }

    /**
     * 加载推荐16本书
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchRecommend16Book(String tagName, String channelId) {
        // Posts the optional tagName and channelId to the getRecommend16Book path and returns an
        // unpaged list.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getRecommend16Book(map);

    }

    /**
     * 获取排行榜
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchTop16Book(String tagName, String channelId) {
        // Posts the same optional filters to the getTop16Book path; blank values are left out
        // rather than sent empty.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getTop16Book(map);

    }

    /**
     * 根据tagName查询图书
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchTop4Book(String tagName, String channelId) {
        // Posts the same optional filters to the getTop4Book path; the result is an unpaged list.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getTop4Book(map);

    }

    /**
     * top 更多
     *
     * @param tagName
     * @param channelId
     * @param current
     * @param size
     * @return
     */
    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchTopBookMore(String tagName, String channelId, Integer current, Integer size) {
        // Paged top list: null current or size removes that key instead of defaulting it, so
        // (null, null, null, null) posts an empty map.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getTopBookMore(map);

    }

    /**
     * 获取频道分类
     *
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<CategoryBean>>> fetchChannelCategories(String channelId) {
        // Unlike the other methods, channelId is never omitted here: a null or empty value is
        // replaced by the string "1". So (null) and ("") both post channelId "1", while "4" passes
        // through unchanged; the value always stays a String.
        String cid = TextUtils.isEmpty(channelId) ? "1" : channelId;
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", cid);
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getUserChannelCategoryCommand(map);
    }

    /**
     * 获取频道标签
     *
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<HashMap<Integer, ArrayList<CategoryBean>>>> fetchChannelTags(String channelId) {
        // Applies the same "1" default as fetchChannelCategories. The reply is declared as a
        // HashMap from Integer to lists of CategoryBean, so the response's map keys must be
        // readable as integers by the converter that createRetrofit configures.
        String cid = TextUtils.isEmpty(channelId) ? "1" : channelId;
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", cid);
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getUserChannelTagCommand(map);
    }

    /**
     * 获取推荐6本书、
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchUserLoveRecommend6Book(String tagName, String channelId) {
        // Posts the optional filters to the getUserLoveRecommend6Book path and returns an unpaged
        // list.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getUserLoveRecommend6Book(map);

    }

    /**
     * 获取推荐书
     *
     * @param tagName
     * @param channelId
     * @return
     */
    public Observable<HttpResultBean<List<BookBean>>> fetchLiteratureBook3Recommend(String tagName, String channelId) {
        // The interface path for this call begins its last segment with a lower-case letter,
        // unlike the Java method name. URL paths are matched as exact strings, so keep the path
        // spelled as written when editing.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureBook3Recommend(map);

    }

    /**
     * Both keys are put unconditionally, so a null bookId or pageCnt is stored as a null map value
     * rather than being left out. The page count travels under the key "no", not under its
     * parameter name.
     */
    public Observable<HttpResultBean<List<BookChapter>>> fetchBookChapters(String bookId, String pageCnt) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("no", pageCnt);
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getBookChapters(map);

    }

    /**
     * The config endpoint is a POST with no body parameters. It returns a single AppVersionInfo
     * inside HttpResultBean.
     */
    public Observable<HttpResultBean<AppVersionInfo>> fetchAppConfig() {
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getAppConfig();
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchBook50Ranking(String channelId, int type) {
        Map<String, Object> map = new HashMap<>();
        // Concatenating an int with "" always yields at least one character (3 becomes "3", -1
        // becomes "-1"). The isEmpty check below therefore never skips it, and type is always
        // sent, as a String rather than a number.
        String stringBuffer = "" + type;
        if (!TextUtils.isEmpty(stringBuffer)) {
            map.put("type", stringBuffer);
        }
        // channelId follows the usual rule and is left out when null or empty.
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getBook50Ranking(map);

    }

    public Observable<String> fetchPageHtml(String url) {
        // As in fetchImageList, the full URL passed through @Url overrides the base URL, so the
        // page is fetched from the image host. The interface method fixes the request headers, and
        // the whole response body comes back as one String.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getPageHtml("https://image.reader-app.example/" + url);
    }

    public Observable<HttpResultBean<BookBean>> fetchBookDesc(String bookId) {
        // bookId is stored even when null. The reply is a single BookBean rather than a list.
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getBookDesc(map);
    }


    public Observable<HttpResultBean<List<BookBean>>> fetchHotBookSearch() {
        // This is a parameterless POST that returns the hot-search book list inside
        // HttpResultBean.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getBookHot10Search();
    }


    public Observable<HttpResultBean<PageBean<List<BookBean>>>> searchBooks(Integer current, Integer size, String keyWord) {
        // keyWord is left out when blank, so an empty search still posts a paged request carrying
        // only size and current.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord",keyWord);
        }
        // Unlike most paged methods, missing paging values are filled in here: size defaults to 10
        // and current to 1. For example, searchBooks(null, null, "x") posts keyWord "x", size 10
        // and current 1, while searchBooks(3, 20, null) posts size 20 and current 3 with no
        // keyWord.
        if (size == null) {
            map.put("size", 10);
        } else {
            map.put("size", size);
        }

        if (current == null) {
            map.put("current", 1);
        } else {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getBookSearch(map);
    }

    /**
     * 根据标签查询图书
     *
     * @param tagName
     * @param channelId
     * @param updateState
     * @param words
     * @param order
     * @param current
     * @param size
     * @return
     */
    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchCategoryBookPage(String tagName, String channelId, String updateState, String words, String order, Integer current, Integer size) {
        // Each of the five text filters is added only when non-empty. Their values are passed as
        // given, with no check against a fixed set of allowed values.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (!TextUtils.isEmpty(updateState)) {
            map.put("updateState", updateState);
        }
        if (!TextUtils.isEmpty(words)) {
            map.put("words", words);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        // Uses the same defaults as searchBooks, so this body always carries both paging keys. For
        // example, current null and size 5 posts current 1 and size 5.
        if (size == null) {
            map.put("size", 10);
        } else {
            map.put("size", size);
        }

        if (current == null) {
            map.put("current", 1);
        } else {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getCategoryBookPage(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchChildrenBook16Classic(String tagName, String channelId) {
        // Posts the optional filters to the getChildrenBook16Classic path; the result is unpaged.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getChildrenBook16Classic(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchChildrenBook16Hot(String tagName, String channelId) {
        // Posts the optional filters to the getChildrenBook16Hot path; the result is unpaged.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getChildrenBook16Hot(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchChildrenBook16Recommend(String tagName, String channelId) {
        // Posts the optional filters to the getChildrenBook16Recommend path; the result is
        // unpaged.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getChildrenBook16Recommend(map);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchChildrenGuessUserLoveBook(String tagName, String channelId, Integer current, Integer size) {
        // This is the children variant of the paged guess request; null current or size removes
        // that key rather than defaulting it.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getChildrenGuessUserLoveBook(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchNew16BookList(String tagName, String channelId) {
        // Posts to the same getNew16Book path as fetchNew16Book, but through the separately
        // declared getNew16Book interface method, with an identical body and return type.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getNew16Book(map);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchCompleteBookMorePage(String tagName, String channelId, Integer current, Integer size) {
        // Paged request to getCompleteBookMorePage; only non-null paging values are sent.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getCompleteBookMorePage(map);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLoveBook(String tagName, String channelId, Integer current, Integer size) {
        // Reaches the same getGuessUserLoveBook path as fetchGuessUserLovePage and
        // fetchGuessUserLoveBookBySize. Here null paging values are dropped, whereas the int-based
        // variant always sends both.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getGuessUserLoveBookPage(map);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLoveBookBySize(String tagName, String channelId, Integer current, Integer size) {
        // Goes through getGuessUserLoveBookByTag, which shares its path with
        // getGuessUserLoveBookPage, so only the size rule below sets this body apart from
        // fetchGuessUserLoveBook.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        // only sizes up to 50 are passed on
        if (size != null && size.intValue() < 51) {
            // The check excludes 51 and above: size 50 is sent, while 51 or 60 leaves the key out
            // entirely instead of lowering it to 50. Zero and negative values pass the check and
            // are sent unchanged.
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getGuessUserLoveBookByTag(map);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLoveListenerBook(String tagName, String channelId, Integer current, Integer size) {
        // Paged listener request through getGuessUserLoveListenerBook; null current or size
        // removes that key.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getGuessUserLoveListenerBook(map);
    }

    /**
     * Paged "guess you like" request: current and size are sent as given.
     */
    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLovePage(String tagName, String channelId, int current, int size) {
        // Because current and size are primitive ints, pageBody always includes both, so zero or
        // negative values reach the server rather than being dropped. For example, (null, "2", 1,
        // 20) posts channelId "2", current 1 and size 20.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getGuessUserLoveBookPage(pageBody(tagName, channelId, current, size));
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLoveBookPage(String tagName, String channelId, int current, int size) {
        // Delegates directly to fetchGuessUserLovePage, so both names send the same body to the
        // same endpoint.
        return fetchGuessUserLovePage(tagName, channelId, current, size);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchNewBookGuessUserLovePage(String tagName, String channelId, int current, int size) {
        // Also delegates to fetchGuessUserLovePage, so it reaches the general getGuessUserLoveBook
        // path rather than a separate new-book endpoint.
        return fetchGuessUserLovePage(tagName, channelId, current, size);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchGuessUserLoveListenerBookPage(String tagName, String channelId, int current, int size) {
        // Int-paged form of fetchGuessUserLoveListenerBook: pageBody always sends current and
        // size, where the Integer form can leave them out.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getGuessUserLoveListenerBook(pageBody(tagName, channelId, current, size));
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchLiteratureGuessUserLoveBookPage(String tagName, String channelId, int current, int size) {
        // Int-paged form of fetchLiteratureGuessUserLoveBook, sharing its endpoint but always
        // sending both paging keys.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureGuessUserLoveBook(pageBody(tagName, channelId, current, size));
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchNew16BookByTag(String tagName, String channelId) {
        // Delegates to fetchNew16Book, which posts through getNew16BookByTag.
        return fetchNew16Book(tagName, channelId);
    }

    private static Map<String, Object> pageBody(String tagName, String channelId, int current, int size) {
        // Builds a new map on every call, so callers never share one. tagName and channelId are
        // optional, but current and size are always stored, boxed from their int values.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        map.put("current", current);
        map.put("size", size);
        return map;
    }

    public Observable<HttpResultBean<List<Object>>> fetchHomeBanner() {
        // The list elements are typed as Object, so their runtime type depends on the converter
        // that createRetrofit configures; callers must inspect or cast them.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getHomeBanner();
    }

    public Observable<HttpResultBean<List<HotTag>>> fetchHotTagSearch() {
        // Takes no parameters and returns the hot tags inside HttpResultBean; the interface path
        // for this call has no leading slash.
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getHotTagSearch();
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchListenerBook8Hot(String tagName, String channelId) {
        // Posts the optional filters to the getListenerBook8Hot path through the
        // getListenerBook8Hot interface method.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getListenerBook8Hot(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchListenerBook8HotByTag(String tagName, String channelId) {
        // Sends the same body to the same getListenerBook8Hot path as fetchListenerBook8Hot,
        // through the separately declared getListenerBook8HotByTag method.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getListenerBook8HotByTag(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchLiteratureClassicBook16Recommend(String tagName, String channelId) {
        // Posts the optional filters to the getLiteratureClassicBook16Recommend path; the result
        // is unpaged.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureClassicBook16Recommend(map);
    }

    public Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchLiteratureGuessUserLoveBook(String tagName, String channelId, Integer current, Integer size) {
        // Paged literature request; null current or size removes that key, unlike
        // fetchLiteratureGuessUserLoveBookPage, which always sends both.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (size != null) {
            map.put("size", size);
        }

        if (current != null) {
            map.put("current", current);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureGuessUserLoveBook(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchLiteratureHistoryBook8Recommend(String tagName, String channelId) {
        // Posts the optional filters to the getLiteratureHistoryBook8Recommend path; the result is
        // unpaged.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureHistoryBook8Recommend(map);
    }

    public Observable<HttpResultBean<List<BookBean>>> fetchLiteratureProseBook16Recommend(String tagName, String channelId) {
        // Posts the optional filters to the getLiteratureProseBook16Recommend path; the result is
        // unpaged.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagName)) {
            map.put("tagName", tagName);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        return createRetrofit("https://api.reader-app.example")
                .create(BookService.class)
                .getLiteratureProseBook16Recommend(map);
    }


    interface BookService {


        /**
         * 获取现实
         *
         * @param request
         * @return
         */
        @POST("/api/book/getLiteratureRealisticBook5Recommend")
        Observable<HttpResultBean<List<BookBean>>> getLiteratureRealisticBook5Recommend(@Body Map<String, Object> request);

        /**
         * 获取最新小说
         *
         * @param request
         * @return
         */
        @POST("/api/book/getNew16Book")
        Observable<HttpResultBean<List<BookBean>>> getNew16BookByTag(@Body Map<String, Object> request);

        /**
         * This is the same path as getNew16BookByTag, giving two Java names with identical
         * signatures for one endpoint.
         */
        @POST("/api/book/getNew16Book")
        Observable<HttpResultBean<List<BookBean>>> getNew16Book(@Body Map<String, Object> request);

        /**
         * 新书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getNewBook16Top")
        Observable<HttpResultBean<List<BookBean>>> getNewBook16Top(@Body Map<String, Object> request);


        /**
         * 更多
         *
         * @param request
         * @return
         */
        @POST("/api/book/getNewBookMorePage")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getNewBookMorePage(@Body Map<String, Object> request);

        /**
         * 获取新书更多
         *
         * @param request
         * @return
         */
        @POST("/api/book/getNewBookTopMorePage")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getNewBookTopMorePage(@Body Map<String, Object> request);

        /**
         * 获取字体列表
         *
         * @param url
         * @return
         */
        @GET
        Observable<List<FontItem>> getRemoteImageList(@Url String url);

        /**
         * 获取推荐16本书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getRecommend16Book")
        Observable<HttpResultBean<List<BookBean>>> getRecommend16Book(@Body Map<String, Object> request);

        /**
         * 获取排行榜
         *
         * @param request
         * @return
         */
        @POST("/api/book/getTop16Book")
        Observable<HttpResultBean<List<BookBean>>> getTop16Book(@Body Map<String, Object> request);

        /**
         * 根据tagName查询图书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getTop4Book")
        Observable<HttpResultBean<List<BookBean>>> getTop4Book(@Body Map<String, Object> request);

        /**
         * Top 更多
         *
         * @param request
         * @return
         */
        @POST("/api/book/getTopBookMore")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getTopBookMore(@Body Map<String, Object> request);

        /**
         * 获取频道分类
         *
         * @param request
         * @return
         */
        @POST("/api/book/getUserChannelCategoryCommand")
        Observable<HttpResultBean<List<CategoryBean>>> getUserChannelCategoryCommand(@Body Map<String, Object> request);

        /**
         * 获取频道标签
         *
         * @param request
         * @return
         */
        @POST("/api/book/getUserChannelTagCommand")
        Observable<HttpResultBean<HashMap<Integer, ArrayList<CategoryBean>>>> getUserChannelTagCommand(@Body Map<String, Object> request);


        /**
         * 获取推荐6本书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getUserLoveRecommend6Book")
        Observable<HttpResultBean<List<BookBean>>> getUserLoveRecommend6Book(@Body Map<String, Object> request);


        /**
         * Its path is shared with getListenerBook8HotByTag further down.
         */
        @POST("/api/book/getListenerBook8Hot")
        Observable<HttpResultBean<List<BookBean>>> getListenerBook8Hot(@Body Map<String, Object> request);

        /**
         * Returns an unpaged list of children's classic titles for the posted filters.
         */
        @POST("/api/book/getChildrenBook16Classic")
        Observable<HttpResultBean<List<BookBean>>> getChildrenBook16Classic(@Body Map<String, Object> request);


        /**
         * Shares its path with getGuessUserLoveBookByTag below; both are declared with the same
         * paged return type.
         */
        @POST("/api/book/getGuessUserLoveBook")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getGuessUserLoveBookPage(@Body Map<String, Object> request);

        /**
         * Paged endpoint used by fetchChildrenGuessUserLoveBook.
         */
        @POST("/api/book/getChildrenGuessUserLoveBook")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getChildrenGuessUserLoveBook(@Body Map<String, Object> request);

        /**
         * Unpaged endpoint used by fetchChildrenBook16Hot.
         */
        @POST("/api/book/getChildrenBook16Hot")
        Observable<HttpResultBean<List<BookBean>>> getChildrenBook16Hot(@Body Map<String, Object> request);

        /**
         * This POST has no body parameter, so no request map is sent.
         */
        @POST("/api/book/getHomeBanner")
        Observable<HttpResultBean<List<Object>>> getHomeBanner();


        /**
         * Used both by the Integer-paged and by the int-paged literature fetch methods.
         */
        @POST("/api/book/getLiteratureGuessUserLoveBook")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getLiteratureGuessUserLoveBook(@Body Map<String, Object> request);

        /**
         * Posts to the same path as getListenerBook8Hot.
         */
        @POST("/api/book/getListenerBook8Hot")
        Observable<HttpResultBean<List<BookBean>>> getListenerBook8HotByTag(@Body Map<String, Object> request);

        /**
         * Unpaged endpoint used by fetchLiteratureProseBook16Recommend.
         */
        @POST("/api/book/getLiteratureProseBook16Recommend")
        Observable<HttpResultBean<List<BookBean>>> getLiteratureProseBook16Recommend(@Body Map<String, Object> request);

        /**
         * Posts to the same path as getGuessUserLoveBookPage and is reached only from
         * fetchGuessUserLoveBookBySize.
         */
        @POST("/api/book/getGuessUserLoveBook")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getGuessUserLoveBookByTag(@Body Map<String, Object> request);

        /**
         * Shared by fetchGuessUserLoveListenerBook and fetchGuessUserLoveListenerBookPage.
         */
        @POST("/api/book/getGuessUserLoveListenerBook")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getGuessUserLoveListenerBook(@Body Map<String, Object> request);

        /**
         * Unpaged endpoint used by fetchChildrenBook16Recommend.
         */
        @POST("/api/book/getChildrenBook16Recommend")
        Observable<HttpResultBean<List<BookBean>>> getChildrenBook16Recommend(@Body Map<String, Object> request);

        /**
         * Paged endpoint used by fetchCompleteBookMorePage.
         */
        @POST("/api/book/getCompleteBookMorePage")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getCompleteBookMorePage(@Body Map<String, Object> request);


        /**
         * Unpaged endpoint used by fetchLiteratureHistoryBook8Recommend.
         */
        @POST("/api/book/getLiteratureHistoryBook8Recommend")
        Observable<HttpResultBean<List<BookBean>>> getLiteratureHistoryBook8Recommend(@Body Map<String, Object> request);

        /**
         * Unpaged endpoint used by fetchLiteratureClassicBook16Recommend.
         */
        @POST("/api/book/getLiteratureClassicBook16Recommend")
        Observable<HttpResultBean<List<BookBean>>> getLiteratureClassicBook16Recommend(@Body Map<String, Object> request);

        /**
         * Returns a single BookBean for the posted bookId.
         */
        @POST("/api/book/getBookDesc")
        Observable<HttpResultBean<BookBean>> getBookDesc(@Body Map<String, Object> request);

        /**
         * The body always carries type as a string and carries channelId only when it is
         * non-empty.
         */
        @POST("/api/book/getBook50Ranking")
        Observable<HttpResultBean<List<BookBean>>> getBook50Ranking(@Body Map<String, Object> request);

        /**
         * 查询图书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getBookSearch")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getBookSearch(@Body Map<String, Object> request);

        /**
         * 根据标签查询图书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getCategoryBookPage")
        Observable<HttpResultBean<PageBean<List<BookBean>>>> getCategoryBookPage(@Body Map<String, Object> request);


        /**
         * 获取推荐书
         *
         * @param request
         * @return
         */
        @POST("/api/book/getliteratureBook3Recommend")
        Observable<HttpResultBean<List<BookBean>>> getLiteratureBook3Recommend(@Body Map<String, Object> request);

        /**
         * 获取目录
         */
        @POST("/api/book/getBookChapters")
        Observable<HttpResultBean<List<BookChapter>>> getBookChapters(@Body Map<String, Object> request);

        /**
         * 获取app配置
         */
        @POST("/api/data/app/config")
        Observable<HttpResultBean<AppVersionInfo>> getAppConfig();

        /**
         * 获取书籍搜索词
         *
         * @return List<BookBean>>>
         */
        @POST("/api/book/getBookHot10Search")
        Observable<HttpResultBean<List<BookBean>>> getBookHot10Search();

        /**
         * 获取页面内容
         *
         * @param url
         * @return String
         */
        @GET
        @Headers({
                "Accept:text/plain,text/html,application/xhtml+xml,application/xml",
                "User-Agent:Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.0.3) Gecko/2008092417 Firefox/3.0.3",
                "Accept-Charset:UTF-8",
                "Accept-Encoding:identity",
                "Connection:close",
                "Cache-Control:no-cache"
        })
        Observable<String> getPageHtml(@Url String url);


        /**
         * 获取热门标签
         *
         * @return HttpResultBean<List<k>>
         */
        @POST("api/book/getHotTagSearch")
        Observable<HttpResultBean<List<HotTag>>> getHotTagSearch();
    }

}
