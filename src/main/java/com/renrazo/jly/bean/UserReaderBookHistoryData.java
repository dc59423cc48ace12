/*
 * Holds one batch of read book history entries with an Event tag of FIRST_LOAD, REFRESH or MANAGE.
 * The list starts empty, and the setter keeps the given reference without copying it.
 */
package com.renrazo.jly.bean;

import java.util.ArrayList;
import java.util.List;

public class UserReaderBookHistoryData {
    private Event Event;
    private List<BookBean> userReaderBookBean = new ArrayList<BookBean>();

    public Event getEvent() {
        return Event;
    }

    public List<BookBean> getUserReaderBookBean() {
        return userReaderBookBean;
    }

    public void setEvent(Event event) {
        Event = event;
    }

    public void setUserReaderBookBean(List<BookBean> userReaderBookBean) {
        this.userReaderBookBean = userReaderBookBean;
    }

    public enum Event{
        FIRST_LOAD, REFRESH, MANAGE
    }
}
