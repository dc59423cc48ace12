/*
 * Holds one batch of collected book items with an Event tag and an int type that defaults to 1.
 * The list field starts as an empty ArrayList, so the getter only returns null after null is
 * passed to its setter. The setter shares the caller's list rather than copying it.
 */
package com.renrazo.jly.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;

import java.util.ArrayList;
import java.util.List;

public class UserCollectBookHistoryData {
    /**
     * Same name as its enum type; setEvent assigns it through the bare name.
     */
    private Event Event;

    private int type = 1;
    private List<CollectBookItem> userBookCollectHistoryBean = new ArrayList<CollectBookItem>();


    public Event getEvent() {
        return Event;
    }
    public int getType() {
        return type;
    }
    public List<CollectBookItem> getUserBookCollectHistoryBean() {
        return userBookCollectHistoryBean;
    }

    public void setEvent(Event event) {
        Event = event;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUserBookCollectHistoryBean(List<CollectBookItem> userBookCollectHistoryBean) {
        this.userBookCollectHistoryBean = userBookCollectHistoryBean;
    }

    public enum Event{
        FIRST_LOAD, REFRESH, MANAGE
    }
}
