/*
 * Pairs a page number with a raw, untyped list, so callers must cast each element they read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import java.util.List;

public class PageData {
    private List dataSource;
    private int page;

    public List getDataSource() {
        return dataSource;
    }

    public int getPage() {
        return page;
    }

    public void setDataSource(List dataSource) {
        this.dataSource = dataSource;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
