/*
 * Describes one section of a literature home page: a Type, a title, an optional function button
 * given by funcTitle, funcDrawable and a click callback, plus the section's books. The
 * six-argument constructor fills every field. The empty one leaves the object fields null and
 * funcDrawable at 0.
 */
package com.renrazo.jly.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeLiteraturePieceBean {
    private Type type;
    private String title;
    private String funcTitle;
    /**
     * Int handle for the function button's drawable; 0 when the no-argument constructor is used
     * and no setter has run.
     */
    private int funcDrawable;
    /**
     * serialize = false makes fastjson skip the listener when writing JSON, so the callback object
     * never appears in serialized output.
     */
    @JSONField(serialize = false)
    private FuncClickListener listener;
    private List<BookBean> bookBeans;

    public List<BookBean> getBookBeans() {
        return bookBeans;
    }

    public HomeLiteraturePieceBean() {
    }

    public HomeLiteraturePieceBean(Type type, String title, String funcTitle, int funcDrawable, FuncClickListener listener, List<BookBean> bookBeans) {
        this.type = type;
        this.title = title;
        this.funcTitle = funcTitle;
        this.funcDrawable = funcDrawable;
        this.listener = listener;
        this.bookBeans = bookBeans;
    }

    public int getFuncDrawable() {
        return funcDrawable;
    }

    public String getFuncTitle() {
        return funcTitle;
    }

    public FuncClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public com.renrazo.jly.bean.HomeLiteraturePieceBean.Type getType() {
        return type;
    }

    public void setBookBeans(List<BookBean> bookBeans) {
        this.bookBeans = bookBeans;
    }

    public void setFuncDrawable(int funcDrawable) {
        this.funcDrawable = funcDrawable;
    }

    public void setFuncTitle(String funcTitle) {
        this.funcTitle = funcTitle;
    }

    public void setListener(FuncClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(com.renrazo.jly.bean.HomeLiteraturePieceBean.Type type) {
        this.type = type;
    }

    public enum  Type {
        WanDouRecommend,
        Reality,
        History,
        Classics,
        Prose
    }
    /**
     * Single-method interface, so a lambda can supply it; this bean only stores the listener and
     * never calls onClickFuncBtn itself.
     */
    public interface FuncClickListener {
        void onClickFuncBtn();
    }
}
