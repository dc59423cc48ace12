/*
 * Groups a titled list of books with a background drawable so they show as one card. The setters
 * keep the given references, and no field is checked or defaulted, so each getter returns null
 * until its setter runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.graphics.drawable.Drawable;

import com.renrazo.jly.bean.BookBean;

import java.util.List;

public class BookListCard {
    private List<BookBean> books; // 书籍列表
    private Drawable bgDrawable; // 背景图
    private String title; // 标题

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public List<BookBean> getBooks() {
        return books;
    }

    public String getTitle() {
        return title;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
