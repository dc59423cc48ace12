/*
 * Holds one laid-out text row with its paragraph and line indexes, plus flags for title rows and
 * for rows that start a paragraph.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class PageLine {
    public int paragraphPos; //对应段落序号
    public int linePos; //对应段落中的行序号
    public String line; //当前行文字
    public boolean isTitle;
    public boolean isTextParaStart;

    public PageLine(int paragraphPos, int linePos, String line, boolean isTitle, boolean isTextParaStart) {
        this.paragraphPos = paragraphPos;
        this.linePos = linePos;
        this.line = line;
        this.isTitle = isTitle;
        this.isTextParaStart = isTextParaStart;
    }
}
