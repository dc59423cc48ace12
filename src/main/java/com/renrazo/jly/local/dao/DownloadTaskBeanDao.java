/*
 * Persists download-task records for books with greenDAO: each DownloadTaskBean becomes one row
 * whose 30 columns are declared once in Properties and repeated, in the same order, by
 * createTable, both bindValues overloads and both readEntity methods. Writes go from the bean's
 * getters into statement slots 1 to 30, and reads go from cursor columns offset+0 to offset+29
 * back into the constructor or the setters. A new column therefore has to be added at the same
 * position in every one of these places, or values land in the wrong fields. The key is the String
 * bookId, and entities attached here receive the BookDaoSession given to the constructor.
 */
package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrazo.jly.bean.DownloadTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadTaskBean to the DOWNLOAD_TASK_BEAN table, one row per book keyed by bookId. The
 * schema, the bindings and both readers all follow the column order defined in Properties.
 */
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String> {

    /**
     * Must match the table name written out literally in createTable and dropTable, since those
     * statements do not use this constant.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal of each
     * Property is its column position in createTable, its bind position minus one in bindValues
     * and its offset in readEntity.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true), which is why the DAO is
         * typed AbstractDao<DownloadTaskBean, String> and getKey, hasKey and readKey all work on
         * bookId.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property CurrentChapter = new Property(2, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property LastChapter = new Property(3, int.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        /**
         * A Java long stored in an INTEGER column; SQLite integers are 64-bit, so the full long
         * range round-trips through bindLong and getLong.
         */
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
        /**
         * A boolean has no SQLite type of its own: it is written as 1 or 0 and turned back into a
         * boolean by comparing the stored number with zero.
         */
        public final static Property Selected = new Property(6, boolean.class, "selected", false, "SELECTED");
        public final static Property Author = new Property(7, String.class, "author", false, "AUTHOR");
        public final static Property CategoryId = new Property(8, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(9, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ChannelId = new Property(10, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(11, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property Chapters = new Property(12, String.class, "chapters", false, "CHAPTERS");
        public final static Property Clicks = new Property(13, String.class, "clicks", false, "CLICKS");
        public final static Property Collects = new Property(14, String.class, "collects", false, "COLLECTS");
        public final static Property Comments = new Property(15, String.class, "comments", false, "COMMENTS");
        public final static Property Cover = new Property(16, String.class, "cover", false, "COVER");
        public final static Property CreateTime = new Property(17, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(18, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IsNewBook = new Property(19, String.class, "isNewBook", false, "IS_NEW_BOOK");
        public final static Property LastChapterName = new Property(20, String.class, "lastChapterName", false, "LAST_CHAPTER_NAME");
        public final static Property Readers = new Property(21, String.class, "readers", false, "READERS");
        public final static Property Score = new Property(22, String.class, "score", false, "SCORE");
        public final static Property Summary = new Property(23, String.class, "summary", false, "SUMMARY");
        public final static Property Tags = new Property(24, String.class, "tags", false, "TAGS");
        public final static Property UpdateState = new Property(25, String.class, "updateState", false, "UPDATE_STATE");
        public final static Property Words = new Property(26, String.class, "words", false, "WORDS");
        /**
         * Primitive properties such as this one map to INTEGER NOT NULL columns, while every
         * String property maps to a nullable TEXT column; the readers rely on that split when
         * deciding which columns need an isNull check.
         */
        public final static Property Chapter = new Property(27, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(28, int.class, "pagePos", false, "PAGE_POS");
        public final static Property LastRead = new Property(29, long.class, "lastRead", false, "LAST_READ");
    }

    /**
     * Kept as a field with its concrete BookDaoSession type so attachEntity can hand it to each
     * entity; the constructor also passes it to the base class.
     */
    private BookDaoSession daoSession;

    public DownloadTaskBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, SQLite rejects the CREATE TABLE
        // statement and execSQL fails, so callers that may run twice pass true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because bindValues binds by
        // position and readEntity reads by position. BOOK_ID is TEXT PRIMARY KEY NOT NULL, so a
        // row can never be stored without a bookId.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"TITLE\" TEXT," + // 1: title
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 2: currentChapter
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," + // 3: lastChapter
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"SELECTED\" INTEGER NOT NULL ," + // 6: selected
                "\"AUTHOR\" TEXT," + // 7: author
                "\"CATEGORY_ID\" TEXT," + // 8: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 9: categoryName
                "\"CHANNEL_ID\" TEXT," + // 10: channelId
                "\"CHANNEL_NAME\" TEXT," + // 11: channelName
                "\"CHAPTERS\" TEXT," + // 12: chapters
                "\"CLICKS\" TEXT," + // 13: clicks
                "\"COLLECTS\" TEXT," + // 14: collects
                "\"COMMENTS\" TEXT," + // 15: comments
                "\"COVER\" TEXT," + // 16: cover
                "\"CREATE_TIME\" TEXT," + // 17: createTime
                "\"UPDATE_TIME\" TEXT," + // 18: updateTime
                "\"IS_NEW_BOOK\" TEXT," + // 19: isNewBook
                "\"LAST_CHAPTER_NAME\" TEXT," + // 20: lastChapterName
                "\"READERS\" TEXT," + // 21: readers
                "\"SCORE\" TEXT," + // 22: score
                "\"SUMMARY\" TEXT," + // 23: summary
                "\"TAGS\" TEXT," + // 24: tags
                "\"UPDATE_STATE\" TEXT," + // 25: updateState
                "\"WORDS\" TEXT," + // 26: words
                "\"CHAPTER\" INTEGER NOT NULL ," + // 27: chapter
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 28: pagePos
                "\"LAST_READ\" INTEGER NOT NULL);"); // 29: lastRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // from execSQL instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        // SQLite bind indices start at 1, so each slot is the Property ordinal plus one: bookId
        // (ordinal 0) goes to slot 1, lastRead (ordinal 29) to slot 30.
        String bookId = entity.getBookId();
        // If bookId is null, slot 1 stays NULL after clearBindings, and an insert then breaks the
        // NOT NULL constraint on BOOK_ID.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // The int and long getters are bound unconditionally because their columns are NOT NULL
        // and a primitive can never be null.
        stmt.bindLong(3, entity.getCurrentChapter());
        stmt.bindLong(4, entity.getLastChapter());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getSize());
        // Example: selected true is written as 1, false as 0; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(7, entity.getSelected() ? 1L: 0L);
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(8, author);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(9, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(10, categoryName);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(11, channelId);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(12, channelName);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(13, chapters);
        }
 
        String clicks = entity.getClicks();
        if (clicks != null) {
            stmt.bindString(14, clicks);
        }
 
        String collects = entity.getCollects();
        if (collects != null) {
            stmt.bindString(15, collects);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(16, comments);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(17, cover);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(18, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }
 
        // isNewBook is a String, not a boolean, so it goes into a TEXT column as it is and may be
        // null, unlike selected.
        String isNewBook = entity.getIsNewBook();
        if (isNewBook != null) {
            stmt.bindString(20, isNewBook);
        }
 
        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(21, lastChapterName);
        }
 
        String readers = entity.getReaders();
        if (readers != null) {
            stmt.bindString(22, readers);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(23, score);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(24, summary);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(25, tags);
        }
 
        String updateState = entity.getUpdateState();
        if (updateState != null) {
            stmt.bindString(26, updateState);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(27, words);
        }
        // The last three values sit after the TEXT block, matching ordinals 27 to 29 in
        // Properties, so their slots are 28 to 30 rather than following on from slot 7.
        stmt.bindLong(28, entity.getChapter());
        stmt.bindLong(29, entity.getPagePos());
        stmt.bindLong(30, entity.getLastRead());
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * the two must stay identical, since which one runs depends on the statement type the base
     * class holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // As in the other overload, slots 3 to 7 take the NOT NULL primitives in ordinal order,
        // with selected reduced to 1 or 0.
        stmt.bindLong(3, entity.getCurrentChapter());
        stmt.bindLong(4, entity.getLastChapter());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getSelected() ? 1L: 0L);
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(8, author);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(9, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(10, categoryName);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(11, channelId);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(12, channelName);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(13, chapters);
        }
 
        String clicks = entity.getClicks();
        if (clicks != null) {
            stmt.bindString(14, clicks);
        }
 
        String collects = entity.getCollects();
        if (collects != null) {
            stmt.bindString(15, collects);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(16, comments);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(17, cover);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(18, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }
 
        String isNewBook = entity.getIsNewBook();
        if (isNewBook != null) {
            stmt.bindString(20, isNewBook);
        }
 
        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(21, lastChapterName);
        }
 
        String readers = entity.getReaders();
        if (readers != null) {
            stmt.bindString(22, readers);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(23, score);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(24, summary);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(25, tags);
        }
 
        String updateState = entity.getUpdateState();
        if (updateState != null) {
            stmt.bindString(26, updateState);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(27, words);
        }
        // These three slots must match slots 28 to 30 of the other overload exactly, or the two
        // write paths would store different rows for the same bean.
        stmt.bindLong(28, entity.getChapter());
        stmt.bindLong(29, entity.getPagePos());
        stmt.bindLong(30, entity.getLastRead());
    }

    @Override
    protected final void attachEntity(DownloadTaskBean entity) {
        // The base class does its own attaching first; only then does the entity receive the
        // session held by this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can get a row's bookId without building the
        // whole entity; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset+i, which lets the cursor carry other columns
        // before this entity's. Example: with offset 3, bookId is read at column 3 and lastRead at
        // column 32. String columns are checked with isNull and become null; primitive columns are
        // read directly, because the schema declares them NOT NULL.
        DownloadTaskBean entity = new DownloadTaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // currentChapter
            cursor.getInt(offset + 3), // lastChapter
            cursor.getInt(offset + 4), // status
            cursor.getLong(offset + 5), // size
            cursor.getShort(offset + 6) != 0, // selected
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // author
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categoryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // channelId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // channelName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // chapters
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // clicks
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // collects
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // comments
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cover
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isNewBook
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lastChapterName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // readers
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // score
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // summary
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // tags
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // updateState
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // words
            cursor.getInt(offset + 27), // chapter
            cursor.getInt(offset + 28), // pagePos
            cursor.getLong(offset + 29) // lastRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        // Fills an existing instance in place instead of constructing a new one; all 30 fields are
        // overwritten, so nothing from the entity's earlier state survives, including a bookId
        // that differs from the row's.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentChapter(cursor.getInt(offset + 2));
        entity.setLastChapter(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
        // Same conversion as in the constructor path: any nonzero value in SELECTED becomes true.
        entity.setSelected(cursor.getShort(offset + 6) != 0);
        entity.setAuthor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChannelId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChannelName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChapters(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClicks(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCollects(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setComments(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCover(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsNewBook(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastChapterName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReaders(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScore(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSummary(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTags(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUpdateState(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWords(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setChapter(cursor.getInt(offset + 27));
        entity.setPagePos(cursor.getInt(offset + 28));
        entity.setLastRead(cursor.getLong(offset + 29));
    }

    /** The TEXT key is not the rowid, so rowId is ignored and the entity keeps its key. */
    @Override
    protected final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        // Example: inserting a bean with bookId "b1" that SQLite assigns rowid 7 still returns
        // "b1"; the rowid never becomes the key.
        return entity.getBookId();
    }

    @Override
    public String getKey(DownloadTaskBean entity) {
        // A null entity has no key, so null is returned instead of calling getBookId on it.
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        // The entity has a key only when bookId is set; the entity itself must not be null, since
        // getBookId is called on it directly.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to the base class that DownloadTaskBean rows may be updated in
        // place by key.
        return true;
    }

}
