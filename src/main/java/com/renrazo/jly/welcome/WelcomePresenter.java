/*
 * Loads everything the home screen needs in one combined request and hands the result to
 * WelcomeActivity. loadHomeData picks the channel, starts nine repository requests and zips them,
 * so buildHomeData runs only after all nine have emitted. buildHomeData fills the shared homeBean,
 * puts an "all" category in front and caches the bean as JSON. onHomeDataLoaded passes the result
 * to the view's handleLoadResult, and onHomeDataError forwards failures to the view's loadData.
 * channelId is written by loadHomeData and read by buildHomeData, so that order matters.
 */
package com.renrazo.jly.welcome;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.HomeHotBean;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.DataModel;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.List;

public class WelcomePresenter extends BasePresenter<WelcomeActivity> {

    private final BookRepository bookModel;
    /**
     * Reset at the start of every loadHomeData. It is empty when the user's channel is "3".
     */
    private String channelId = "";
    /**
     * A single instance is reused: each buildHomeData overwrites its fields and returns it, so a
     * repeated load changes the bean already given to the view.
     */
    public HomeHotBean homeBean = new HomeHotBean();

    public WelcomePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        DataModel.getInstance();
        bookModel = BookRepository.create2();
    }

    /**
     * Parameters come in the order of the zip sources. all is the category list for "100",
     * cateGorys is the list for the user's channel, and girlLoveBooks and bodyLoveBooks are the
     * user-love lists for "1" and "2".
     */
    private HomeHotBean buildHomeData(HttpResultBean all, HttpResultBean banner, HttpResultBean cateGorys, HttpResultBean recommend12Books1, HttpResultBean top12Books1, HttpResultBean listenerBooks1, HttpResultBean girlLoveBooks, HttpResultBean bodyLoveBooks, HttpResultBean guessUserLoveBooks) throws Exception {


        List categoryBeans = (List) all.getResult();
        CategoryGroup.getInstance().handleTotalCategoryBean(categoryBeans);
        homeBean.setBanners((List) banner.getResult());
        CategoryBean customCategoryBean = new CategoryBean();
        customCategoryBean.setId("all");
        customCategoryBean.setChannelId(channelId);
        customCategoryBean.setName("全部");
        List channel = (List) cateGorys.getResult();
        // The custom "all" category goes in at index 0, so the list in cateGorys' result must be
        // mutable. That same list becomes homeBean's channel categories.
        channel.add(0, customCategoryBean);
        com.bytedance.sdk.commonsdk.biz.proguard.A3.a_2.c().a(channelId, customCategoryBean.getName(), (List) recommend12Books1.getResult());
        com.bytedance.sdk.commonsdk.biz.proguard.A3.a_2.c().b(channelId, customCategoryBean.getName(), (List) top12Books1.getResult());
        homeBean.setChannelCategorys(channel);
        homeBean.setRecommend16Books((List) recommend12Books1.getResult());
        homeBean.setTop16BookBooks((List) top12Books1.getResult());
        homeBean.setListenBooks((List) listenerBooks1.getResult());
        homeBean.setGirlLoveRecommend6Books((List) girlLoveBooks.getResult());
        homeBean.setBodyLoveRecommend6Books((List) bodyLoveBooks.getResult());
        homeBean.setGuessUserLoveBooks((PageBean) guessUserLoveBooks.getResult());
        homeBean.setEvent(HomeHotBean.Event.FIRST_LOAD);
        // The finished bean is cached as JSON under HOME_HOT_DATA_KEY. IgnoreErrorGetter makes
        // fastjson skip getters that throw instead of failing the whole serialization.
        com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache.of(BaseApplication.getContext()).putString(com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors.HOME_HOT_DATA_KEY, JSON.toJSONString(homeBean, new SerializerFeature[]{SerializerFeature.IgnoreErrorGetter}));
        return homeBean;
    }

    private void onHomeDataLoaded(HomeHotBean homeHotBean) throws Exception {
        view.handleLoadResult(homeHotBean, false);
    }

    private void onHomeDataError(Throwable throwable) throws Exception {
        // Only the message is forwarded, and it can be null for exceptions created without one.
        view.loadData(throwable.getMessage());
    }

    public void loadHomeData() {
        String bodyLoveChannel = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getChannel();
        // Worked example: channel "3" gives channelId "" and a category lookup for "100", while
        // channel "1" gives channelId "1" and a lookup for "1".
        channelId = (bodyLoveChannel.equals("3")) ? "" : bodyLoveChannel;
        if (bodyLoveChannel.equals("3")) bodyLoveChannel = "100";
        // zip emits one combined value only after every source has emitted, and an error from any
        // source terminates it.
        Observable.zip(
                bookModel.fetchChannelCategories("100"),
                bookModel.fetchHomeBanner(),
                bookModel.fetchChannelCategories(bodyLoveChannel),
                bookModel.fetchRecommend16Book("", channelId),
                bookModel.fetchTop16Book("", channelId),
                bookModel.fetchListenerBook8Hot("", channelId),
                bookModel.fetchUserLoveRecommend6Book("", "1"),
                bookModel.fetchUserLoveRecommend6Book("", "2"),
                bookModel.fetchGuessUserLovePage("", channelId, 1, 10),
                this::buildHomeData
        ).compose(ResponseTransformer::transform).as(g.c(this)).b(this::onHomeDataLoaded, this::onHomeDataError);
    }
}
