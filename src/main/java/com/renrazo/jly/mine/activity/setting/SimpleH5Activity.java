/*
 * Generic screen that shows one web page in a WebView under a toolbar title, both passed as Intent
 * extras. The static startActivity packs them under the keys "title" and "url", which initData
 * reads back, and onDestroy tears down the WebView only when initData actually loaded a page.
 */
package com.renrazo.jly.mine.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.SimpleH5ActivityBinding;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyWebView;

public class SimpleH5Activity extends BaseActivity<SimplePresenter> {

    private SimpleH5ActivityBinding binding;

    public static void startActivity(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Inside a BaseActivity the base class's startActivityWithBundle is used; any other
        // context gets a plain Intent carrying the same bundle as extras.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.startActivityWithBundle(SimpleH5Activity.class, bundle);
        } else {
            Intent intent = new Intent(context, SimpleH5Activity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private MyWebView webView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is blanked with an empty page and its history cleared, then detached
            // from its parent before destroy, since WebView.destroy expects a view no longer in
            // the hierarchy; nulling the field drops the activity's reference.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");
            // If either extra is missing, nothing is loaded and webView stays null, which makes
            // onDestroy skip its cleanup.
            if (title != null && url != null) {
                binding.toolBar.setTitle(title);
                webView = binding.webView;
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        binding = SimpleH5ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return -1;
    }
}
