/*
 * Holds one payload of home-feed data selected by isBoy: four fixed book lists plus a paged
 * guess-you-like list wrapped in PageBean. Event records whether the payload comes from a first
 * load, a refresh or a load-more. Nothing is derived here: each getter returns what its setter
 * stored, and every field is null until set.
 */
package com.renrazo.jly.bean;

import com.renrazo.jly.base.PageBean;

import java.util.List;

public class HomeBodyBean {
    private Boolean isBoy;
    private List<BookBean> complete16Book;
    private List<BookBean> top16Books;
    private List<BookBean> new16Book;
    private List<BookBean> ranking16Books;
    private PageBean<List<BookBean>> guessUserLoveBooks;
    private Event Event;

    public HomeBodyBean() {}

    /**
     * Sets only isBoy; the lists and Event stay null until their setters run.
     */
    public HomeBodyBean(Boolean isBoy) {
        this.isBoy = isBoy;
    }

    public List<BookBean> getComplete16Book() {
        return complete16Book;
    }

    public com.renrazo.jly.bean.HomeBodyBean.Event getEvent() {
        return Event;
    }

    public PageBean<List<BookBean>> getGuessUserLoveBooks() {
        return guessUserLoveBooks;
    }

    public Boolean getIsBoy() {
        return isBoy;
    }

    public List<BookBean> getNew16Book() {
        return new16Book;
    }

    public List<BookBean> getRanking16Books() {
        return ranking16Books;
    }

    public List<BookBean> getTop16Books() {
        return top16Books;
    }

    public void setComplete16Book(List<BookBean> complete16Book) {
        this.complete16Book = complete16Book;
    }

    public void setEvent(com.renrazo.jly.bean.HomeBodyBean.Event event) {
        Event = event;
    }

    public void setGuessUserLoveBooks(PageBean<List<BookBean>> guessUserLoveBooks) {
        this.guessUserLoveBooks = guessUserLoveBooks;
    }

    public void setIsBoy(Boolean isBoy) {
        this.isBoy = isBoy;
    }

    public void setNew16Book(List<BookBean> new16Book) {
        this.new16Book = new16Book;
    }

    public void setRanking16Books(List<BookBean> ranking16Books) {
        this.ranking16Books = ranking16Books;
    }

    public void setTop16Books(List<BookBean> top16Books) {
        this.top16Books = top16Books;
    }

    /**
     * Each Home*Bean in this package declares its own Event enum with these same three constants,
     * so values are not interchangeable across the classes even though the names match.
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
