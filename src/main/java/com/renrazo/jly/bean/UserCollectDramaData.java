/*
 * Holds one batch of bookshelf drama items together with an Event tag and an int type defaulting
 * to 1. The list starts empty, so the getter returns a non-null list until the setter replaces it.
 * The setter keeps the caller's list reference.
 */
package com.renrazo.jly.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;

import java.util.ArrayList;
import java.util.List;

public class UserCollectDramaData {
    /**
     * The bare Event in setEvent refers to this field, not the enum.
     */
    private Event Event;

    private int type = 1;
    private List<BookshelfItem> userDramaCollectBean = new ArrayList<BookshelfItem>();


    public Event getEvent() {
        return Event;
    }
    public int getType() {
        return type;
    }
    public List<BookshelfItem> getUserDramaCollectBean() {
        return userDramaCollectBean;
    }

    public void setEvent(Event event) {
        Event = event;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUserDramaCollectBean(List<BookshelfItem> userDramaCollectBean) {
        this.userDramaCollectBean = userDramaCollectBean;
    }

    public enum Event{
        FIRST_LOAD, REFRESH, MANAGE
    }
}
