/*
 * Holds one laid-out page of a chapter as public fields, with its text rows kept as PageLine
 * entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import java.util.List;

public class ChapterPage {
    public int chapter; //章节序号
    public String bookId;
    public String title; //当前章节标题
    public int titleLines; //章节标题一共有几行
    public int position; //页码
    public int pageType;  //页面类型
    public List<PageLine> lines;
}
