/*
 * Holds the data for one update of a recommendation screen: a top book list, a paged list of books
 * and an Event tag marking a first load, refresh or further load. Fields start as null, and
 * setters store the given references without copying.
 */
package com.renrazo.jly.bean;

import com.renrazo.jly.base.PageBean;

import java.util.List;

public class HomeRecommendBean {
    /**
     * Named like its enum type, so the bare Event in setEvent assigns this field.
     */
    private Event Event;
    private List<BookBean> top4BookBooks;
    private PageBean<List<BookBean>> guessUserLoveBooks;

    public Event getEvent() {
        return Event;
    }
    public List<BookBean> getTop4BookBooks() {
        return top4BookBooks;
    }
    public PageBean<List<BookBean>> getGuessUserLoveBooks() {
        return guessUserLoveBooks;
    }

    public void setEvent(Event event) {
        Event = event;
    }
    public void setTop4BookBooks(List<BookBean> top4BookBooks) {
        this.top4BookBooks = top4BookBooks;
    }
    public void setGuessUserLoveBooks(PageBean<List<BookBean>> guessUserLoveBooks) {
        this.guessUserLoveBooks = guessUserLoveBooks;
    }

    public enum Event{
        FIRST_LOAD, REFRESH, MORE_LOAD
    }
}
