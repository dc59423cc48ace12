/*
 * Feeds the book search screen with two things: a home section built from four requests combined
 * with zip, and a per-user history of searched keywords kept as one comma-joined string in
 * SharedPrefsCache. historyKeywords is the in-memory copy. loadHistory fills it from storage,
 * while addHistory and clearHistory change it and write it back. Each of these three pushes the
 * list to the view.
 */
package com.renrazo.jly.book.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HomeData;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.book.activity.BookSearchActivity;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookSearchPresenter extends BasePresenter<BookSearchActivity> {
    private BookRepository bookRepository;
    /**
     * If addHistory runs before loadHistory, the stored string is overwritten with only the
     * keywords added since construction.
     */
    private List<String> historyKeywords;

    public BookSearchPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.historyKeywords = new ArrayList<>();
        this.bookRepository = BookRepository.create2();
    }

    public void loadHomeData() {
        // zip emits one HomeData only after all four requests have answered; an error from any of
        // them goes to showHomeError, which hides the recommendation area.
        Observable.zip(bookRepository.fetchHotTagSearch(),
                       bookRepository.fetchHotBookSearch(),
                       bookRepository.fetchHotBookSearch(),
                       bookRepository.fetchHotBookSearch(),
                       (hotTags, hotBooks, hotBookAll, latestUpdateBook) ->
                               buildHomeData(hotTags, hotBooks, hotBookAll, latestUpdateBook)
                       )
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(data -> this.showHomeData(data),
                    error -> this.showHomeError(error)
                );
    }

    private static HomeData buildHomeData(HttpResultBean data,
                                   HttpResultBean data1,
                                   HttpResultBean data2,
                                   HttpResultBean data3
    ) throws Exception {

        HomeData homeData = new HomeData();
        // The results fill HomeData in argument order: tags, then book lists 1, 2 and 3.
        homeData.setHotTagSearchBeans((List) data.getResult());
        homeData.setBookList1((List) data1.getResult());
        homeData.setBookList2((List) data2.getResult());
        homeData.setBookList3((List) data3.getResult());

        return homeData;
    }

    /**
     * 显示推荐数据
     * @param homeData
     * @throws Exception
     */
    private void showHomeData(HomeData homeData) throws Exception {
        view.showRecommendations(homeData);
    }

    private void showHomeError(Throwable throwable) throws Exception {
        view.hideRecommendations();
    }

    public void loadHistory() {
        // The key is "local_history" followed by the user's uid, so each user keeps their own
        // history.
        String storageKey = "local_history" + com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUid();
        String storageData = com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache.of(view).getString(storageKey);

        if (TextUtils.isEmpty(storageData)) {
            // A missing or empty stored value gives an empty, writable list.
            this.historyKeywords = new ArrayList<>();
        } else {
            // Wrapped in an ArrayList because Arrays.asList is fixed-size and addHistory removes
            // and inserts. addHistory stores commas in a keyword as "，", so each keyword comes back as one tag.
            this.historyKeywords = new ArrayList<String>(Arrays.asList(storageData.split(",")));
        }

        view.showHistoryTags(this.historyKeywords);
    }

    public void clearHistory() {
        String storageKey = "local_history" + com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUid();
        // Removes the stored key rather than writing an empty string, then resets the in-memory
        // list.
        com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache.of(view).remove(storageKey);

        this.historyKeywords = new ArrayList<>();
        view.showHistoryTags(this.historyKeywords);
    }

    public void addHistory(String keyword) {
        keyword = keyword.replace(",", "，");
        // A repeated keyword moves to the front instead of being duplicated: with [a, b], adding
        // "b" gives [b, a], stored as "b,a". The list has no size limit.
        if (this.historyKeywords.contains(keyword)) {
            this.historyKeywords.remove(keyword);
        }
        this.historyKeywords.add(0, keyword);

        // Every call rewrites the whole history string for the current uid.
        String historyString = TextUtils.join(",", this.historyKeywords);
        String storageKey = "local_history" + com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUid();
        com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache.of(view).putString(storageKey, historyString);

        view.showHistoryTags(this.historyKeywords);
    }
}
