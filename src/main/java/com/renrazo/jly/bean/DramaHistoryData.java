/*
 * Carries a list of BookDetail history entries plus an Event marking first load, refresh or
 * manage. The list starts empty rather than null, though setDramaHistoryBean can replace it with
 * null.
 */
package com.renrazo.jly.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;

import java.util.ArrayList;
import java.util.List;

public class DramaHistoryData {
    private List<BookDetail> dramaHistoryBean = new ArrayList<>();
    private Event Event;

    public List<BookDetail> getDramaHistoryBean() {
        return dramaHistoryBean;
    }

    public DramaHistoryData.Event getEvent() {
        return Event;
    }

    public void setDramaHistoryBean(List<BookDetail> dramaHistoryBean) {
        this.dramaHistoryBean = dramaHistoryBean;
    }

    public void setEvent(DramaHistoryData.Event event) {
        Event = event;
    }

    public enum Event {
        //初次加载
        FIRST_LOAD,
        //刷新
        REFRESH,
        // 管理
        MANAGE
    }
}
