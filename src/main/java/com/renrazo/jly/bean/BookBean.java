package com.renrazo.jly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;
import com.renrazo.jly.local.dao.BookBeanDao;
import com.renrazo.jly.utils.AppUtil;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * A book as the server's book lists and details send it, and the row of the BOOK_BEAN table
 * (reading history: last chapter, page position and time read). Passed between screens as a
 * Parcelable under "extra_book"; its chapters are the BookChapter rows with the same bookId.
 */
public class BookBean implements Parcelable {

    /**
     * 书籍ID
     */
    private String id;

    /**
     * 作者
     */
    private String author;

    /**
     * 书籍分类id
     */
    private String categoryId;

    /**
     * 书籍分类名称
     */
    private String categoryName;

    /**
     * 频道id
     */
    private String channelId;

    private String channelName;

    /**
     * 总章节数
     */
    private String chapters;

    /**
     * 总点击数
     */
    private String clicks;

    /**
     * 总收藏数
     */
    private String collects;

    /**
     * 总评论数
     */
    private String comments;

    private String cover;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 是否新书
     */
    private String isNewBook;

    /**
     * 最新一章的名字
     */
    private String lastChapterName;

    private String readers;

    /**
     * 评分
     */
    private String score;

    /**
     * 简介
     */
    private String summary;

    /**
     * 分类标签  用逗号分隔
     */
    private String tags;

    /**
     * 书籍名称
     */
    private String title;

    /**
     * 更新状态
     */
    private String updateState;

    /**
     * 总字数
     */
    private String words;

    /**
     * 最后阅读章节
     */
    private int chapter;

    /**
     * 阅读位置, 可用于记录最后阅读章节的位置
     */
    private int pagePos;

    /**
     * 最后阅读时间
     */
    private long lastRead;

    private boolean selected;

    /**
     * 听书章节: 从播放器打开阅读器时带过来, 不存入 BOOK_BEAN
     */
    private int playChapterPos;

    /**
     * 听书段落: 同上, 不存入 BOOK_BEAN
     */
    private int playParagraphPos;

    /**
     * To-many relation on BookChapter.bookId, filled lazily by getBookChapterList or directly by
     * setBookChapters; null means not resolved yet.
     */
    private List<BookChapter> bookChapterList;

    /** Used to resolve relations */
    private transient BookDaoSession daoSession;

    /** Used for active entity operations. */
    private transient BookBeanDao myDao;

    public BookBean() {
    }

    /**
     * Takes every stored field, in column order, except the chapter list and the DAO session.
     */
    public BookBean(String id, String author, String categoryId, String categoryName, String channelId, String channelName, String chapters, String clicks, String collects, String comments, String cover, String createTime, String updateTime, String isNewBook, String lastChapterName, String readers, String score, String summary, String tags, String title, String updateState, String words, int chapter, int pagePos, long lastRead, boolean selected) {
        this.id = id;
        this.author = author;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelId = channelId;
        this.channelName = channelName;
        this.chapters = chapters;
        this.clicks = clicks;
        this.collects = collects;
        this.comments = comments;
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
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.lastRead = lastRead;
        this.selected = selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected BookBean(Parcel in) {
        id = in.readString();
        author = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        chapters = in.readString();
        clicks = in.readString();
        collects = in.readString();
        comments = in.readString();
        cover = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        isNewBook = in.readString();
        lastChapterName = in.readString();
        readers = in.readString();
        score = in.readString();
        summary = in.readString();
        tags = in.readString();
        title = in.readString();
        updateState = in.readString();
        words = in.readString();
        chapter = in.readInt();
        pagePos = in.readInt();
        lastRead = in.readLong();
        selected = in.readByte() != 0;
        playChapterPos = in.readInt();
        playParagraphPos = in.readInt();
    }

    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChapters() {
        return chapters;
    }

    public void setChapters(String chapters) {
        this.chapters = chapters;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCover() {
        // The stored value stays as set; the URL is made absolute only when read.
        return AppUtil.toAbsoluteImageUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getIsNewBook() {
        return isNewBook;
    }

    public void setIsNewBook(String isNewBook) {
        this.isNewBook = isNewBook;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public String getReaders() {
        return readers;
    }

    public void setReaders(String readers) {
        this.readers = readers;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The server sends "0" for a book still being updated. The getter gives the display text, and
     * since copies, the DAO and the JSON cache store what the getter returns, "在更" read back
     * gives "在更" again.
     */
    public String getUpdateState() {
        return "0".equals(updateState) || "在更".equals(updateState) ? "在更" : "完结";
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public long getLastRead() {
        return lastRead;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPlayChapterPos() {
        return playChapterPos;
    }

    public void setPlayChapterPos(int playChapterPos) {
        this.playChapterPos = playChapterPos;
    }

    public int getPlayParagraphPos() {
        return playParagraphPos;
    }

    public void setPlayParagraphPos(int playParagraphPos) {
        this.playParagraphPos = playParagraphPos;
    }

    /**
     * To-many relationship, resolved on first access through the DAO session and cached until
     * resetBookChapterList is called. Throws DaoException when no DAO session is attached and
     * nothing is cached.
     */
    @JSONField(serialize = false)
    public List<BookChapter> getBookChapterList() {
        if (bookChapterList == null) {
            final BookDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BookChapter> bookChapterListNew = daoSession.getBookChapterBeanDao()
                    ._queryBookBean_BookChapterList(id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    /**
     * Unlike getBookChapterList, a detached entity does not throw here: it returns whatever
     * setBookChapters stored, which may be null.
     */
    @JSONField(serialize = false)
    public List<BookChapter> getBookChapters() {
        if (daoSession == null) {
            return bookChapterList;
        }
        return getBookChapterList();
    }

    public void setBookChapters(List<BookChapter> bookChapters) {
        this.bookChapterList = bookChapters;
    }

    /** Resets the to-many relationship, so it is resolved again on next access. */
    public synchronized void resetBookChapterList() {
        bookChapterList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(BookDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookBeanDao() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the stored fields as they are (not through the getters); the chapter list and the DAO
     * session are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(author);
        parcel.writeString(categoryId);
        parcel.writeString(categoryName);
        parcel.writeString(channelId);
        parcel.writeString(channelName);
        parcel.writeString(chapters);
        parcel.writeString(clicks);
        parcel.writeString(collects);
        parcel.writeString(comments);
        parcel.writeString(cover);
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        parcel.writeString(isNewBook);
        parcel.writeString(lastChapterName);
        parcel.writeString(readers);
        parcel.writeString(score);
        parcel.writeString(summary);
        parcel.writeString(tags);
        parcel.writeString(title);
        parcel.writeString(updateState);
        parcel.writeString(words);
        parcel.writeInt(chapter);
        parcel.writeInt(pagePos);
        parcel.writeLong(lastRead);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeInt(playChapterPos);
        parcel.writeInt(playParagraphPos);
    }
}
