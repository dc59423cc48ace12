/*
 * Holds one batch of collected book history items with an Event tag and an int type that starts at
 * 1. The list starts empty rather than null. The setter stores the caller's list itself, so later
 * changes through either reference show in both.
 */
package com.renrazo.jly.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class UserCollectBookData {
    private Event Event;

    /**
     * Starts at 1 and is stored as given; no range is checked.
     */
    private int type = 1;
    private List<BookHistoryItem> userBookCollectBean = new ArrayList<BookHistoryItem>();


    public Event getEvent() {
        return Event;
    }
    public int getType() {
        return type;
    }
    public List<BookHistoryItem> getUserBookCollectBean() {
        return userBookCollectBean;
    }

    public void setEvent(Event event) {
        Event = event;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUserBookCollectBean(List<BookHistoryItem> userBookCollectBean) {
        this.userBookCollectBean = userBookCollectBean;
    }

    /**
     * MANAGE replaces the MORE_LOAD of the home beans, so these beans carry no paging state.
     */
    public enum Event{
        FIRST_LOAD, REFRESH, MANAGE
    }
}
