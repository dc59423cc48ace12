/*
 * Carries the home screen payload: three book lists and the hot search tags, each stored and
 * returned by reference.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.renrazo.jly.bean.BookBean;

import java.util.List;

public class HomeData {

    /**
     * None of the lists has an initializer, so each getter returns null until its setter runs.
     */
    private List<BookBean> bookList1;

    private List<BookBean> bookList2;

    /**
     * The three book lists are told apart only by their numbering; this class gives them no other
     * meaning.
     */
    private List<BookBean> bookList3;

    /**
     * 热门搜索标签
     */
    private List<HotTag> hotTagSearchBeans;

    public List<BookBean> getBookList1() {
        return bookList1;
    }

    public List<BookBean> getBookList2() {
        return bookList2;
    }

    public List<BookBean> getBookList3() {
        return bookList3;
    }

    public List<HotTag> getHotTagSearchBeans() {
        return hotTagSearchBeans;
    }

    public void setBookList1(List<BookBean> bookList1) {
        this.bookList1 = bookList1;
    }

    public void setBookList2(List<BookBean> bookList2) {
        this.bookList2 = bookList2;
    }

    public void setBookList3(List<BookBean> bookList3) {
        this.bookList3 = bookList3;
    }

    public void setHotTagSearchBeans(List<HotTag> hotTagSearchBeans) {
        this.hotTagSearchBeans = hotTagSearchBeans;
    }
}
