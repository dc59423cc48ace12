/*
 * Builds the home literature screen's data and hands it to HomeLiteratureFragment. A first load
 * zips five section requests with one guess-you-like page into one flat list for handleLoadResult.
 * Later pages fetch only the guess-you-like request and pass its records, with the page's current
 * number, to appendBooks. loadHomeHeader separately fetches the first section's books for
 * setFirstPieceBooks. A failed first load reaches loadData, while page and header failures reach
 * onNetworkError.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.HomeLiteraturePieceBean;
import com.renrazo.jly.home.view.HomeLiteratureFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.e;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeLiteratureFragmentPresenter extends BasePresenter<HomeLiteratureFragment> {
    private BookRepository model = new BookRepository();
    /**
     * Rebuilt by each buildHomeList call; the raw list mixes HomeLiteraturePieceBean sections, a
     * String marker and book records, so code reading it has to check each element's type.
     */
    public List items;

    public HomeLiteratureFragmentPresenter(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    /**
     * Click handlers for the five sections, read when buildHomeList runs; a handler assigned after
     * a first load reaches the sections only on the next first load.
     */
    public HomeLiteraturePieceBean.FuncClickListener wanDouRecommend;
    public HomeLiteraturePieceBean.FuncClickListener reality;
    public HomeLiteraturePieceBean.FuncClickListener history;
    public HomeLiteraturePieceBean.FuncClickListener classics;
    public HomeLiteraturePieceBean.FuncClickListener prose;


    /**
     * Runs once all six requests have each emitted; a failing cast here arrives as an error
     * instead of a list.
     */
    private List buildHomeList(
            HttpResultBean wanDouRes,
            HttpResultBean realityRes,
            HttpResultBean historyRes,
            HttpResultBean classicsRes,
            HttpResultBean poseRes,
            HttpResultBean guessUserLoveResult) throws Exception {
        items = new ArrayList();
        HomeLiteraturePieceBean wanDou = new HomeLiteraturePieceBean(HomeLiteraturePieceBean.Type.WanDouRecommend, "豌豆精选", "换一换", com.renrazo.jly.R.mipmap.change ,wanDouRecommend, (List) wanDouRes.getResult());
        items.add(wanDou);

        HomeLiteraturePieceBean realLiteratureBook = new HomeLiteraturePieceBean(HomeLiteraturePieceBean.Type.Reality, "文学经典", "更多", com.renrazo.jly.R.mipmap.next, reality, (List) realityRes.getResult());
        items.add(realLiteratureBook);

        HomeLiteraturePieceBean historyBook = new HomeLiteraturePieceBean(HomeLiteraturePieceBean.Type.History, "读史明鉴", "更多", com.renrazo.jly.R.mipmap.next, history, (List) historyRes.getResult());
        items.add(historyBook);

        HomeLiteraturePieceBean classicsBook = new HomeLiteraturePieceBean(HomeLiteraturePieceBean.Type.Classics, "生活励志", "更多", com.renrazo.jly.R.mipmap.next, classics, (List) classicsRes.getResult());
        items.add(classicsBook);

        HomeLiteraturePieceBean poseBook = new HomeLiteraturePieceBean(HomeLiteraturePieceBean.Type.Prose, "名人传记", "更多", com.renrazo.jly.R.mipmap.next, prose, (List) poseRes.getResult());
        items.add(poseBook);

        // The marker separates the five sections from the guess-you-like records: it sits at index
        // 5 and records start at index 6, so a 10-record page yields 16 elements.
        items.add("header");

        // This response carries a PageBean rather than a bare List, so the records are taken from
        // it; a null records list makes addAll throw.
        List guessYouLikeItems = (List) ((PageBean) guessUserLoveResult.getResult()).getRecords();
        items.addAll(guessYouLikeItems);

        return items;
    }


    private void onListLoaded(List list) throws Exception {
        view.handleLoadResult(list, false);
    }

    /**
     * Only the Throwable's message, which can be null, reaches the view.
     */
    private void onListError(Throwable throwable) throws Exception {
        view.loadData(throwable.getMessage());
    }

    private void onPageLoaded(HttpResultBean pageHttpResultBean) throws Exception {
        List books = (List) ((PageBean) pageHttpResultBean.getResult()).getRecords();
        view.appendBooks(books, ((PageBean) pageHttpResultBean.getResult()).getCurrent());
    }

    private void onPageError(Throwable throwable) throws Exception {
        view.onNetworkError(throwable.getMessage());
    }

    private void onResultLoaded(HttpResultBean result) throws Exception {
        List booksList = (List) result.getResult();
        view.setFirstPieceBooks(booksList);
    }

    private void onResultError(Throwable throwable) throws Exception {
        view.onNetworkError(throwable.getMessage());
    }



    public void loadHomeHeader() {
        UserInfoManager.getInstance().getChannel();
        model.fetchLiteratureBook3Recommend("","4")
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(this::onResultLoaded,this::onResultError);
    }

    public void loadPage(int pageNo, boolean isFirst) {
        // Built before the branch so both paths use the same request, 10 records per page, with
        // pageNo passed unchanged.
        Observable guessYouLike = model.fetchLiteratureGuessUserLoveBookPage("", "4", pageNo, 10);
        // Zip needs one emission from each of the six sources; if any errors, the whole load
        // errors and no partial list is built.
        if(isFirst) {
            // Only a first load of page 0 shows the dialog; isFirst with pageNo 1 rebuilds the
            // list without it.
            if (pageNo == 0) {
                view.showLoadingDialog();
            }
            ((e) Observable.zip(
                    model.fetchLiteratureBook3Recommend("","4"),
                    model.fetchRealisticBook5Recommend("文学经典","4"), //文学经典
                    model.fetchLiteratureHistoryBook8Recommend("读史明鉴","4"), //读史明鉴
                    model.fetchLiteratureClassicBook16Recommend("生活励志","4"), //生活励志
                    model.fetchLiteratureProseBook16Recommend("名人传记","4"), //名人传记
                    guessYouLike,
                    (HttpResultBean wanDouRecommend, HttpResultBean reality, HttpResultBean history,
                     HttpResultBean classics, HttpResultBean pose, HttpResultBean guessUserLoveResult) ->
                            buildHomeList(wanDouRecommend, reality, history, classics, pose, guessUserLoveResult)
            ).compose(ResponseTransformer::transform
            ).as(g.c(this)))
                    .b((Consumer<List>) this::onListLoaded,
                            (Consumer<Throwable>) this::onListError);
        } else{
            ((e) guessYouLike.compose(ResponseTransformer::transform)
                    .as(g.c(this)))
                    .b((Consumer<HttpResultBean>) this::onPageLoaded, (Consumer<Throwable>) this::onPageError);
        }
    }
}
