/*
 * Shows the about screen: the app name, a version line built from the installed version name, and
 * two rows that open the user agreement and privacy policy pages. Each row passes a title and a
 * page address to SimpleH5Activity. The layout comes from view binding rather than a layout id.
 */
package com.renrazo.jly.mine.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.AboutUsActivityBinding;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.utils.AppUtil;

/**
 * 关于我们：应用名和版本号，用户协议、隐私政策入口。
 */
public class AboutUsActivity extends BaseActivity<SimplePresenter> {

    private AboutUsActivityBinding binding;

    private void openUserAgreement(View view) {
        SimpleH5Activity.startActivity(this, "用户协议", "https://m.novel-reader.example/h5/userAgreement.html");
    }

    private void openPrivacyPolicy(View view) {
        SimpleH5Activity.startActivity(this, "隐私政策", "https://m.novel-reader.example/h5/privacyAgreement.html");
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        // Only these two rows get click handlers: firstLayout opens the user agreement and
        // thirdLayout the privacy policy.
        binding.firstLayout.setOnClickListener(this::openUserAgreement);
        binding.thirdLayout.setOnClickListener(this::openPrivacyPolicy);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.toolBar.setTitle("关于我们");
        binding.firstTextView.setText(R.string.app_name);
        // With version name 1.2.0 the line reads 版本号 V1.2.0.
        binding.secondTextView.setText("版本号 V" + AppUtil.getAppVersionName(BaseApplication.getContext()));
    }

    @Override
    protected int getLayoutId() {
        // binding is created here; onLoadComplete and initData both read it. The content view
        // comes from the binding, so -1 is not a layout resource.
        binding = AboutUsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return -1;
    }
}
