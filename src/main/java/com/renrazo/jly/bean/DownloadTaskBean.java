/*
 * Holds one book's download task together with the book metadata shown beside it, and moves that
 * data three ways: copied in from BookBean or BookPlayBean by the translate factories, flattened
 * to and from an Android Parcel, and bound to a greenDAO session. Once __setDaoSession has
 * attached a session, getBookChapterList queries the book's chapters by bookId on first use and
 * caches them until resetBookChapterList clears the cache. While attached, delete, refresh and
 * update go through the session's DownloadTaskBeanDao. Several getters reshape the stored text
 * when read instead of returning the raw field.
 */
package com.renrazo.jly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.utils.AppUtil;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.jsoup.internal.StringUtil;

public class DownloadTaskBean implements Parcelable {

    /**
     * Download states held in status; the values 1, 3 and 5 are what writeToParcel sends, so
     * changing them changes how already parcelled tasks are read back.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_FINISH = 5;

    private String bookId;      //书籍ID

    private String title;       //书籍名称
    private int currentChapter = 0; //当前下载的章节
    private int lastChapter = 0; //最新的章节
    /**
     * volatile so that a status written on one thread, for example a switch to STATUS_PAUSE, is
     * seen by another thread reading it without a lock; a new task starts as STATUS_LOADING.
     */
    private volatile int status = STATUS_LOADING; //状态
    private long size = 0;      //长度
    /**
     * Selection flag that is neither written to nor read from the parcel, so a task rebuilt from a
     * Parcel always has it false.
     */
    private boolean selected;

    /**
     * Chapter cache, filled on first use by getBookChapterList or directly by setBookChapters and
     * cleared by resetBookChapterList; it is also left out of the parcel.
     */
    private List<BookChapter> bookChapterList;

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
     * 作者
     */
    private String author;

    /**
     * 更新状态
     */
    private String updateState;

    /**
     * 总字数
     */
    private String words;

    // 最后阅读章节
    private int chapter;

    // 阅读位置, 可用于记录最后阅读章节的位置
    private int pagePos;

    // 最后阅读时间
    private long lastRead;

    /**
     * Copies matching properties from the BookBean, then takes bookId from the bean's id and
     * starts the download at chapter 0. Any exception is reported through CrashReport and turned
     * into a null return, so callers must check for null.
     */
    public static DownloadTaskBean translateBookBean(BookBean bookBean) {
        try {
            DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
            BeanCopyUtil.copyProperties(bookBean, downloadTaskBean);
            downloadTaskBean.setBookId(bookBean.getId());
            downloadTaskBean.setCurrentChapter(0);
            return downloadTaskBean;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    /**
     * Same steps as translateBookBean with a BookPlayBean as the source: properties copied, bookId
     * taken from its id, currentChapter reset to 0, and null returned after any exception is
     * reported.
     */
    public static DownloadTaskBean translateBookPlayBean(BookPlayBean bookPlayBean) {
        try {
            DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
            BeanCopyUtil.copyProperties(bookPlayBean, downloadTaskBean);
            downloadTaskBean.setBookId(bookPlayBean.getId());
            downloadTaskBean.setCurrentChapter(0);
            return downloadTaskBean;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or reordering a field on one side only shifts every later value. title
     * appears twice in the sequence, and both reads must stay in step with both writes.
     */
    protected DownloadTaskBean(Parcel in) {
        bookId = in.readString();
        title = in.readString();
        currentChapter = in.readInt();
        lastChapter = in.readInt();
        status = in.readInt();
        size = in.readLong();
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
    }

    public static final Creator<DownloadTaskBean> CREATOR = new Creator<DownloadTaskBean>() {
        @Override
        public DownloadTaskBean createFromParcel(Parcel in) {
            return new DownloadTaskBean(in);
        }

        @Override
        public DownloadTaskBean[] newArray(int size) {
            return new DownloadTaskBean[size];
        }
    };

    /**
     * Sets every scalar field at once; the chapter list and DAO session stay unset, so the entity
     * is detached until __setDaoSession is called.
     */
    public DownloadTaskBean(String bookId, String title, int currentChapter, int lastChapter, int status, long size, boolean selected, String author, String categoryId,
            String categoryName, String channelId, String channelName, String chapters, String clicks, String collects, String comments, String cover, String createTime,
            String updateTime, String isNewBook, String lastChapterName, String readers, String score, String summary, String tags, String updateState, String words,
            int chapter, int pagePos, long lastRead) {
        this.bookId = bookId;
        this.title = title;
        this.currentChapter = currentChapter;
        this.lastChapter = lastChapter;
        this.status = status;
        this.size = size;
        this.selected = selected;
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
        this.updateState = updateState;
        this.words = words;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.lastRead = lastRead;
    }

    public DownloadTaskBean() {}

    /** Used to resolve relations */
    private transient BookDaoSession daoSession;

    /** Used for active entity operations. */
    private transient DownloadTaskBeanDao myDao;

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The query runs outside the lock and only the store is synchronized. Two threads racing on
     * the first call may both query, but the first list stored wins and both return that cached
     * list. Throws DaoException when no session is attached.
     */
    public List<BookChapter> getBookChapterList() {
        if (bookChapterList == null) {
            final BookDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BookChapter> bookChapterListNew = daoSession.getBookChapterBeanDao()
                    ._queryDownloadTaskBean_BookChapterList(bookId);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    /**
     * Non-throwing variant: when detached it returns whatever setBookChapters stored, possibly
     * null; when attached it delegates to getBookChapterList, which returns a list set earlier
     * instead of querying.
     */
    public List<BookChapter> getBookChapters() {
        if (daoSession == null) {
            return bookChapterList;
        }
        return getBookChapterList();
    }

    public String getBookId() {
        return bookId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Ignores the categoryName field and uses the first comma-separated tag: tags "a,b" gives "a",
     * null tags gives "", and empty tags also gives "" because split returns one empty element.
     */
    public String getCategoryName() {
        return getTags() == null ? "" : getTags().split(",")[0];
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getChapter() {
        return chapter;
    }

    public String getChapters() {
        return this.chapters;
    }

    public String getClicks() {
        return this.clicks;
    }

    public String getCollects() {
        return this.collects;
    }

    public String getComments() {
        return this.comments;
    }

    /**
     * setCover and the parcel keep the raw value; only this getter turns it into an absolute URL
     * through AppUtil.
     */
    public String getCover() {
        return AppUtil.toAbsoluteImageUrl(cover);
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getCurrentChapter() {
        return this.currentChapter;
    }

    public String getIsNewBook() {
        return this.isNewBook;
    }

    public int getLastChapter() {
        return this.lastChapter;
    }

    public String getLastChapterName() {
        return this.lastChapterName;
    }

    public long getLastRead() {
        return lastRead;
    }

    public int getPagePos() {
        return pagePos;
    }

    public String getReaders() {
        return this.readers;
    }

    public String getScore() {
        return this.score;
    }

    public boolean getSelected() {
        return selected;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        if (StringUtil.isBlank(summary)) {
            summary = "";
        } else {
            summary = summary.trim();
            summary = TextFormatUtils.toFullWidth(summary);
            // 保留换行, 去掉其余空白, 合并连续换行
            summary = summary.replaceAll("\n", "@");
            // \s also matches \r and tabs, so \r\n endings lose their \r here while the \n,
            // already turned into @, survive.
            summary = summary.replaceAll("\\s", "");
            summary = summary.replaceAll("@+", "\n");
        }
        return summary;
    }

    public String getTags() {
        return this.tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * jsoup's isNumeric is false for null and empty input, so only the exact string "0" yields 在更;
     * every other value, null included, yields 完结.
     */
    public String getUpdateState() {
        return StringUtil.isNumeric(updateState) && updateState.equals("0") ? "在更" : "完结";
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getWords() {
        return this.words;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Bypasses the DAO load; when attached, getBookChapterList then returns this list instead of
     * querying.
     */
    public void setBookChapters(List<BookChapter> repoBookChapters) {
        this.bookChapterList = repoBookChapters;
    }

    /**
     * Resets the to-many relationship, so it is resolved again on next access.
     */
    public synchronized void resetBookChapterList() {
        // Runs under the same lock as the store in getBookChapterList, so clearing and storing
        // never interleave.
        bookChapterList = null;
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

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setIsNewBook(String isNewBook) {
        this.isNewBook = isNewBook;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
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

    public void setReaders(String readers) {
        this.readers = readers;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWords(String words) {
        this.words = words;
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
        // myDao is non-null only after __setDaoSession received a session, so a detached task,
        // including one rebuilt from a Parcel, throws here, as delete and refresh do.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(BookDaoSession daoSession) {
        // Passing null detaches the entity: session and DAO both become null, after which
        // getBookChapterList, delete, refresh and update throw, while getBookChapters falls back
        // to the stored list.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDownloadTaskBeanDao() : null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor. summary goes out as the raw field, cleaned only
        // if getSummary ran first, and cover as the stored value, not getCover's absolute URL.
        parcel.writeString(bookId);
        parcel.writeString(title);
        parcel.writeInt(currentChapter);
        parcel.writeInt(lastChapter);
        parcel.writeInt(status);
        parcel.writeLong(size);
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
    }
}
