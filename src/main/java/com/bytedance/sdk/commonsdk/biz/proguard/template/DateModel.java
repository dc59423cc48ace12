/*
 * Wraps a non-null Date as a FreeMarker TemplateDateModel. Each typed constructor picks the
 * FreeMarker date type: 1 (TIME) for Time, 2 (DATE) for a SQL Date and 3 (DATETIME) for Timestamp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import freemarker.template.TemplateDateModel;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public class DateModel implements TemplateDateModel {
    private final Date date;
    private final int dateType;

    public DateModel(java.sql.Date sqlDate) {
        this(sqlDate, 2);
    }

    public DateModel(Time time) {
        this(time, 1);
    }

    public DateModel(Timestamp timestamp) {
        this(timestamp, 3);
    }

    /**
     * Passes type through unchecked and rejects only a null date, with IllegalArgumentException.
     */
    public DateModel(Date date, int type) {
        if (date == null) {
            throw new IllegalArgumentException("date == null");
        }
        this.date = date;
        this.dateType = type;
    }

    @Override
    public Date getAsDate() {
        return this.date;
    }

    @Override
    public int getDateType() {
        return this.dateType;
    }

    @Override
    public String toString() {
        return date.toString();
    }

}
