/*
 * Loads the recommend home tab into one shared HomeRecommendBean for HomeRecommendFragment. First
 * and refresh loads zip two requests, the top four books and the first guess-you-like page, and
 * write both into the bean with the event. The bean then goes to handleLoadResult. MORE_LOAD
 * fetches the following page with the same request used for the first page, appends its records to
 * the stored page and passes the bean to onLoadSuccess. Failures of the zipped load reach
 * loadData; more-load failures reach onNetworkError.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeRecommendBean;
import com.renrazo.jly.home.view.HomeRecommendFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

public class HomeRecommendFragmentPresenter extends BasePresenter<HomeRecommendFragment> {
    private final BookRepository model;
    /**
     * Mutated in place by both the merge and the append; the view is handed this one instance each
     * time.
     */
    public HomeRecommendBean recommendBean;


    public HomeRecommendFragmentPresenter(LifecycleOwner lifecycle) {
        super(lifecycle);
        model = BookRepository.create2();
        recommendBean = new HomeRecommendBean();
    }

    /**
     * 加载推荐书籍数据
     * @param event 加载事件（首次加载或刷新）
     */
    private void loadRecommendBooks(HomeRecommendBean.Event event) {
        // A channel of "3" is swapped for an empty string before being sent as userId; a null
        // channel would throw on equals.
        String userId = UserInfoManager.getInstance().getChannel();
        if(userId.equals("3")) userId = "";
        
        // If either request errors, mergeRecommendData is skipped and the bean keeps what it held.
        Observable.zip(
                // 前4本书籍
                model.fetchTop4Book("",userId),
                // 猜你喜欢的分页数据（第一页，10条）
                model.fetchGuessUserLovePage("",userId,1,10),
                // 合并数据
                (top4Res, guessYouLikeRes) ->
                        mergeRecommendData(event, top4Res, guessYouLikeRes)
        ).compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(this::onRecommendLoaded, this::onRecommendError);
    }
    /**
     * 合并推荐数据到HomeRecommendBean
     */
    private HomeRecommendBean mergeRecommendData(HomeRecommendBean.Event event,
                                             HttpResultBean top4BookRes,
                                             HttpResultBean guessYouLikeRes) throws Exception {
        
        // 设置前4本书籍
        recommendBean.setTop4BookBooks((List) top4BookRes.getResult());
        // 设置猜你喜欢的分页数据
        recommendBean.setGuessUserLoveBooks((PageBean) guessYouLikeRes.getResult());
        // 设置事件类型
        recommendBean.setEvent(event);
        // Same object as before a refresh, so new top-four and page values replace the old ones on
        // the instance the view already has.
        return recommendBean;
    }

    private void onRecommendLoaded(HomeRecommendBean result) throws Exception {
        view.handleLoadResult(result, false);
    }
    private void onRecommendError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }
    /**
     * 处理加载更多的猜你喜欢数据
     */
    private void onMoreBooksLoaded(HttpResultBean result) throws Exception {
        PageBean newPageData = (PageBean) result.getResult();
        // Appends into the records list already stored, which grows by one page per success, e.g.
        // 10 then 20 with full pages.
        PageBean<List<BookBean>> currentBooks = recommendBean.getGuessUserLoveBooks();
        // 追加新的分页数据
        currentBooks.getRecords().addAll((Collection) newPageData.getRecords());
        // Current is advanced locally; a stored 1 becomes 2, matching the page loadMoreBooks just
        // asked for.
        currentBooks.setCurrent(currentBooks.getCurrent()+1);
        // 设置事件类型为更多数据
        recommendBean.setEvent(HomeRecommendBean.Event.MORE_LOAD);
        // 通知View更新
        view.onLoadSuccess(recommendBean);
    }
    private void onMoreBooksError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }
    private void loadMoreBooks() {
        String userId = UserInfoManager.getInstance().getChannel();
        if(userId.equals("3")) userId = "";
        // Reads current from the page stored by mergeRecommendData, so the next page is always one
        // past the last appended.
        int nextPage = recommendBean.getGuessUserLoveBooks().getCurrent() + 1;
        model.fetchGuessUserLovePage("", userId,nextPage,10)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(this::onMoreBooksLoaded, this::onMoreBooksError);
    }

    /**
     * 加载书籍数据的主要方法
     * @param event 加载事件（首次加载、刷新或更多加载）
     */
    public void loadBooks(HomeRecommendBean.Event event) {
        // Null or any other event falls to loadMoreBooks; only FIRST_LOAD shows the dialog, so
        // REFRESH loads without one.
        if(event == HomeRecommendBean.Event.FIRST_LOAD ||
           event == HomeRecommendBean.Event.REFRESH) {
            // 仅首次加载时显示加载对话框
            if(event == HomeRecommendBean.Event.FIRST_LOAD){
                view.showLoadingDialog();
            }
            loadRecommendBooks(event);
        } else {
            loadMoreBooks();
        }
    }

}
