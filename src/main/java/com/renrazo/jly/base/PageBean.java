package com.renrazo.jly.base;

/**
 * One page of a paged list: records holds the rows (usually a List), current the page number.
 * The setters let fastjson rebuild pages kept in the home caches.
 */
public class PageBean<T> {
    private T records;
    private int current;

    public T getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public void setRecords(T records) {
        this.records = records;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
