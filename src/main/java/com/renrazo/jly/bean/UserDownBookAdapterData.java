/*
 * Holds the download task list for one update with an Event tag that is either FIRST_LOAD or
 * MANAGE. The list starts empty, and the setter keeps the caller's list reference.
 */
package com.renrazo.jly.bean;

import java.util.ArrayList;
import java.util.List;

public class UserDownBookAdapterData {
    private Event Event;
    /**
     * Raw ArrayList; any element type compiles here, but the getter hands it out as
     * List<DownloadTaskBean>.
     */
    private List<DownloadTaskBean> downloadTaskBeans = new ArrayList();

    public Event getEvent() {
        return Event;
    }

    public List<DownloadTaskBean> getDownloadTaskBean() {
        return downloadTaskBeans;
    }

    public void setEvent(Event event) {
        Event = event;
    }

    public void setDownloadTaskBean(List<DownloadTaskBean> downloadTaskBeans) {
        this.downloadTaskBeans = downloadTaskBeans;
    }

    public enum Event{
        FIRST_LOAD, MANAGE
    }
}
