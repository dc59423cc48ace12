/*
 * Holds one paragraph's text with its index and its UTF-8 byte length, computed once in the
 * constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import java.nio.charset.StandardCharsets;

//段落
public class Paragraph  {

    public int paragraphPos; //段落序号
    public String paragraph; //段落具体文字
    public int bytes; //段落所占的字节数
    /**
     * The constructor does not set the start and end indexes; both stay 0 until a caller assigns
     * them.
     */
    public int playTextStartIndex; //段落所在的开始位置
    public int playTextEndIndex;  //段落所在的结束位置


    public Paragraph(int paragraphPos, String paragraph) {
        this.paragraphPos = paragraphPos;
        this.paragraph = paragraph;
        // Counts UTF-8 bytes, not chars: "ab" plus one CJK character gives 1 + 1 + 3 = 5. A null
        // paragraph throws NullPointerException, and later changes to paragraph leave bytes
        // unchanged.
        this.bytes = paragraph.getBytes(StandardCharsets.UTF_8).length;
    }
}
