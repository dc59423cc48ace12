/*
 * Holds one book in a user's collection, with the same catalogue, position and selection fields as
 * BookHistoryItem plus joinCollectBookTime. Equality and hashing use only bookId and uid.
 * compareTo instead orders by updateTime, which is kept as a string and parsed into a Date through
 * hutool's DateUtil on every comparison. Sorting therefore costs two parses per comparison, and
 * ascending order places the oldest update first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import cn.hutool.core.date.DateUtil;

import com.renrazo.jly.utils.AppUtil;

import java.util.Date;
import java.util.Objects;

public class CollectBookItem implements Comparable<CollectBookItem> {
    /**
     * Not read by equals, hashCode or compareTo.
     */
    private String id;
    private String uid;
    private String bookId;
    private String author;
    private String categoryId;
    private String categoryName;
    private String channelId;
    private String channelName;
    private String chapters;
    private String clicks;
    private String collects;
    private String cover;
    private String createTime;
    private String updateTime;
    private String isNewBook;
    private String lastChapterName;
    private String readers;
    private String score;
    private String summary;
    private String tags;
    private String title;
    private String updateState;
    private String words;
    private int delete;
    private int chapter;
    private int pagePos;
    /**
     * Stored and returned, but unlike in BookHistoryItem it plays no part in ordering here.
     */
    private long lastRead;
    private int playChapterPos;
    private int playParagraphPos;
    private boolean selected;
    /**
     * Held as a string and not used by equals, hashCode or compareTo, so sorting never looks at
     * it.
     */
    private String joinCollectBookTime;

    public CollectBookItem() {

    }

    /**
     * Assigns all 31 parameters, in order, to the fields of the same names. Because 24 of them are
     * Strings, swapped String arguments still compile and land in the wrong fields.
     */
    public CollectBookItem(String id, String uid, String bookId, String author, String categoryId, String categoryName, String channelId, String channelName, String chapters, String clicks, String collects, String cover, String createTime, String updateTime, String isNewBook, String lastChapterName, String readers, String score, String summary, String tags, String title, String updateState, String words, int delete, int chapter, int pagePos, long lastRead, int playChapterPos, int playParagraphPos, boolean selected, String joinCollectBookTime) {
        this.id = id;
        this.uid = uid;
        this.bookId = bookId;
        this.author = author;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelId = channelId;
        this.channelName = channelName;
        this.chapters = chapters;
        this.clicks = clicks;
        this.collects = collects;
        this.cover = cover;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isNewBook = isNewBook;
        this.lastChapterName = lastChapterName;
        this.readers = readers;
        this.score = score;
        this.summary = summary;
        this.tags = tags;
        this.title = title;
        this.updateState = updateState;
        this.words = words;
        this.delete = delete;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.lastRead = lastRead;
        this.playChapterPos = playChapterPos;
        this.playParagraphPos = playParagraphPos;
        this.selected = selected;
        this.joinCollectBookTime = joinCollectBookTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChapter() {
        return chapter;
    }

    public String getChapters() {
        return chapters;
    }

    public String getClicks() {
        return clicks;
    }

    public String getCollects() {
        return collects;
    }

    /**
     * Converts on every read through AppUtil.toAbsoluteImageUrl, while setCover stores the raw
     * value, so passing this result back into setCover stores the converted string.
     */
    public String getCover() {
        return AppUtil.toAbsoluteImageUrl(cover);
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelete() {
        return delete;
    }

    public String getId() {
        return id;
    }

    public String getIsNewBook() {
        return isNewBook;
    }

    public String getJoinCollectBookTime() {
        return joinCollectBookTime;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public long getLastRead() {
        return lastRead;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPlayChapterPos() {
        return playChapterPos;
    }

    public int getPlayParagraphPos() {
        return playParagraphPos;
    }

    public String getReaders() {
        return readers;
    }

    public String getScore() {
        return score;
    }

    /**
     * Reads the same field as isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateState() {
        return updateState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWords() {
        return words;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setChapters(String chapters) {
        this.chapters = chapters;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNewBook(String isNewBook) {
        this.isNewBook = isNewBook;
    }

    public void setJoinCollectBookTime(String joinCollectBookTime) {
        this.joinCollectBookTime = joinCollectBookTime;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public void setPlayChapterPos(int playChapterPos) {
        this.playChapterPos = playChapterPos;
    }

    public void setPlayParagraphPos(int playParagraphPos) {
        this.playParagraphPos = playParagraphPos;
    }

    public void setReaders(String readers) {
        this.readers = readers;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    /**
     * Changes the sort key; an item already held in a sorted collection is not moved when this
     * changes.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public int hashCode() {
        // Starts from 961 and adds the hashes of bookId and uid, counting a null as 0. For bookId
        // "a" (97) and uid "b" (98) the result is 961 + 97 + 98 = 1156. Any int overflow wraps.
        int result = 961 + (bookId == null ? 0 : bookId.hashCode());
        result = result + (uid == null ? 0 : uid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        // Requires the exact class, so a subclass instance never equals a plain CollectBookItem.
        if(CollectBookItem.class != cls) {
            return false;
        }
        CollectBookItem ci = (CollectBookItem) obj;
        // Objects.equals treats two nulls as equal, so items that both have a null bookId and a
        // null uid are equal.
        return Objects.equals(this.bookId, ci.bookId) && Objects.equals(this.uid, ci.uid);
    }

    @Override
    public int compareTo(CollectBookItem o) {
        // Equal items with the same updateTime return 0 at once, and a null argument throws here.
        // Otherwise both updateTime strings go through DateUtil.parse and those results are compared.
        if(o.equals(this) && Objects.equals(o.updateTime, this.updateTime)) {
            return 0;
        }
        // 按更新时间排序
        Date mine = DateUtil.parse(this.updateTime);
        Date other = DateUtil.parse(o.updateTime);
        if(mine == null || other == null) {
            // A null parse result sorts before any date: null against a date gives -1, a date
            // against null gives 1, and two nulls give 0.
            return mine == null ? (other == null ? 0 : -1) : 1;
        }
        // An earlier instant gives a negative result, so an ascending sort lists the oldest update
        // first.
        return mine.compareTo(other);
    }
}
