/*
 * Holds listening-tab data: two BookSection blocks, hot and top, plus a paged guess-you-like list
 * wrapped in PageBean. The data is tagged with an Event marking first load, refresh or load-more.
 * Each getter returns exactly what its setter stored, null until set.
 */
package com.renrazo.jly.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookSection;
import com.renrazo.jly.base.PageBean;

import java.util.List;

public class HomeListenBean {
    private BookSection hotPieceBean;
    private BookSection topPieceBean;
    private PageBean<List<BookBean>> guessUserLoveBooks;
    private Event Event;

    public com.renrazo.jly.bean.HomeListenBean.Event getEvent() {
        return Event;
    }

    public PageBean<List<BookBean>> getGuessUserLoveBooks() {
        return guessUserLoveBooks;
    }

    public BookSection getHotPieceBean() {
        return hotPieceBean;
    }

    public BookSection getTopPieceBean() {
        return topPieceBean;
    }

    public void setEvent(com.renrazo.jly.bean.HomeListenBean.Event event) {
        Event = event;
    }

    public void setGuessUserLoveBooks(PageBean<List<BookBean>> guessUserLoveBooks) {
        this.guessUserLoveBooks = guessUserLoveBooks;
    }

    public void setHotPieceBean(BookSection hotPieceBean) {
        this.hotPieceBean = hotPieceBean;
    }

    public void setTopPieceBean(BookSection topPieceBean) {
        this.topPieceBean = topPieceBean;
    }

    /**
     * Constants mirror the other home beans' Event enums, but the type is distinct.
     */
    public enum Event {
        //初次加载
        FIRST_LOAD,
        //刷新
        REFRESH,
        // 加载更多
        MORE_LOAD
    }
}
