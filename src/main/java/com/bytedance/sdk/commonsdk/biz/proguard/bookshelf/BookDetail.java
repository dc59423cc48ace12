/*
 * Holds one book's display, progress, favourite and selection state as mutable fields. An instance
 * is built either empty or by a constructor that takes every field in declaration order. Getters
 * and setters read and write the fields directly with no checks. The favourite flag has two
 * getters and two setters, and the selection flag has two getters; each pair touches the same
 * field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

/**
 * 书籍基本信息
 */
public class BookDetail {
    /**
     * 作品ID
     */
    private long id;
    /**
     * 作品名
     */
    private String title;
    /**
     * 封面
     */
    private String coverImage;
    /**
     * 剧本状态
     */
    private int status = 0;
    /**
     * 剧本总集数
     */
    private int total;
    /**
     * 已解锁集数
     */
    @Deprecated
    private int unlockIndex;
    /**
     * 阅读到的集数
     */
    private int index = 0;
    /**
     * 剧本类型
     */
    private String type;
    /**
     * 类型id
     */
    private int typeId;
    /**
     * 剧本描述
     */
    private String desc;
    /**
     * 剧本名
     */
    private String scriptName;
    /**
     * 编剧
     */
    private String scriptAuthor;
    /**
     * 该剧本创建时间
     */
    private long createTime;
    /**
     * 最后更新时间
     */
    private long actionTime = 0;
    /**
     * 免费配置
     */
    private int freeSet;
    /**
     * 锁集配置
     */
    private int lockSet;
    /**
     * 网站备案号
     */
    private String icpNumber;
    /**
     * 是否收藏
     */
    private boolean isFavor = false;
    /**
     * 收藏时间
     */
    private long favoriteTime = 0;
    /**
     * 收藏数
     */
    private int favoriteCount = 0;
    /**
     * Stored and returned as given; nothing in this class derives it or checks it.
     */
    private long groupId;
    /**
     * 最后阅读位置
     */
    private String lastRead;
    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * Assigns all 23 arguments to fields in declaration order. Many neighbouring parameters share
     * a type, such as status, total, unlockIndex and index as four ints, so swapping two of them
     * still compiles and silently stores the wrong values.
     */
    public BookDetail(long id, String title, String coverImage, int status, int total, int unlockIndex, int index, String type, int typeId, String desc, String scriptName, String scriptAuthor, long createTime, long actionTime, int freeSet, int lockSet, String icpNumber, boolean isFavor, long favoriteTime, int favoriteCount, long groupId, String lastRead, boolean selected) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.status = status;
        this.total = total;
        // The deprecated unlock count is still stored here, so callers of this constructor must
        // pass some value for it.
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
    }

    public long getActionTime() {
        return actionTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public int getFreeSet() {
        return freeSet;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getIcpNumber() {
        return icpNumber;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored reading position as is. It is not bounded by getTotal, so callers that
     * index into episodes must check it themselves.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Reads the same field as isFavor(), so the two can never disagree.
     */
    public boolean getIsFavor() {
        return this.isFavor;
    }

    public String getLastRead() {
        return lastRead;
    }

    public int getLockSet() {
        return lockSet;
    }

    public String getScriptAuthor() {
        return scriptAuthor;
    }

    public String getScriptName() {
        return scriptName;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Still readable despite the deprecation on the field; nothing here keeps it in step with
     * index.
     */
    public int getUnlockIndex() {
        return unlockIndex;
    }

    /**
     * Same value as getIsFavor().
     */
    public boolean isFavor() {
        return isFavor;
    }

    /**
     * Same value as getSelected().
     */
    public boolean isSelected() {
        return selected;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Writes the same field as setIsFavor, so either setter changes what both getters return.
     */
    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * Not tied to the favourite flag: clearing it through setFavor leaves favoriteTime and
     * favoriteCount as they were.
     */
    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public void setFreeSet(int freeSet) {
        this.freeSet = freeSet;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIcpNumber(String icpNumber) {
        this.icpNumber = icpNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stores any int, including values below 0 or above total.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsFavor(boolean favor) {
        this.isFavor = favor;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setLockSet(int lockSet) {
        this.lockSet = lockSet;
    }

    public void setScriptAuthor(String scriptAuthor) {
        this.scriptAuthor = scriptAuthor;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Writing the deprecated field affects only getUnlockIndex; index is unchanged.
     */
    public void setUnlockIndex(int unlockIndex) {
        this.unlockIndex = unlockIndex;
    }

    /**
     * Leaves every field at its default: numeric fields 0, both flags false and all strings null.
     * This matches the explicit initializers on status, index, actionTime, isFavor, favoriteTime
     * and favoriteCount.
     */
    public BookDetail() {
    }
}
