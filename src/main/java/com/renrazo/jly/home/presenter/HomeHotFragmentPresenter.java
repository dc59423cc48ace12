/*
 * Builds the hot home screen from nine requests combined with zip, lets single ranking sections be
 * reloaded per channel, and pages more guess books onto the result. The saved channel picks the
 * request arguments: a value of "3" is sent as an empty channel id, and anything else is sent as
 * is. loadHomeData stores that choice in channelId, which loadMoreGuessBooks later reuses. For a
 * logged-in user it also starts a user-info sync that passes through persistUserData. The shared
 * homeHot is refilled by each full load and extended by each more-load.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.A3.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeHotBean;
import com.renrazo.jly.home.view.HomeHotFragment;
import com.renrazo.jly.model.BonusModel;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class HomeHotFragmentPresenter extends BasePresenter<HomeHotFragment> {

    private final BookRepository homeRepository = BookRepository.create2();
    private final BonusModel localRepository = BonusModel.getInstance();
    private final BookRepository2 sessionRepository = BookRepository2.newInstance();
    /**
     * The object full loads and more-loads pass to the view; applyListenBooks also writes into it
     * before asking the view to refresh.
     */
    public HomeHotBean homeHot = new HomeHotBean();

    /**
     * Set only by loadHomeData, so loadMoreGuessBooks pages with the channel of the latest full
     * load rather than the one saved now.
     */
    private String channelId = "";

    public HomeHotFragmentPresenter(LifecycleOwner owner) {
        super(owner);
    }

    public void loadListenBooks() {
        //检索频道保存的频道用以检索
        String channel = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getChannel();
        // Example: saved channel "3" sends an empty channel, while "5" sends "5".
        if (channel.equals("3")) {
            channel = "";
        }
        homeRepository.fetchListenerBook8Hot("", channel)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .b((res) -> applyListenBooks(res), CrashReport::postCatchedException);
    }

    private void applyListenBooks(HttpResultBean<List<BookBean>> res) throws Exception {
        // Responses with any other code are dropped without touching homeHot or the view; stream
        // errors are reported through CrashReport.
        if (res.getCode() == 200) {
            homeHot.setListenBooks(res.getResult());
            view.refreshAdapterItem();
        }
    }

    /**
     * Appends the fetched page to the records already held and only then advances current, so
     * after a failure the next more-load requests the same page again; e.g. current 2 becomes 3
     * once page 3 is added.
     */
    private void appendGuessBooks(HttpResultBean<PageBean<List<BookBean>>> guessResult) throws Exception {
        PageBean<List<BookBean>> resultPage = guessResult.getResult();
        PageBean<List<BookBean>> currentBooksPage = homeHot.getGuessUserLoveBooks();
        List<BookBean> currentBooks = currentBooksPage.getRecords();
        currentBooks.addAll(resultPage.getRecords());
        currentBooksPage.setCurrent(currentBooksPage.getCurrent() + 1);
        homeHot.setEvent(HomeHotBean.Event.MORE_LOAD);
        view.onLoadSuccess(homeHot);
    }

    private void showMoreError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }

    private void loadMoreGuessBooks() {
        homeRepository.fetchGuessUserLovePage("", channelId, homeHot.getGuessUserLoveBooks().getCurrent() + 1, 10)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b((page) -> appendGuessBooks(page), (e) -> showMoreError(e));
    }


    public void loadRecommendBooks(String channelId, String channelName) {
        // A non-null, non-empty list from this lookup is shown directly and no request is made.
        // The lookup uses the same (channelId, channelName) pair that saveAndShowRecommend later
        // passes to a().
        List<BookBean> firstBooks = a_2.c().d(channelId, channelName);
        if (firstBooks != null && firstBooks.size() > 0) {
            view.updateFirstRankingBooks(firstBooks);
        } else {
            homeRepository.fetchRecommend16Book(channelName, channelId)
                    .compose(ResponseTransformer::transform)
                    .compose(ResponseTransformer.create(false))
                    .as(g.c(this))
                    .b((channel) -> saveAndShowRecommend(channelId, channelName, channel), (e) -> reportError(e));
        }
    }

    private void saveAndShowRecommend(String channelId, String channelName, HttpResultBean<List<BookBean>> channel) throws Exception {
        // Only a 200 response reaches a() and the view; other codes end silently.
        if (channel.getCode() == 200) {
            a_2.c().a(channelId, channelName, channel.getResult());
            view.updateFirstRankingBooks(channel.getResult());
        }
    }

    private static void reportError(Throwable e) throws Exception {
        CrashReport.postCatchedException(e);
    }

    public void loadTopBooks(String channelId, String channelName) {
        // Same pattern as loadRecommendBooks, but for the second ranking. e() is consulted first,
        // and on a miss saveAndShowTop hands a 200 result to b() and the view.
        List<BookBean> secondBooks = a_2.c().e(channelId, channelName);
        if (secondBooks != null && secondBooks.size() > 0) {
            view.updateSecondRankingBooks(secondBooks);
        } else {
            homeRepository.fetchTop16Book(channelName, channelId)
                    .compose(ResponseTransformer::transform)
                    .compose(ResponseTransformer.create(false))
                    .as(g.c(this))
                    .b((channel) -> saveAndShowTop(channelId, channelName, channel), CrashReport::postCatchedException);
        }
    }

    private void saveAndShowTop(String channelId, String channelName, HttpResultBean<List<BookBean>> channel) throws Exception {
        if (channel.getCode() == 200) {
            a_2.c().b(channelId, channelName, channel.getResult());
            view.updateSecondRankingBooks(channel.getResult());
        }
    }

    private void syncUserData() {
        if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isLoggedIn()) {
            // The user-info response is first run through persistUserData, which may swap it for
            // the new-user request; the final value goes to onUserDataSynced, which does nothing
            // with it.
            sessionRepository.fetchUserInfo()
                    .flatMap((httpResult) -> persistUserData(httpResult))
                    .compose(ResponseTransformer::transform)
                    .compose(ResponseTransformer.create(false))
                    .as(g.c(this))
                    .a((Bonus) -> onUserDataSynced(Bonus));
        }
    }

    private static void onUserDataSynced(HttpResultBean Bonus) throws Exception {
        // the result needs no further handling
    }

    private void loadHomeData(HomeHotBean.Event event) {
        // The sync is started as a side task and is not part of the zip below, so its result is
        // not combined into the home data.
        ThreadUtils.runThenPostToMain(new Runnable() {
            @Override
            public void run() {
                syncUserData();
            }
        });
        //总的频道
        String serverId = "100";
        //检索频道保存的频道用以检索
        String channel = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getChannel();
        // Example: saved channel "3" leaves channelId empty and serverId "100"; saved channel "5"
        // sets both to "5".
        channelId = "";
        if (!channel.equals("3")) {
            channelId = channel;
            serverId = channel;
        }
        // The first source always asks for categories with "100", while the third uses serverId.
        // zip waits for all nine sources, and an error in any one fails the whole load. The two
        // fetchUserLoveRecommend6Book calls differ only in "1" versus "2", and they feed girlLove
        // and bodyLove in that order.
        Observable.zip(homeRepository.fetchChannelCategories("100"),
                        homeRepository.fetchHomeBanner(),
                        homeRepository.fetchChannelCategories(serverId),
                        homeRepository.fetchRecommend16Book("", channelId),
                        homeRepository.fetchTop16Book("", channelId),
                        homeRepository.fetchListenerBook8Hot("", channelId),
                        homeRepository.fetchUserLoveRecommend6Book("", "1"),
                        homeRepository.fetchUserLoveRecommend6Book("", "2"),
                        homeRepository.fetchGuessUserLovePage("", channelId, 1, 10),
                        (categoryResult, bannerResult, serverResult, recommend16, top16, listener, girlLove, bodyLove, guess) ->
                                combineHotData(event, categoryResult, bannerResult, serverResult, recommend16, top16, listener, girlLove, bodyLove, guess))
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b((homeBean) -> showHomeData(homeBean), (e) -> showHomeError(e));
    }

    private HomeHotBean combineHotData(HomeHotBean.Event event, HttpResultBean<List<CategoryBean>> categoryResult, HttpResultBean bannerResult, HttpResultBean<List<CategoryBean>> serverResult, HttpResultBean<List<BookBean>> recommend16, HttpResultBean<List<BookBean>> top16, HttpResultBean<List<BookBean>> listener, HttpResultBean<List<BookBean>> girlLove, HttpResultBean<List<BookBean>> bodyLove, HttpResultBean<PageBean<List<BookBean>>> guess) throws Exception {
        List<CategoryBean> categoryList = categoryResult.getResult();
        // The first category list goes to CategoryGroup as a whole; the per-channel list from
        // serverResult is the one stored as tabs.
        com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryGroup.getInstance().handleTotalCategoryBean(categoryList);

        homeHot.setBanners((List) bannerResult.getResult());
        // An extra first tab with id "all" and the current channelId is inserted at index 0 of the
        // server's list, which is modified in place.
        CategoryBean allRecomendBean = new CategoryBean();
        allRecomendBean.setId("all");
        allRecomendBean.setChannelId(channelId);
        allRecomendBean.setName("全部");
        List<CategoryBean> resultList = serverResult.getResult();
        resultList.add(0, allRecomendBean);
        // Hands the recommend and top results to a() and b() under the all-tab label. This is the
        // same key pair that loadRecommendBooks and loadTopBooks pass to d() and e() when called
        // with that label.
        a_2.c().a(channelId, allRecomendBean.getName(), recommend16.getResult());
        a_2.c().b(channelId, allRecomendBean.getName(), top16.getResult());

        homeHot.setChannelCategorys(resultList);
        homeHot.setRecommend16Books(recommend16.getResult());
        homeHot.setTop16BookBooks(top16.getResult());
        homeHot.setListenBooks(listener.getResult());
        homeHot.setGirlLoveRecommend6Books(girlLove.getResult());
        homeHot.setBodyLoveRecommend6Books(bodyLove.getResult());
        homeHot.setGuessUserLoveBooks(guess.getResult());
        homeHot.setEvent(event);
        return homeHot;
    }

    private void showHomeData(HomeHotBean homeBean) throws Exception {
        view.handleLoadResult(homeBean, false);
    }

    private void showHomeError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    /**
     * The config is saved on a 200 response. Only a 200 response with H3's d() true switches the
     * chain to doNewUserLoginBounds. Every other case passes the config response through unchanged.
     */
    private ObservableSource<? extends HttpResultBean> persistUserData(HttpResultBean httpResult) throws Exception {
        if (httpResult.getCode() == 200) {
            // A 200 result is cast to UserAccount; a different payload type would throw and fail
            // the sync stream.
            UserAccount account = (UserAccount) httpResult.getResult();
            MyApplication.getInstance().saveConfig(account);
            if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isNewUser()) {
                return localRepository.doNewUserLoginBounds();
            } else {
                return Observable.just(httpResult);
            }

        } else {
            return Observable.just(httpResult);
        }
    }

    public void onHomeEvent(HomeHotBean.Event event) {
        if (event == HomeHotBean.Event.FIRST_LOAD || event == HomeHotBean.Event.REFRESH) {
            // On first load, cached view data that is a HomeHotBean is shown and no request is
            // made. Only otherwise does the loading dialog appear before loadHomeData runs.
            if (event == HomeHotBean.Event.FIRST_LOAD) {
                Object data = view.getCachedData();
                if (data instanceof HomeHotBean) {
                    view.handleLoadResult((HomeHotBean) data, false);
                    return;
                }
                view.showLoadingDialog();
            }

            // REFRESH skips both the cache check and the dialog and always reloads.
            loadHomeData(event);
        } else {
            loadMoreGuessBooks();
        }
    }
}
