/*
 * Base for list item delegates: createView inflates the subclass's layout into a detached root
 * view and keeps that root and its context, which findView, getRootView and getContext then read.
 * Until createView has run, getRootView and getContext return null and findView throws; onClick is
 * an empty default.
 */
package com.renrazo.jly.book.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemHolder;

/**
 * Item委托接口的基类
 *
 * @param <T>
 */
public abstract class BaseItemDelegate<T> implements ItemHolder<T> {
    private View rootView;
    private Context context;

    /**
     * 加载Item布局并记录上下文
     * @param parent 父控件
     * @return Item根视图
     */
    @Override
    public View createView(ViewGroup parent) {
        // attachToRoot is false, so this call does not add the view to the parent; the list widget
        // does that.
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return rootView;
    }

    /**
     * 获取Item视图布局Id
     * @return 布局layout的id
     */
    protected abstract int getLayoutId();

    @Override
    public void onClick() {
    }

    /**
     * 在Item根布局中查找子视图
     * @param viewId 视图id
     * @param <V>
     * @return 找到的视图
     */
    protected <V extends View> V findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    protected View getRootView() {
        return rootView;
    }

    protected Context getContext() {
        return context;
    }
}
