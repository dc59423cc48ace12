/*
 * Gives fragments the same loading, caching and error-view flow as BaseActivity, with the error
 * view added to the fragment's root view instead of the window. onCreateView registers on the
 * event bus, builds the content view, replaces any previous presenter and runs onPreInit,
 * initViews, initData and onPostInit in that order. viewReady and visibleHintShown work with
 * setUserVisibleHint, so that the error view is hidden once when the fragment first becomes
 * visible after its view is built or after an error was shown.
 */
package com.renrazo.jly.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected T presenter;
    protected View rootView;
    public String title;
    protected NetworkErrorView errorView;
    protected com.bytedance.sdk.commonsdk.biz.proguard.dialog.LoadingDialog loadingDialog;
    private boolean dataLoaded;
    /**
     * Set when the view is built or the error view is shown. It is cleared by the first visible
     * hint that uses it, so that hint hides the error view only once.
     */
    private boolean viewReady = false;

    public Boolean visibleHintShown = false;

    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().register(this);
        rootView = createContentView(inflater, container);
        // If the view is built again for the same fragment, the earlier presenter is detached
        // first, which disposes its subscriptions.
        if (null != presenter) {
            presenter.detachView();
        }
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        onPreInit();
        initViews();
        initData();
        onPostInit();

        viewReady = true;
        // A hint that arrived before the view existed found viewReady false and did nothing, so an
        // already visible fragment is handled here instead.
        if (getUserVisibleHint()) {
            hideErrorView();
            visibleHintShown = true;
            viewReady = false; // 防止重复触发
        }
        return rootView;
    }

    protected void onPostInit() {

    }

    protected void onPreInit() {

    }

    protected abstract void initViews();

    /**
     * The host must be a BaseActivity, otherwise the cast throws ClassCastException. The target
     * starts with request code 2 on the host.
     */
    protected void startActivity(Class<? extends AppCompatActivity> clz) {
        ((BaseActivity)requireActivity()).startActivity(clz);

    }

    protected abstract void initData();

/**
 * @param data 最终成功的数据
 * @param isLocalData  是否是本地数据
 * @param <M>
 */
    public <M> void handleLoadResult(M data, boolean isLocalData) {

        if (data == null) {
            return;
        }
        // 只有首次且非本地数据才处理
        if (!dataLoaded && !isLocalData) {
            // Unlike the activity, the error view is removed and the dialog closed for every
            // non-null result, including local or repeated ones.
            ThreadUtils.runThenPostToMain( ()-> dispatchData(data));
            dataLoaded = true;
        }
        if (rootView != null) {
            ((ViewGroup) rootView).removeView(errorView);
        }

        dismissLoadingDialog();
    }

    /**
     * 数据处理完成
     *
     * @param data
     * @param <M>
     */
    protected  <M> void onDataReceived(M data) {

    }

    protected <M> M getCachedData() {
        return null; // 子类可重写
    }

    /**
     * 网络异常
     *
     * @param data
     * @param <M>
     */
    public <M> void onNetworkError(M data) {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }
    /**
     * 加载成功
     *
     * @param data
     * @param <M>
     */
    public <M> void onLoadSuccess(M data) {
    }


    /**
     * 加载数据
     *
     * @param data
     * @param <M>
     */
    public <M> void loadData(M data) {
        if (!dataLoaded) {
            // 有缓存则使用缓存
            Object cachedData = getCachedData();
            if (cachedData != null) {
                dismissLoadingDialog(); // 隐藏"正在加载"
                ToastUtils.showToast("网络异常，请检查网络联连后重试");
                // Passed as local, so dataLoaded stays false and a later network result still
                // reaches onDataReceived.
                handleLoadResult(cachedData, true);
                return;
            }

            dismissLoadingDialog();

            showNetworkError(); // 网络异常且无缓存才显示错误
        } else {
            dismissLoadingDialog();
            ToastUtils.showToast("网络异常，请检查网络联连后重试");
        }
    }

    private void dispatchData(Object data) {
        onDataReceived(data);
    }

    private void onRetryClicked(View v) {
        hideErrorView();
    }

    private void reattachErrorView() {
        // 防止重复添加
        ((ViewGroup) rootView).removeView(errorView);
        ((ViewGroup) rootView).addView(errorView);

    }

    /**
     * 显示错误视图（只创建一次）
     */
    private void showNetworkError() {
        if (errorView == null) {
            errorView = new NetworkErrorView(getContext());
        }
        errorView.getRefreshTextView().setOnClickListener(this::onRetryClicked);
        // 获取 rootView
        rootView = getRootContainer();
        if (rootView != null) {
            getActivity().runOnUiThread(() ->
                    reattachErrorView()
            );
        }
        // This re-arms the visibility hook, so the next visible hint hides the error view again.
        viewReady = true;
        visibleHintShown = false;//保证显示后还可以再显示一次

    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    // 通过泛型参数反射创建 Presenter
    private T createPresenter() {
        Class<T> clazz;
        try {
            clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return clazz.getConstructor(LifecycleOwner.class).newInstance(this);
        } catch (Exception e) {
            // A failed reflection lookup is sent to the crash reporter and leaves presenter null,
            // which onCreateView and onDestroy both check.
            CrashReport.postCatchedException(e);
            return null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        // 防止 rootView 为空导致的空指针异常
        if (rootView != null) {
            ((ViewGroup) rootView).removeView(errorView);
        }
        dismissLoadingDialog();
        viewReady = false;
    }
    public ViewGroup getRootContainer() {
        return ((ViewGroup)rootView);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the view is built while the fragment is off-screen, so viewReady is true. When
        // the user swipes to it, the error view is removed and viewReady is cleared. Later hints
        // do nothing until showNetworkError sets it again.
        if (viewReady && isVisibleToUser) {
            hideErrorView(); // 隐藏错误页
            visibleHintShown = true; // 标记已显示过
            viewReady = false; // 防止重复触发

        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new com.bytedance.sdk.commonsdk.biz.proguard.dialog.LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void hideErrorView() {
        if (rootView != null) {
            ((ViewGroup) rootView).removeView(errorView);
        }
    }

}
