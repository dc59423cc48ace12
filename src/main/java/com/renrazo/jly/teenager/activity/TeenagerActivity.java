/*
 * Home screen of teenager mode: turns the teenager flag on and shows a paged, pull-to-refresh list
 * of books. The presenter loads pages through fetchPage and hands each result back through
 * refreshBooks, which feeds the RefreshRecycleView. The logout text opens TeenageLogoutActivity.
 * Views are looked up in initListeners, which has to come before initData and onLoadComplete use
 * them.
 */
package com.renrazo.jly.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.teenager.adapter.TeenagerBooksAdapter;
import com.renrazo.jly.teenager.presenter.TeenagerPresenter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TeenagerActivity extends BaseActivity<TeenagerPresenter> {

    private RefreshRecycleView booksRefreshView;
    private TextView titleText;
    private TextView logoutText;

    /**
     * BaseActivity contexts use their own startActivity helper; any other context falls back to a
     * plain Intent.
     */
    public static void startActivity(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity( TeenagerActivity.class );
        } else {
            context.startActivity( new Intent( context, TeenagerActivity.class ) );
        }
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        // Called after super, so this theme replaces any theme the base class set.
        setTheme( 2131820560 );
    }

    /**
     * Passes the page number, the items and whether more pages exist straight to the refresh view;
     * the two extra arguments are left null.
     */
    public void refreshBooks(int pageIndex, List books, boolean hasMore) {
        booksRefreshView.updateData( pageIndex, books, hasMore, null, null );
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        booksRefreshView.enableRefreshLoadMore( true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                // The load-more indicator is finished before the request is sent, so it does not
                // wait for the new page to arrive.
                RefreshListenerDefaults.finishLoadMore( this );
                presenter.fetchPage( booksRefreshView.pageIndex, false );
            }

            @Override
            public void onRefresh() {

                RefreshListenerDefaults.finishRefresh( this );

                // true marks a refresh and false a load-more; both request
                // booksRefreshView.pageIndex.
                presenter.fetchPage( booksRefreshView.pageIndex, true );
            }
        } );

        logoutText.setOnClickListener( (view) -> openLogout( view ) );
    }

    @Override
    protected void initListeners() {
        booksRefreshView = findViewById( com.renrazo.jly.R.id.refresh_list_view );
        titleText = findViewById( R.id.tv_title );
        logoutText = findViewById( 2131233714 );

    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();

        // Leaving the error view reloads from page 1 as a refresh.
        presenter.fetchPage( 1, true );
    }

    @Override
    protected void initData(Bundle intentArgs) {
        // Opening this screen turns teenager mode on; TeenageLogoutActivity turns it off.
        com.bytedance.sdk.commonsdk.biz.proguard.teenager2.TeenagerHelper.setTeenagerFlag( true );
        LinearLayoutManager layoutManager = new LinearLayoutManager( this );
        booksRefreshView.getRecyclerView().setLayoutManager( layoutManager );
        // The adapter starts empty, and rows arrive only through refreshBooks.
        TeenagerBooksAdapter adapter = new TeenagerBooksAdapter( this, new ArrayList<>() );
        booksRefreshView.getRecyclerView().setAdapter( adapter );
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with( this ).statusBarDarkFont( false ).init();
    }

    private void openLogout(View view) {
        TeenageLogoutActivity.startActivity( TeenagerActivity.this );
    }


    @Override
    protected int getLayoutId() {
        return 2131427406;
    }
}
