/*
 * Shows the literature home tab in a RefreshRecycleView whose adapter holds a mixed list of
 * objects. Pull gestures call presenter.loadPage with the view's pageIndex. handleLoadResult
 * installs a result as page 1, and appendBooks adds later pages. Five presenter fields receive
 * callbacks: one reloads the header and four open CategoryBookFilterActivity for fixed categories.
 * A UserStateReceiver listener refreshes the footer row when the love-reading setting changes, and
 * it is unregistered in onDestroy.
 */
package com.renrazo.jly.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeLiteraturePieceBean;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.home.presenter.HomeLiteratureFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeLiteratureAdapter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeLiteratureFragment extends BaseFragment<HomeLiteratureFragmentPresenter> {
    /**
     * Created with the fragment and unregistered in onDestroy; only its listener is set in
     * onPostInit.
     */
    private final UserStateReceiver eventHandler = new UserStateReceiver();
    private RefreshRecycleView refreshRecycleView;

    private void reloadData() {
        presenter.loadHomeHeader();
    }

    private void openClassicLiterature() {
        // Each of the four category openers passes its own title with the same "4" and false
        // arguments.
        CategoryBookFilterActivity.start(getContext(), "文学经典", "4", false);
    }

    private void openHistoryEnlightenment() {
        CategoryBookFilterActivity.start(getContext(), "读史明鉴", "4", false);
    }

    private void openLifeInspiration() {
        CategoryBookFilterActivity.start(getContext(), "生活励志", "4", false);
    }

    private void openCelebrityBiographies() {
        CategoryBookFilterActivity.start(getContext(), "名人传记", "4", false);
    }

    public static HomeLiteratureFragment newInstance() {
        HomeLiteratureFragment fragment = new HomeLiteratureFragment();
        return fragment;
    }

    /**
     * Calls the base onLoadSuccess directly, then adds the page at currentPageIndex with false,
     * the flag that handleLoadResult sets to true. The data must be a list, since it is cast
     * unchecked to List<Object>.
     */
    public <M> void appendBooks(final M data, final int currentPageIndex) {
        super.onLoadSuccess(data);
        refreshRecycleView.updateData(currentPageIndex, (List<Object>) data, false, null, null);
        refreshRecycleView.finishAllLoading();
    }

    /**
     * The footer row is the first String in dataList; for example, [piece, book, book, "footer"]
     * gives position 3. With no String the position stays -1 and nothing is notified. initData
     * must have installed the adapter first.
     */
    public void refreshFooter() {
        HomeLiteratureAdapter adapter = (HomeLiteratureAdapter) refreshRecycleView.getRecyclerView().getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.dataList.size(); i++) {
            Object item = adapter.dataList.get(i);
            if (item instanceof String) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Item 0 must be a HomeLiteraturePieceBean; an empty list throws IndexOutOfBoundsException.
     * The bean is changed in place and only row 0 is redrawn.
     */
    public void setFirstPieceBooks(List<BookBean> bookBeans) {
        HomeLiteratureAdapter adapter = (HomeLiteratureAdapter) refreshRecycleView.getRecyclerView().getAdapter();
        HomeLiteraturePieceBean pieceBean = (HomeLiteraturePieceBean) adapter.dataList.get(0);
        pieceBean.setBookBeans(bookBeans);
        adapter.notifyItemChanged(0);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults.finishLoadMore(this);
                // Load-more passes false for the refresh flag and pull-to-refresh passes true,
                // both with the view's current pageIndex.
                presenter.loadPage(refreshRecycleView.pageIndex, false);
            }

            @Override
            public void onRefresh() {
                com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults.finishRefresh(this);
                presenter.loadPage(refreshRecycleView.pageIndex, true);

            }
        });
        // reality opens 文学经典, history opens 读史明鉴, classics opens 生活励志 and prose opens 名人传记.
        presenter.wanDouRecommend = this::reloadData;
        presenter.reality = this::openClassicLiterature;

        presenter.history = this::openHistoryEnlightenment;

        presenter.classics = this::openLifeInspiration;

        presenter.prose = this::openCelebrityBiographies;

        // Only onLoveReadSettingChanged adds behaviour; every other override just calls the
        // interface default.
        eventHandler.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onLogout() {
                UserStateReceiver.UserStateListener.super.onLogout();
            }

            @Override
            public void onReaderVerticalPageEnd(final TtsFloatPlayer.ReaderPosition position) {
                UserStateReceiver.UserStateListener.super.onReaderVerticalPageEnd(position);
            }

            @Override
            public void onReaderPageResume(String bookId) {
                UserStateReceiver.UserStateListener.super.onReaderPageResume(bookId);
            }

            @Override
            public void onReaderPagePause(String bookId) {
                UserStateReceiver.UserStateListener.super.onReaderPagePause(bookId);
            }

            @Override
            public void onUserBecomeVip() {
                UserStateReceiver.UserStateListener.super.onUserBecomeVip();
            }

            @Override
            public void onUserInfoChanged() {
                UserStateReceiver.UserStateListener.super.onUserInfoChanged();
            }

            @Override
            public void onLoveReadSettingChanged() {
                refreshFooter();
            }

            @Override
            public void onUserGoldChanged() {
                UserStateReceiver.UserStateListener.super.onUserGoldChanged();
            }

            @Override
            public void onLogin() {
                UserStateReceiver.UserStateListener.super.onLogin();
            }

            @Override
            public void onReaderPageEnd(TtsFloatPlayer.ReaderPosition position) {
                UserStateReceiver.UserStateListener.super.onReaderPageEnd(position);
            }

            @Override
            public void onReaderParagraph(TtsFloatPlayer.ReaderPosition position) {
                UserStateReceiver.UserStateListener.super.onReaderParagraph(position);
            }

            @Override
            public void onDramaFavorChanged(DramaPosition dramaPosition) {
                UserStateReceiver.UserStateListener.super.onDramaFavorChanged(dramaPosition);
            }
        });
    }

    @Override
    protected void initViews() {
        refreshRecycleView = rootView.findViewById(R.id.refreshRecycleView);
    }

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_literature, container, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // A retry from the error view requests page 0 as a refresh.
        presenter.loadPage(0, true);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts empty; handleLoadResult and appendBooks fill it later.
        HomeLiteratureAdapter adapter = new HomeLiteratureAdapter(getContext(), new ArrayList<>());
        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        refreshRecycleView.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventHandler.unregister();
    }

    @Override
    public <M> void onNetworkError(M msg) {
        super.onNetworkError(msg);
        refreshRecycleView.finishAllLoading();
    }

    @Override
    public <M> void loadData(M data) {
        refreshRecycleView.finishAllLoading();
        // Both gestures stay off until handleLoadResult turns them back on.
        refreshRecycleView.getRefreshLayout().setEnableRefresh(false);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(false);
        super.loadData(data);

    }

    @Override
    public <M> void handleLoadResult(M data, boolean isCachedData) {
        super.handleLoadResult(data, isCachedData);
        // Stores the list on the presenter and installs it as page 1 with true, replacing the
        // current rows.
        presenter.items = (List<Object>) data;
        refreshRecycleView.updateData(1, presenter.items, true, null, null);
        refreshRecycleView.finishAllLoading();
        refreshRecycleView.getRefreshLayout().setEnableRefresh(true);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <M> M getCachedData() {
        // Returns null so nothing is shown from cache, and onDataReceived stores nothing.
        return null;
    }

    @Override
    protected <M> void onDataReceived(M data) {
    }
}
