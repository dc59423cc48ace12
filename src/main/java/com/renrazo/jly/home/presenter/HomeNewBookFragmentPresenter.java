/*
 * Loads the new-book home tab into one shared HomeNewBookBean and drives HomeNewBookFragment.
 * FIRST_LOAD and REFRESH zip three requests into that bean: new books, top new books and the first
 * guess-you-like page. The bean is tagged with the event and handed to handleLoadResult. MORE_LOAD
 * fetches the next guess-you-like page, appends its records to the page held in the bean and
 * passes the bean to onLoadSuccess. It therefore depends on an earlier successful first or refresh
 * load.
 */
package com.renrazo.jly.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeNewBookBean;
import com.renrazo.jly.home.view.HomeNewBookFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

public class HomeNewBookFragmentPresenter extends BasePresenter<HomeNewBookFragment> {
    private final BookRepository model;
    /**
     * Single bean reused for every load; merges and appended pages change it in place, and the
     * view is handed this same instance from both paths.
     */
    public HomeNewBookBean newBookBean;


    public HomeNewBookFragmentPresenter(LifecycleOwner lifecycle) {
        super(lifecycle);
        model = BookRepository.create2();
        newBookBean = new HomeNewBookBean();
    }

    /**
     * 加载新书数据
     * @param event 加载事件（首次加载或刷新）
     */
    private void loadNewBooks(HomeNewBookBean.Event event) {
        // The channel value is sent as the user id; a channel of "3" becomes an empty string, and
        // a null channel makes equals throw.
        String userId = UserInfoManager.getInstance().getChannel();
        if(userId.equals("3")) userId = "";
        
        // If any of the three requests errors, mergeNewBookData never runs and the bean keeps its
        // previous contents.
        Observable.zip(
                // 新书
                model.fetchNew16Book("",userId),
                // 置顶新书
                model.fetchNewBook16Top("",userId),
                // 猜你喜欢的分页数据（第一页，10条）
                model.fetchGuessUserLovePage("",userId,1,10),
                // 合并数据
                (newBookRes, topRes, guessYouLikeRes) ->
                        mergeNewBookData(event, newBookRes, topRes, guessYouLikeRes)
        ).compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(this::onNewBookLoaded, this::onNewBookError);
    }
    /**
     * 合并书籍数据到HomeNewBookBean
     */
    private HomeNewBookBean mergeNewBookData(HomeNewBookBean.Event event,
                                             HttpResultBean newBookRes,
                                             HttpResultBean topRes,
                                             HttpResultBean guessYouLikeRes) throws Exception {
        
        // 设置新书
        newBookBean.setNew16Book((List) newBookRes.getResult());
        // 设置置顶新书
        newBookBean.setNewBook16Top((List) topRes.getResult());
        // 设置猜你喜欢的分页数据
        newBookBean.setGuessUserLoveBooks((PageBean) guessYouLikeRes.getResult());
        // 设置事件类型
        newBookBean.setEvent(event);
        // A refresh therefore replaces the lists inside the bean the view already holds.
        return newBookBean;
    }

    private void onNewBookLoaded(HomeNewBookBean result) throws Exception {
        view.handleLoadResult(result, false);
    }
    private void onNewBookError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }
    /**
     * 处理加载更多的猜你喜欢数据
     */
    private void onMoreBooksLoaded(HttpResultBean result) throws Exception {
        // The stored records list must be mutable, since the new page's records are added to it.
        PageBean newPageData = (PageBean) result.getResult();
        PageBean<List<BookBean>> currentBooks = newBookBean.getGuessUserLoveBooks();
        // 追加新的分页数据
        currentBooks.getRecords().addAll((Collection) newPageData.getRecords());
        // Advanced by one here, not copied from newPageData; a stored current of 1 becomes 2, the
        // page loadMoreBooks requested.
        currentBooks.setCurrent(currentBooks.getCurrent()+1);
        // 设置事件类型为更多数据
        newBookBean.setEvent(HomeNewBookBean.Event.MORE_LOAD);
        // 通知View更新
        view.onLoadSuccess(newBookBean);
    }
    /**
     * The stored page and its number stay as they were, so the next MORE_LOAD requests the same
     * page again.
     */
    private void onMoreBooksError(Throwable e) throws Exception {
        view.onNetworkError(e.getMessage());
    }
    private void loadMoreBooks() {
        String userId = UserInfoManager.getInstance().getChannel();
        if(userId.equals("3")) userId = "";
        int nextPage = newBookBean.getGuessUserLoveBooks().getCurrent() + 1;
        // Later pages come from fetchNewBookGuessUserLovePage, while the first page came from
        // fetchGuessUserLovePage.
        model.fetchNewBookGuessUserLovePage("", userId,nextPage,10)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(this::onMoreBooksLoaded, this::onMoreBooksError);
    }

    /**
     * 加载书籍数据的主要方法
     * @param event 加载事件（首次加载、刷新或更多加载）
     */
    public void loadBooks(HomeNewBookBean.Event event) {
        // Any other event, null included, takes the more-load path.
        if(event == HomeNewBookBean.Event.FIRST_LOAD ||
           event == HomeNewBookBean.Event.REFRESH) {
            // 仅首次加载时显示加载对话框
            if(event == HomeNewBookBean.Event.FIRST_LOAD){
                view.showLoadingDialog();
            }
            loadNewBooks(event);
        } else {
            loadMoreBooks();
        }
    }

}
