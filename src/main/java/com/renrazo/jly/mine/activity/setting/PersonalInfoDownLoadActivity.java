/*
 * Static page for downloading the personal-information collection list; it only inflates its
 * binding and sets the toolbar title.
 */
package com.renrazo.jly.mine.activity.setting;

import android.os.Bundle;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.PersonalInfoDownloadBinding;
import com.renrazo.jly.mine.presenter.SimplePresenter;

public class PersonalInfoDownLoadActivity extends BaseActivity<SimplePresenter> {

    private PersonalInfoDownloadBinding binding;

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.toolBar.setTitle("个人信息收集清单下载");
    }

    @Override
    protected int getLayoutId() {
        // The binding is inflated and set as content here, and -1 is returned in place of a layout
        // id; initData depends on binding being assigned by this call.
        binding = PersonalInfoDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return -1;
    }
}
