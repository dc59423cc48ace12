/*
 * Hosts the five bottom tabs, each backed by a fragment, and switches between them by hiding every
 * fragment and showing one in a single transaction. initData picks the icon set for the page
 * style, reuses fragments the system restored by their class-name tag or else makes new ones,
 * fills the tab layout and opens the tab saved in settings. onLoadComplete then routes tab taps to
 * switchTab, which saves each new index. Intents carrying a book, whether at creation or through
 * onNewIntent, forward their extras to the reading screen. Update checks go through the presenter,
 * which calls back showUpdateDialog; closing that dialog stores the time that later limits how
 * often checks run.
 */
package com.renrazo.jly;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AppVersionInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UpdateDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.teenager2.TeenagerHelper;
import cn.hutool.core.util.StrUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DateUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.C;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.view.HistoryReadBookRecordView;
import com.renrazo.jly.bookshelf.view.BookShelfFragment;
import com.renrazo.jly.category.fragment.CategoryFragment;
import com.renrazo.jly.home.view.HomeFragment;
import com.renrazo.jly.mine.view.MineFragment;
import com.renrazo.jly.money.view.MoneyFragment;
import com.renrazo.jly.utils.AppUtil;
import com.renrazo.jly.utils.PageStyle;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> {
    /**
     * Filled once in initData, one entry per title, in tab order.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    CommonTabLayout tabLayout;
    /**
     * Index i belongs to tabTitles[i]. initData must set both icon arrays before it builds the tab
     * entries.
     */
    int[] tabIconsUnselected;
    int[] tabIconsSelected;
    /**
     * switchTab positions 0 to 4 follow this order.
     */
    private final String[] tabTitles = {"首页", "书架", "赚钱", "分类", "我的"};
    /**
     * Each tab field is assigned in initData, from a restored fragment or a new instance.
     */
    HomeFragment homeFragment;
    BookShelfFragment bookShelfFragment;
    MoneyFragment moneyFragment;
    CategoryFragment categoryFragment;
    MineFragment mineFragment;
    private View bottomLine;
    private HistoryReadBookRecordView readRecordView;
    private UpdateDialog updateDialog;

    /**
     * Hides every fragment the manager holds, not only the tabs, inside the given transaction.
     * Nothing changes until that transaction commits.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    private void clearCacheIfExpired() {
        // The stored time is written when the update dialog is closed. This method only decides
        // whether to start an update check.
        String time = settings.getAppVersionUpdateSetting();
        //从未关闭过更新弹窗或距上次关闭超过7天，重新检查更新
        if (time == null || time.isEmpty()) {
            presenter.checkUpdate();
        } else {
            long days = DateUtils.daysBetween(time, cn.hutool.core.date.DateUtil.now());
            // The test is strictly greater: a result of 7 starts no check, while 8 starts one.
            if (days > 7) {
                presenter.checkUpdate();
            }
        }
    }

    /**
     * A null fragment commits nothing and leaves the record view as it is. A fragment not yet
     * added is added with its class name as the tag.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // The add is skipped if the manager already holds a fragment under this fragment's
                // current tag. In that case the transaction only hides.
                if (getSupportFragmentManager().findFragmentByTag(fragment.getTag()) == null) {
                    transaction.add(R.id.main_container, fragment, fragment.getClass().getName()).show(fragment);
                }
            }
            // commitAllowingStateLoss lets the switch go through even after state is saved, at the
            // cost of losing it if the activity is later restored.
            transaction.commitAllowingStateLoss();
            // The reading-record view is hidden after every non-null switch.
            readRecordView.hide();
        }
    }

    /** The tab the system restored with this activity, else the new one. */
    private <F extends BaseFragment> F restoredTab(Class<F> type, F fresh) {
        // This works because showFragment adds each tab with getClass().getName() as its tag. cast
        // throws ClassCastException if a fragment of another type holds that tag.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(type.getName());
        return restored == null ? fresh : type.cast(restored);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public void checkCacheAsync() {
        // clearCacheIfExpired runs through ThreadUtils.execute rather than inline.
        ThreadUtils.execute(() -> {
            clearCacheIfExpired();
        });
    }

    public void hideReadRecordView(){
        // Only asks the record view to load its record.
        readRecordView.loadRecord();
    }

    public void showUpdateDialog(AppVersionInfo info) {
        if (info == null) {
            return;
        }
        String appVersion = AppUtil.getAppVersionName(BaseApplication.getContext());
        // A negative compare means the installed version is older. For example, 1.2.0 against
        // 1.3.0 shows the dialog; an equal or newer version shows nothing.
        if (StrUtil.compareVersion(appVersion, info.getAppVersion()) < 0) {
            // The dialog is built once with the first info passed in. Later calls show that same
            // dialog again, even if the info differs.
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this, info);
                updateDialog.setOnItemClickListener(new UpdateDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        String date = cn.hutool.core.date.DateUtil.now();
                        // This timestamp is what clearCacheIfExpired reads to decide on the next
                        // check.
                        settings.setAppVersionUpdateSetting(date);
                    }
                });
            }
            updateDialog.show();
        }
    }

    public void setTabLayoutVisible(boolean visible){
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void switchTab(int position) {
        // The index is saved before the fragment is shown. A position outside 0 to 4 still sets
        // the tab and saves the index, but shows no fragment.
        tabLayout.setCurrentTab(position);
        settings.setIndex(position);

        switch (position) {
            case 0:
                // Tabs 0 to 3 use dark status-bar text except at night. Tab 4 always uses light
                // text.
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(pageStyle == PageStyle.NIGHT ? false : true).init();
                showFragment(homeFragment);
                break;
            case 1:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(pageStyle == PageStyle.NIGHT ? false : true).init();
                showFragment(bookShelfFragment);
                break;
            case 2:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(pageStyle == PageStyle.NIGHT ? false : true).init();
                showFragment(moneyFragment);
                // The money tab refreshes the user's gold after it is shown.
                moneyFragment.refreshUserGold();
                break;
            case 3:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(pageStyle == PageStyle.NIGHT ? false : true).init();
                showFragment(categoryFragment);
                break;
            case 4:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
                showFragment(mineFragment);
                break;
        }
    }

    /**
     * 上一次的点击返回按钮时间
     */
    private long lastExitClickTime = 0;


    public void exit() {
        // Example: a first tap at 0 ms shows the toast. A second tap at 1500 ms finishes the
        // task's activities. A second tap at 2500 ms shows the toast again and restarts the
        // window. Since the start value is 0, the very first tap always shows the toast.
        if ((System.currentTimeMillis() - lastExitClickTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastExitClickTime = System.currentTimeMillis();

        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The book is only a marker. The whole extras bundle is forwarded, so the reader receives
        // the same "extra_book" key.
        BookBean bookBean = intent.getParcelableExtra("extra_book");
        if (bookBean != null) {
            startActivityWithBundle(ReadBookActivity.class, intent.getExtras());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and never reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 已有活动实例时调用
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 必须调用此方法，否则后续调用getIntent都是获取的第一次的意图
        setIntent(intent);
        // Same forwarding as onCreate, for an instance that already exists.
        BookBean bookBean = intent.getParcelableExtra("extra_book");
        if (bookBean != null) {
            startActivityWithBundle(ReadBookActivity.class, intent.getExtras());
        }
    }

    public static void startActivity(Context context, BookBean bookBean) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_book", bookBean);
        intent.putExtras(bundle);
        // REORDER_TO_FRONT brings an existing instance forward. That instance then receives the
        // book through onNewIntent instead of onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131427373;
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        // Taps reach switchTab only once loading completes. Reselecting the current tab does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initListeners() {
        tabLayout = findViewById(R.id.tabLayout);
        bottomLine = findViewById(R.id.bottom_line);
        readRecordView = findViewById(R.id.readRecordView);
        // The bottom line is hidden in night style and shown otherwise.
        if (pageStyle == PageStyle.NIGHT) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideErrorView() {
        // Runs only on API 33 (TIRAMISU) and above. Both callbacks are empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            C.j(this).d(Manifest.permission.POST_NOTIFICATIONS).e(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {

                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {

                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The teenager flag is cleared on every initData.
        TeenagerHelper.setTeenagerFlag(false);
        if (pageStyle == PageStyle.NIGHT) {
            // Five ids per array, in tab order; night style and day style use different sets.
            tabIconsUnselected = new int[]{2131558617, 2131558611,
                    2131558623, 2131558614, 2131558620};
            tabIconsSelected = new int[]{
                    2131558627, 2131558625, 2131558629, 2131558626, 2131558628};
        } else {
            tabIconsUnselected = new int[]{2131558618, 2131558612,
                    2131558624, 2131558615, 2131558621};
            tabIconsSelected = new int[]{
                    2131558616, 2131558610, 2131558622, 2131558613, 2131558619};

        }

        // Reusing restored fragments keeps showFragment from adding a second copy next to the ones
        // the manager recreated.
        homeFragment = restoredTab(HomeFragment.class, new HomeFragment());
        bookShelfFragment = restoredTab(BookShelfFragment.class, new BookShelfFragment());
        moneyFragment = restoredTab(MoneyFragment.class, new MoneyFragment());
        categoryFragment = restoredTab(CategoryFragment.class, new CategoryFragment());
        mineFragment = restoredTab(MineFragment.class, new MineFragment());
        // The loop is bounded by the titles, so each icon array needs at least five entries.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItem(tabTitles[i], tabIconsUnselected[i], tabIconsSelected[i]));
        }
        tabLayout.setTabData(tabEntities);

        // The last saved index picks the first tab. switchTab then saves it again.
        switchTab(settings.getIndex());

    }

    /**
     * The constructor takes the unselected icon before the selected one, matching the call in
     * initData.
     */
    private static class TabItem implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unselectedIcon;

        public TabItem(String title, int unselectedIcon, int selectedIcon) {
            this.title = title;
            this.unselectedIcon = unselectedIcon;
            this.selectedIcon = selectedIcon;
        }


        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }
    }
}
