/*
 * Persists shelf entries through greenDAO. The session builds this DAO, createTable and dropTable
 * manage the table, and the inherited insert, update, load and query methods call back into the
 * overrides here. On a write, bindValues copies the entity's thirty fields into statement
 * parameters 1 to 30. On a read, readKey takes the primary key from a cursor row, and readEntity
 * either builds a new BookHistoryItem or refills an existing one. Every step addresses columns by
 * position, so the Properties ordinals, the CREATE TABLE column list, the bind indexes and the
 * cursor offsets must change together.
 */
package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BookHistoryItem (a book on a user's shelf) to the USER_BOOK_COLLECT_BEAN table, keyed by
 * the row's String id; uid "0" holds the guest's rows and Delete 1 marks a soft-deleted one. The
 * schema, the bindings and both readers all follow the column order defined in Properties.
 */
public class UserBookCollectBeanDao extends AbstractDao<BookHistoryItem, String> {

    /**
     * This is the unquoted table name. createTable and dropTable spell it again inside quotes, so
     * a rename has to touch all three places.
     */
    public static final String TABLENAME = "USER_BOOK_COLLECT_BEAN";

    /**
     * Properties of entity BookHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal of each
     * Property is its column position in createTable, its bind position minus one in bindValues
     * and its offset in readEntity.
     */
    public static class Properties {
        /**
         * This is the only Property flagged as primary key (fourth argument true). Its column is
         * TEXT PRIMARY KEY NOT NULL, so each row needs a non-null id that is unique in the table
         * and is set before insert.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property CategoryId = new Property(4, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(5, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ChannelId = new Property(6, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(7, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property Chapters = new Property(8, String.class, "chapters", false, "CHAPTERS");
        public final static Property Clicks = new Property(9, String.class, "clicks", false, "CLICKS");
        public final static Property Collects = new Property(10, String.class, "collects", false, "COLLECTS");
        public final static Property Cover = new Property(11, String.class, "cover", false, "COVER");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(13, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IsNewBook = new Property(14, String.class, "isNewBook", false, "IS_NEW_BOOK");
        public final static Property LastChapterName = new Property(15, String.class, "lastChapterName", false, "LAST_CHAPTER_NAME");
        public final static Property Readers = new Property(16, String.class, "readers", false, "READERS");
        public final static Property Score = new Property(17, String.class, "score", false, "SCORE");
        public final static Property Summary = new Property(18, String.class, "summary", false, "SUMMARY");
        public final static Property Tags = new Property(19, String.class, "tags", false, "TAGS");
        public final static Property Title = new Property(20, String.class, "title", false, "TITLE");
        public final static Property UpdateState = new Property(21, String.class, "updateState", false, "UPDATE_STATE");
        public final static Property Words = new Property(22, String.class, "words", false, "WORDS");
        /**
         * Delete and the six Properties after it are Java primitives. That is why their columns
         * are declared NOT NULL, why the writers bind them without a null check, and why the
         * readers never test them with isNull.
         */
        public final static Property Delete = new Property(23, int.class, "delete", false, "DELETE");
        public final static Property Chapter = new Property(24, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(25, int.class, "pagePos", false, "PAGE_POS");
        /**
         * This is the only long field. It is bound with bindLong and read back with getLong, while
         * the other numeric columns are read with getInt.
         */
        public final static Property LastRead = new Property(26, long.class, "lastRead", false, "LAST_READ");
        public final static Property PlayChapterPos = new Property(27, int.class, "playChapterPos", false, "PLAY_CHAPTER_POS");
        public final static Property PlayParagraphPos = new Property(28, int.class, "playParagraphPos", false, "PLAY_PARAGRAPH_POS");
        /**
         * SQLite has no boolean type, so selected lives in an INTEGER column, written as 1 for
         * true and 0 for false.
         */
        public final static Property Selected = new Property(29, boolean.class, "selected", false, "SELECTED");
    }

    /**
     * Both arguments are handed straight to AbstractDao. The DaoConfig carries the column metadata
     * and prepared statements that the inherited methods use.
     */
    public UserBookCollectBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS. Running it
        // against a database that already has the table then does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, which lets DELETE, an SQL keyword, serve as a column name.
        // Because the key is TEXT, it is not an alias for SQLite's rowid, which is why
        // updateKeyAfterInsert ignores the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BOOK_COLLECT_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"AUTHOR\" TEXT," + // 3: author
                "\"CATEGORY_ID\" TEXT," + // 4: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 5: categoryName
                "\"CHANNEL_ID\" TEXT," + // 6: channelId
                "\"CHANNEL_NAME\" TEXT," + // 7: channelName
                "\"CHAPTERS\" TEXT," + // 8: chapters
                "\"CLICKS\" TEXT," + // 9: clicks
                "\"COLLECTS\" TEXT," + // 10: collects
                "\"COVER\" TEXT," + // 11: cover
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"UPDATE_TIME\" TEXT," + // 13: updateTime
                "\"IS_NEW_BOOK\" TEXT," + // 14: isNewBook
                "\"LAST_CHAPTER_NAME\" TEXT," + // 15: lastChapterName
                "\"READERS\" TEXT," + // 16: readers
                "\"SCORE\" TEXT," + // 17: score
                "\"SUMMARY\" TEXT," + // 18: summary
                "\"TAGS\" TEXT," + // 19: tags
                "\"TITLE\" TEXT," + // 20: title
                "\"UPDATE_STATE\" TEXT," + // 21: updateState
                "\"WORDS\" TEXT," + // 22: words
                "\"DELETE\" INTEGER NOT NULL ," + // 23: delete
                "\"CHAPTER\" INTEGER NOT NULL ," + // 24: chapter
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 25: pagePos
                "\"LAST_READ\" INTEGER NOT NULL ," + // 26: lastRead
                "\"PLAY_CHAPTER_POS\" INTEGER NOT NULL ," + // 27: playChapterPos
                "\"PLAY_PARAGRAPH_POS\" INTEGER NOT NULL ," + // 28: playParagraphPos
                "\"SELECTED\" INTEGER NOT NULL);"); // 29: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. With true,
        // the drop is skipped silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BOOK_COLLECT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * AbstractDao may hand this DAO either its DatabaseStatement wrapper or a raw Android
     * SQLiteStatement, so there are two overloads. Both must bind the same values at the same
     * indexes, so any change here has to be mirrored in the SQLiteStatement version.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookHistoryItem entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        // Parameter indexes are one-based, so each bind index is the column's Property ordinal
        // plus one: id (ordinal 0) goes to 1, words (ordinal 22) to 23. A null id leaves parameter
        // 1 NULL, which the NOT NULL key column rejects on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(5, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(7, channelId);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(8, channelName);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(9, chapters);
        }
 
        String clicks = entity.getClicks();
        if (clicks != null) {
            stmt.bindString(10, clicks);
        }
 
        String collects = entity.getCollects();
        if (collects != null) {
            stmt.bindString(11, collects);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(12, cover);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }
 
        String isNewBook = entity.getIsNewBook();
        if (isNewBook != null) {
            stmt.bindString(15, isNewBook);
        }
 
        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(16, lastChapterName);
        }
 
        String readers = entity.getReaders();
        if (readers != null) {
            stmt.bindString(17, readers);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(18, score);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(19, summary);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(20, tags);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
 
        String updateState = entity.getUpdateState();
        if (updateState != null) {
            stmt.bindString(22, updateState);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(23, words);
        }
        // The primitive fields are always bound because they can never be null, and int values
        // widen to the long that bindLong takes without loss. For example, a chapter of 12 is
        // stored as INTEGER 12 through parameter 25.
        stmt.bindLong(24, entity.getDelete());
        stmt.bindLong(25, entity.getChapter());
        stmt.bindLong(26, entity.getPagePos());
        stmt.bindLong(27, entity.getLastRead());
        stmt.bindLong(28, entity.getPlayChapterPos());
        stmt.bindLong(29, entity.getPlayParagraphPos());
        // Parameter 30 is the last placeholder. true binds 1 and false binds 0, which matches the
        // != 0 test the readers apply to this column.
        stmt.bindLong(30, entity.getSelected() ? 1L: 0L);
    }

    /**
     * This overload binds exactly like the DatabaseStatement one, index for index, for when
     * AbstractDao works on a plain SQLiteStatement. The two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookHistoryItem entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(5, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(7, channelId);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(8, channelName);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(9, chapters);
        }
 
        String clicks = entity.getClicks();
        if (clicks != null) {
            stmt.bindString(10, clicks);
        }
 
        String collects = entity.getCollects();
        if (collects != null) {
            stmt.bindString(11, collects);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(12, cover);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }
 
        String isNewBook = entity.getIsNewBook();
        if (isNewBook != null) {
            stmt.bindString(15, isNewBook);
        }
 
        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(16, lastChapterName);
        }
 
        String readers = entity.getReaders();
        if (readers != null) {
            stmt.bindString(17, readers);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(18, score);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(19, summary);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(20, tags);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
 
        String updateState = entity.getUpdateState();
        if (updateState != null) {
            stmt.bindString(22, updateState);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(23, words);
        }
        stmt.bindLong(24, entity.getDelete());
        stmt.bindLong(25, entity.getChapter());
        stmt.bindLong(26, entity.getPagePos());
        stmt.bindLong(27, entity.getLastRead());
        stmt.bindLong(28, entity.getPlayChapterPos());
        stmt.bindLong(29, entity.getPlayParagraphPos());
        stmt.bindLong(30, entity.getSelected() ? 1L: 0L);
    }

    /**
     * The key is the first column of this entity's slice of the row, so it is read at offset + 0.
     * offset is non-zero when these columns follow other columns in a joined query. A NULL key
     * column yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookHistoryItem readEntity(Cursor cursor, int offset) {
        // This builds a fresh entity through the all-fields constructor, so the argument order
        // must match that constructor exactly. Swapping two String columns would still compile but
        // would silently mix the data. Each String column is checked with isNull first, so SQL
        // NULL becomes Java null.
        BookHistoryItem entity = new BookHistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // channelName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapters
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // clicks
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // collects
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cover
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isNewBook
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lastChapterName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // readers
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // score
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // summary
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tags
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // title
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // updateState
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // words
            cursor.getInt(offset + 23), // delete
            cursor.getInt(offset + 24), // chapter
            cursor.getInt(offset + 25), // pagePos
            cursor.getLong(offset + 26), // lastRead
            cursor.getInt(offset + 27), // playChapterPos
            cursor.getInt(offset + 28), // playParagraphPos
            cursor.getShort(offset + 29) != 0 // selected
        );
        return entity;
    }

    /**
     * This refills an existing instance in place instead of allocating a new one, which is what
     * greenDAO's refresh uses. It must read the same offsets, in the same mapping, as the
     * constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, BookHistoryItem entity, int offset) {
        // Every field is overwritten, including the id, so any unsaved change held by the entity
        // is replaced by the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChannelName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapters(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClicks(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCollects(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCover(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsNewBook(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastChapterName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReaders(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScore(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSummary(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTags(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateState(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWords(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // These columns are NOT NULL in the schema, so getInt and getLong are called without an
        // isNull guard.
        entity.setDelete(cursor.getInt(offset + 23));
        entity.setChapter(cursor.getInt(offset + 24));
        entity.setPagePos(cursor.getInt(offset + 25));
        entity.setLastRead(cursor.getLong(offset + 26));
        entity.setPlayChapterPos(cursor.getInt(offset + 27));
        entity.setPlayParagraphPos(cursor.getInt(offset + 28));
        // This turns the stored flag back into a boolean. Any non-zero value reads as true, so
        // both 1 and 2 give selected, and 0 gives not selected.
        entity.setSelected(cursor.getShort(offset + 29) != 0);
    }

    /** The TEXT key is not the rowid, so rowId is ignored and the entity keeps its key. */
    @Override
    protected final String updateKeyAfterInsert(BookHistoryItem entity, long rowId) {
        // The id is returned unchanged, so after insert the entity stays registered under the same
        // String key it was written with.
        return entity.getId();
    }

    /**
     * This is null-safe: a null entity yields a null key rather than an exception. Otherwise the
     * key is simply the entity's id.
     */
    @Override
    public String getKey(BookHistoryItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id counts as having no key, and greenDAO's save uses this to choose between insert
     * and update. The entity itself must not be null, because getId is called on it directly.
     */
    @Override
    public boolean hasKey(BookHistoryItem entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows the inherited update and refresh operations on existing instances.
     * Refresh depends on the in-place readEntity overload above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
