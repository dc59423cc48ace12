package com.renrazo.jly.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.renrazo.jly.base.PageBean;

import java.util.List;

/**
 * Holds the hot home tab's data: banners, several fixed book lists, channel categories and a paged
 * guess-you-like list. The fixed lists cover top, recommended, listening, and the two six-book
 * recommendation sets. An Event marks whether the payload came from a first load, a refresh or a
 * load-more. No getter transforms anything; each returns exactly what its setter stored, null by
 * default.
 */
public class HomeHotBean {
    /**
     * Typed as List<Object>, so the compiler checks nothing about the entries and readers must
     * cast to whatever was put in.
     */
    private List<Object> banners;
    private List<BookBean> top16BookBooks;
    private List<BookBean> recommend16Books;
    private List<BookBean> listenBooks;
    private List<CategoryBean> channelCategorys;
    /**
     * The only paged collection in this bean; every other book list is a plain List.
     */
    private PageBean<List<BookBean>> guessUserLoveBooks;
    private List<BookBean> bodyLoveRecommend6Books;
    private List<BookBean> girlLoveRecommend6Books;
    private Event Event;

    public List<Object> getBanners() {
        return banners;
    }

    public List<BookBean> getBodyLoveRecommend6Books() {
        return bodyLoveRecommend6Books;
    }

    public List<CategoryBean> getChannelCategorys() {
        return channelCategorys;
    }

    public Event getEvent() {
        return Event;
    }

    public List<BookBean> getGirlLoveRecommend6Books() {
        return girlLoveRecommend6Books;
    }

    public PageBean<List<BookBean>> getGuessUserLoveBooks() {
        return guessUserLoveBooks;
    }

    public List<BookBean> getListenBooks() {
        return listenBooks;
    }

    public List<BookBean> getRecommend16Books() {
        return recommend16Books;
    }

    public List<BookBean> getTop16BookBooks() {
        return top16BookBooks;
    }

    public void setBanners(List<Object> banners) {
        this.banners = banners;
    }

    public void setBodyLoveRecommend6Books(List<BookBean> bodyLoveRecommend6Books) {
        this.bodyLoveRecommend6Books = bodyLoveRecommend6Books;
    }

    public void setChannelCategorys(List<CategoryBean> channelCategorys) {
        this.channelCategorys = channelCategorys;
    }

    public void setEvent(com.renrazo.jly.bean.HomeHotBean.Event event) {
        Event = event;
    }

    public void setGirlLoveRecommend6Books(List<BookBean> girlLoveRecommend6Books) {
        this.girlLoveRecommend6Books = girlLoveRecommend6Books;
    }

    public void setGuessUserLoveBooks(PageBean<List<BookBean>> guessUserLoveBooks) {
        this.guessUserLoveBooks = guessUserLoveBooks;
    }

    public void setListenBooks(List<BookBean> listenBooks) {
        this.listenBooks = listenBooks;
    }

    public void setRecommend16Books(List<BookBean> recommend16Books) {
        this.recommend16Books = recommend16Books;
    }

    public void setTop16BookBooks(List<BookBean> top16BookBooks) {
        this.top16BookBooks = top16BookBooks;
    }

    /**
     * Separate from HomeBodyBean.Event and the others despite identical constants, so a value from
     * one class cannot be assigned to this field.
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
