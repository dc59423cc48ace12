/*
 * Holds one bookshelf entry for a drama: display text, episode counts, reading progress, favourite
 * state, and selection and delete flags, all reached through plain getters and setters. Identity
 * rests on dramaId and uid alone, because equals and hashCode ignore every other field. Entries
 * that differ only in progress or favourite state therefore collapse into one in a HashSet or
 * HashMap. Sorting goes through compareTo, which checks equals first and then orders by the
 * lastRead text parsed as a date.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import cn.hutool.core.date.DateUtil;

import java.util.Date;
import java.util.Objects;

public class BookshelfItem implements Comparable<BookshelfItem> {
    private long actionTime;
    private int delete;
    private long createTime;
    /**
     * lastRead is plain text here, but compareTo parses it as a date, so its format decides the
     * sort order.
     */
    private String title, coverImage, scriptName, scriptAuthor, icpNumber, lastRead;
    private long id, dramaId;
    private String uid;
    private int total;
    private int freeSet;
    private int lockSet;
    private int favoriteCount;
    private int status;
    /**
     * Still stored, copied by the full constructor and exposed through accessors; index is a
     * separate field.
     */
    @Deprecated
    private int unlockIndex;
    private int index;
    private String type;
    private int typeId;
    private String desc;
    private boolean isFavor, selected;
    private long favoriteTime;
    private long groupId;

    /**
     * Every assignment here matches Java's field defaults. uid and the strings stay null and
     * dramaId stays 0, so two items built this way are equal until those fields are set.
     */
    public BookshelfItem() {
        this.status = 0;
        this.index = 0;
        this.actionTime = 0L;
        this.isFavor = false;
        this.favoriteTime = 0;
        this.favoriteCount = 0;
    }

    /**
     * Copies each argument straight into its field with no checks. The order differs from the
     * field declarations: for example, cover lands in coverImage and freeSet comes before lockSet,
     * so callers must match positions exactly.
     */
    public BookshelfItem(long id, long dramaId, String uid, String title, String cover, int status, int total,
                         int unlockIndex, int index, String type, int typeId, String desc,
                         String scriptName, String scriptAuthor, long createTime, long actionTime, int freeSet,
                         int lockSet, String icpNumber, boolean isFavor, long favoriteTime, int favoriteCount, long groupId,
                         String lastRead, boolean selected, int delete) {
        this.id = id;
        this.dramaId = dramaId;
        this.uid = uid;
        this.title = title;
        this.coverImage = cover;
        this.status = status;
        this.total = total;
        this.unlockIndex = unlockIndex;
        this.index = index;

        this.type = type;
        this.typeId = typeId;
        this.desc = desc;

        this.scriptName = scriptName;
        this.scriptAuthor = scriptAuthor;

        this.createTime = createTime;
        this.actionTime = actionTime;
        this.freeSet = freeSet;
        this.lockSet = lockSet;
        this.icpNumber = icpNumber;

        this.isFavor = isFavor;
        this.favoriteTime = favoriteTime;
        this.favoriteCount = favoriteCount;

        this.groupId = groupId;

        this.lastRead = lastRead;
        this.selected = selected;
        this.delete = delete;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BookshelfItem.class != o.getClass()) return false;

        BookshelfItem that = (BookshelfItem) o;

        // Objects.equals boxes both longs into Long and compares their values, so it acts like ==
        // on dramaId. The uid comparison then treats two nulls as equal.
        if (!Objects.equals(dramaId, that.dramaId))
            return false;
        return Objects.equals(uid, that.uid);
    }

    @Override
    public int hashCode() {
        // Worked example: dramaId 5 gives 961 plus the hash of "5", which is 53, so 1014; a null
        // uid adds 0. Equal dramaId and uid always give the same sum, which keeps hashCode
        // consistent with equals.
        int result = 31 * 31 + ("" + dramaId).hashCode();
        result = result + (uid == null ? 0 : uid.hashCode());
        return result;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getUnlockIndex() {
        return unlockIndex;
    }

    public void setUnlockIndex(int unlockIndex) {
        this.unlockIndex = unlockIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getScriptAuthor() {
        return scriptAuthor;
    }

    public void setScriptAuthor(String scriptAuthor) {
        this.scriptAuthor = scriptAuthor;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public int getLockSet() {
        return lockSet;
    }

    public void setLockSet(int lockSet) {
        this.lockSet = lockSet;
    }

    public int getFreeSet() {
        return freeSet;
    }

    public void setFreeSet(int freeSet) {
        this.freeSet = freeSet;
    }

    public String getIcpNumber() {
        return icpNumber;
    }

    public void setIcpNumber(String icpNumber) {
        this.icpNumber = icpNumber;
    }

    /**
     * getIsFavor/setIsFavor and isFavor/setFavor below both read and write the same isFavor field,
     * so either pair reaches the same state.
     */
    public boolean getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(boolean isFavor) {
        this.isFavor = isFavor;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    /**
     * getSelected and isSelected return the same field; only setSelected writes it.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    @Override
    public int compareTo(BookshelfItem o) {
        // Items with the same dramaId and uid compare as 0 without parsing lastRead.
        if (o.equals(this))
            return 0;
        // Otherwise orders by DateUtil.parse of each item's lastRead; an unparsed one sorts first.
        Date mine = DateUtil.parse(lastRead);
        Date other = DateUtil.parse(o.lastRead);
        if(mine == null || other == null) {
            // Traced: mine null and other set gives -1; mine set and other null gives 1; both null
            // gives 0, so two such unequal items keep their relative order in a stable sort.
            return mine == null ? (other == null ? 0 : -1) : 1;
        }
        // Both parsed: Date.compareTo orders by instant, so an ascending sort puts the earliest
        // lastRead first, and different items with the same instant compare as 0.
        return mine.compareTo(other);
    }

}
