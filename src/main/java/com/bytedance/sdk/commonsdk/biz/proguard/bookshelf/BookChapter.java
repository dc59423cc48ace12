package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

/**
 * One chapter of a book, as /api/book/getBookChapters sends it and as the BOOK_CHAPTER_BEAN table
 * keeps it. The chapter text itself is not stored here: it is fetched from txtUrl and kept in a
 * cache file named by bookId and id (BookManager.writeTextToFile / writeContentToFile).
 */
public class BookChapter {
    private String id;
    /**
     * 章节名
     */
    private String name;
    /**
     * 章节在目录中的位置, 从0开始
     */
    private int index;
    /**
     * 章节序号, 从1开始
     */
    private String no;
    /**
     * 本章字数
     */
    private String words;
    private String bookId;
    /**
     * 章节正文的地址 (相对 image 主机), 本地导入的书为空
     */
    private String txtUrl;
    private String createBy;
    private String createTime;
    private String updateTime;

    public BookChapter() {
    }

    /**
     * Arguments follow field (column) order.
     */
    public BookChapter(String id, String name, int index, String no, String words, String bookId, String txtUrl,
                       String createBy, String createTime, String updateTime) {
        this.id = id;
        this.name = name;
        this.index = index;
        this.no = no;
        this.words = words;
        this.bookId = bookId;
        this.txtUrl = txtUrl;
        this.createBy = createBy;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTxtUrl() {
        return txtUrl;
    }

    public void setTxtUrl(String txtUrl) {
        this.txtUrl = txtUrl;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
