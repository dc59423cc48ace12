/*
 * Holds completed-book page data: a fixed list in complete16Book and a paged list in
 * completeNewBookBooks wrapped in PageBean. The data is tagged with an Event marking first load,
 * refresh or load-more. Each getter returns the stored value unchanged, and every field is null
 * until its setter runs.
 */
package com.renrazo.jly.bean;

import com.renrazo.jly.base.PageBean;

import java.util.List;

public class HomeCompleteBookBean {
    private List<BookBean> complete16Book;
    private PageBean<List<BookBean>> completeNewBookBooks;
    private Event Event;

    public List<BookBean> getComplete16Book() {
        return complete16Book;
    }

    public PageBean<List<BookBean>> getCompleteNewBookBooks() {
        return completeNewBookBooks;
    }

    public com.renrazo.jly.bean.HomeCompleteBookBean.Event getEvent() {
        return Event;
    }

    public void setComplete16Book(List<BookBean> complete16Book) {
        this.complete16Book = complete16Book;
    }

    public void setCompleteNewBookBooks(PageBean<List<BookBean>> completeNewBookBooks) {
        this.completeNewBookBooks = completeNewBookBooks;
    }

    public void setEvent(com.renrazo.jly.bean.HomeCompleteBookBean.Event event) {
        Event = event;
    }

    public enum Event {
        //初次加载
        FIRST_LOAD,
        //刷新
        REFRESH,
        // 加载更多
        MORE_LOAD
    }
}
