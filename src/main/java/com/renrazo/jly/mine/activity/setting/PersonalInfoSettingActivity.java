/*
 * Menu page for the personal-information collection list with two rows: the first opens the list
 * as a web page in SimpleH5Activity with a fixed title and URL, and the second opens
 * PersonalInfoDownLoadActivity.
 */
package com.renrazo.jly.mine.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.PersonalInfoSettingBinding;
import com.renrazo.jly.mine.presenter.SimplePresenter;

public class PersonalInfoSettingActivity extends BaseActivity<SimplePresenter> {

    private PersonalInfoSettingBinding binding;


    private void openPersonalInfoH5(View view) {
        // The title string becomes the toolbar title of the web page screen.
        SimpleH5Activity.startActivity(this, "个人信息收集清单", "https://m.reader.example/h5/personalInfo.html");
    }


    private void openDownloadPage(View view) {
        startActivity(PersonalInfoDownLoadActivity.class);
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        binding.section1.setOnClickListener(this::openPersonalInfoH5);
        binding.section2.setOnClickListener(this::openDownloadPage);
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.toolBar.setTitle("个人信息收集清单");
    }

    @Override
    protected int getLayoutId() {
        // Content is set from the binding here and -1 is returned; onLoadComplete and initData
        // both read binding, so they rely on this running first.
        binding = PersonalInfoSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return -1;
    }
}
