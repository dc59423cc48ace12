/*
 * Holds one batch of played book entries with an Event tag of FIRST_LOAD, REFRESH or MANAGE. The
 * list starts empty, and the setter keeps the given reference without copying it.
 */
package com.renrazo.jly.bean;

import java.util.ArrayList;
import java.util.List;

public class UserPlayBookHistoryData {
    private Event Event;
    private List<BookPlayBean> userPlayBookBean = new ArrayList<BookPlayBean>();

    public Event getEvent() {
        return Event;
    }

    public List<BookPlayBean> getUserPlayBookBean() {
        return userPlayBookBean;
    }

    public void setEvent(Event event) {
        Event = event;
    }
    public void setUserPlayBookBean(List<BookPlayBean> userPlayBookBean) {
        this.userPlayBookBean = userPlayBookBean;
    }

    public enum Event{
        FIRST_LOAD, REFRESH, MANAGE
    }
}
