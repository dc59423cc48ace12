/*
 * Shows a full-screen feed from the content SDK's draw widget. initData first calls
 * createDrawWidget, which builds the widget with a title top margin of 40 and an ad listener that
 * only defers to the default handling. It then places the widget's fragment in widgetContainer.
 * initStatusBar lets content extend under the status bar with light status-bar text. No listeners
 * are registered.
 */
package com.renrazo.jly.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;

import java.util.Map;

public class HomeVideoPlayActivity extends BaseActivity<SimplePresenter> {
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeVideoPlayActivity.class));
    }
    /**
     * Set only by createDrawWidget, which initData calls before it reads getFragment.
     */
    private IDPWidget drawWidget;
    private Fragment widgetFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_videor_play;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        createDrawWidget();
        widgetFragment = drawWidget.getFragment();
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, and the change is then not part of the restored state.
        getSupportFragmentManager().beginTransaction().replace(R.id.widgetContainer, widgetFragment).commitAllowingStateLoss();
    }
    private void createDrawWidget() {
        DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                .titleTopMargin(40)
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        super.onDPAdRequestSuccess(map);
                    }
                });

        drawWidget = DPSdk.factory().createDraw(drawParams);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(HomeVideoPlayActivity.this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initListeners() {

    }
}
