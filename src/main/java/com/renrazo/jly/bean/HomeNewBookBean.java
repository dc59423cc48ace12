/*
 * Holds the data for one update of a home book screen: two plain book lists, one paged list of
 * books and an Event tag telling whether the data came from a first load, a refresh or a load of
 * further pages. No field is initialised, so each getter returns null until its setter has run.
 */
package com.renrazo.jly.bean;

import com.renrazo.jly.base.PageBean;

import java.util.List;

public class HomeNewBookBean {
    /**
     * The field is named Event like its enum type, so a bare Event in the setter means this field.
     */
    private Event Event;
    private List<BookBean> new16Book;
    private List<BookBean> newBook16Top;
    /**
     * Wraps the list in PageBean, unlike the two plain lists above.
     */
    private PageBean<List<BookBean>> guessUserLoveBooks;

    public Event getEvent() {
        return Event;
    }
    public List<BookBean> getNew16Book() {
        return new16Book;
    }
    public List<BookBean> getNewBook16Top() {
        return newBook16Top;
    }
    public PageBean<List<BookBean>> getGuessUserLoveBooks() {
        return guessUserLoveBooks;
    }

    public void setEvent(Event event) {
        Event = event;
    }
    public void setNew16Book(List<BookBean> new16Book) {
        this.new16Book = new16Book;
    }
    public void setNewBook16Top(List<BookBean> newBook16Top) {
        this.newBook16Top = newBook16Top;
    }
    public void setGuessUserLoveBooks(PageBean<List<BookBean>> guessUserLoveBooks) {
        this.guessUserLoveBooks = guessUserLoveBooks;
    }

    /**
     * MORE_LOAD exists here beside FIRST_LOAD and REFRESH, so a consumer can tell an appended page
     * from a full replacement.
     */
    public enum Event{
        FIRST_LOAD, REFRESH, MORE_LOAD
    }
}
