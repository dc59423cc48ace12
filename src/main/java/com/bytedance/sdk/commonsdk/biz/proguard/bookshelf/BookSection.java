/*
 * Groups a list of books with the header visuals used to present them: a background, a title
 * drawable, the title text and colour, and a drawable and colour for a change control. The int
 * values are stored and returned unchanged; this class does not resolve or check them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.renrazo.jly.bean.BookBean;

import java.util.List;

public class BookSection {
    private int headerBgSrc;

    private int titleDrawable;

    private String title;

    private int titleColor;

    private int changeDrawable;

    private int changeColor;

    /**
     * Held by reference: setBooks stores the caller's list and getBooks returns that same list, so
     * edits made through either side are shared.
     */
    private List<BookBean> books;

    public List<BookBean> getBooks() {
        return books;
    }

    public int getChangeColor() {
        return changeColor;
    }

    public int getChangeDrawable() {
        return changeDrawable;
    }

    public int getHeaderBgSrc() {
        return headerBgSrc;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleDrawable() {
        return titleDrawable;
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    public void setChangeColor(int changeColor) {
        this.changeColor = changeColor;
    }

    public void setChangeDrawable(int changeDrawable) {
        this.changeDrawable = changeDrawable;
    }

    public void setHeaderBgSrc(int headerBgSrc) {
        this.headerBgSrc = headerBgSrc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleDrawable(int titleDrawable) {
        this.titleDrawable = titleDrawable;
    }
}
