/*
 * Holds the texts, coin amount and book id of the share-book row together with its click listener.
 * Values are plain settable fields, so the screen fills one instance and the row reads it through
 * getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

/**
 * 赚钱首页的分享书籍行：标题、说明、奖励金币和要分享的书。
 */
public class BookGoldInfo {
    private String title;
    private String tipText;
    /**
     * Kept as text, not a number.
     */
    private String gold;
    private String bookId;
    /**
     * Null until setListener runs.
     */
    private OnClickItemListener listener;

    public interface OnClickItemListener {
        /**
         * @param isShare 点的是哪个按钮（true 去分享，false 另一个）
         * @param bookId  要分享的书
         */
        void onClickItem(boolean isShare, String bookId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public OnClickItemListener getListener() {
        return listener;
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }
}
