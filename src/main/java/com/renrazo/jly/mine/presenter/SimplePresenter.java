/*
 * Adds nothing beyond forwarding the lifecycle owner to BasePresenter, which it extends with no
 * view type argument.
 */
package com.renrazo.jly.mine.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.renrazo.jly.base.BasePresenter;

/**
 * Empty Presenter，用来完成简单的View。公共部分放在BasePresenter 中
 */
public class SimplePresenter extends BasePresenter {

    public SimplePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

}
