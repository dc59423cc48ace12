/*
 * Stores and loads BookBean rows for greenDAO. createTable and dropTable manage the BOOK_BEAN
 * table, the two bindValues overloads write an entity's 26 fields into statement slots 1 to 26,
 * and the two readEntity methods read them back from cursor columns offset to offset + 25. All of
 * these depend on the same column order, so adding, removing or moving a field means changing
 * Properties, createTable, both bindValues and both readEntity methods together. Entities are tied
 * to the shared session through attachEntity.
 */
package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrazo.jly.bean.BookBean;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BookBean to the BOOK_BEAN table (reading history), keyed by the book's String id. The
 * schema, the bindings and both readers all follow the column order defined in Properties.
 */
public class BookBeanDao extends AbstractDao<BookBean, String> {

    /**
     * The SQL in createTable and dropTable writes this name out as literal text instead of using
     * the constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "BOOK_BEAN";

    /**
     * Properties of entity BookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal of each
     * Property is its column position in createTable, its bind position minus one in bindValues
     * and its offset in readEntity.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key (its fourth argument is true). The
         * column is TEXT, so keys are the book ids exactly as given. A plain insert of an id that
         * already exists fails on the key constraint, while insertOrReplace overwrites that row.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        public final static Property CategoryId = new Property(2, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ChannelId = new Property(4, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(5, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property Chapters = new Property(6, String.class, "chapters", false, "CHAPTERS");
        public final static Property Clicks = new Property(7, String.class, "clicks", false, "CLICKS");
        public final static Property Collects = new Property(8, String.class, "collects", false, "COLLECTS");
        public final static Property Comments = new Property(9, String.class, "comments", false, "COMMENTS");
        public final static Property Cover = new Property(10, String.class, "cover", false, "COVER");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IsNewBook = new Property(13, String.class, "isNewBook", false, "IS_NEW_BOOK");
        public final static Property LastChapterName = new Property(14, String.class, "lastChapterName", false, "LAST_CHAPTER_NAME");
        public final static Property Readers = new Property(15, String.class, "readers", false, "READERS");
        public final static Property Score = new Property(16, String.class, "score", false, "SCORE");
        public final static Property Summary = new Property(17, String.class, "summary", false, "SUMMARY");
        public final static Property Tags = new Property(18, String.class, "tags", false, "TAGS");
        public final static Property Title = new Property(19, String.class, "title", false, "TITLE");
        public final static Property UpdateState = new Property(20, String.class, "updateState", false, "UPDATE_STATE");
        public final static Property Words = new Property(21, String.class, "words", false, "WORDS");
        /**
         * From here on the four primitive fields map to NOT NULL INTEGER columns, while every
         * String property above maps to nullable TEXT.
         */
        public final static Property Chapter = new Property(22, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(23, int.class, "pagePos", false, "PAGE_POS");
        /**
         * This is the only long column, and it is read back with getLong so that the full 64-bit
         * value survives.
         */
        public final static Property LastRead = new Property(24, long.class, "lastRead", false, "LAST_READ");
        /**
         * Stored as an INTEGER 0 or 1, because SQLite has no boolean column type.
         */
        public final static Property Selected = new Property(25, boolean.class, "selected", false, "SELECTED");
    }

    /**
     * Kept only so that attachEntity can pass it on to each entity this DAO attaches.
     */
    private BookDaoSession daoSession;

    /**
     * config carries the database and the table's column metadata that AbstractDao works from, and
     * the session is also kept for attachEntity.
     */
    public BookBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. With false, running it on an existing table makes SQLite
        // raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing numbers repeat the Properties ordinals. ID is the only TEXT column declared
        // NOT NULL, so an entity whose id is null leaves slot 1 unbound, which SQLite treats as
        // NULL, and the key constraint then rejects the insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"AUTHOR\" TEXT," + // 1: author
                "\"CATEGORY_ID\" TEXT," + // 2: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 3: categoryName
                "\"CHANNEL_ID\" TEXT," + // 4: channelId
                "\"CHANNEL_NAME\" TEXT," + // 5: channelName
                "\"CHAPTERS\" TEXT," + // 6: chapters
                "\"CLICKS\" TEXT," + // 7: clicks
                "\"COLLECTS\" TEXT," + // 8: collects
                "\"COMMENTS\" TEXT," + // 9: comments
                "\"COVER\" TEXT," + // 10: cover
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"UPDATE_TIME\" TEXT," + // 12: updateTime
                "\"IS_NEW_BOOK\" TEXT," + // 13: isNewBook
                "\"LAST_CHAPTER_NAME\" TEXT," + // 14: lastChapterName
                "\"READERS\" TEXT," + // 15: readers
                "\"SCORE\" TEXT," + // 16: score
                "\"SUMMARY\" TEXT," + // 17: summary
                "\"TAGS\" TEXT," + // 18: tags
                "\"TITLE\" TEXT," + // 19: title
                "\"UPDATE_STATE\" TEXT," + // 20: updateState
                "\"WORDS\" TEXT," + // 21: words
                "\"CHAPTER\" INTEGER NOT NULL ," + // 22: chapter
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 23: pagePos
                "\"LAST_READ\" INTEGER NOT NULL ," + // 24: lastRead
                "\"SELECTED\" INTEGER NOT NULL);"); // 25: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored reading-history row in it. With ifExists true, a
        // missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 26, each one greater than its Properties ordinal: ordinal 0 (id) goes to
     * slot 1 and ordinal 25 (selected) goes to slot 26.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookBean entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        // Values are taken through the entity's getters, so the row stores whatever each getter
        // returns rather than reading the fields directly.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(5, channelId);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(6, channelName);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(7, chapters);
        }
 
        String clicks = entity.getClicks();
        if (clicks != null) {
            stmt.bindString(8, clicks);
        }
 
        String collects = entity.getCollects();
        if (collects != null) {
            stmt.bindString(9, collects);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(10, comments);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
 
        String isNewBook = entity.getIsNewBook();
        if (isNewBook != null) {
            stmt.bindString(14, isNewBook);
        }
 
        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(15, lastChapterName);
        }
 
        String readers = entity.getReaders();
        if (readers != null) {
            stmt.bindString(16, readers);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(17, score);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(18, summary);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(19, tags);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }
 
        String updateState = entity.getUpdateState();
        if (updateState != null) {
            stmt.bindString(21, updateState);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(22, words);
        }
        // Primitives are always bound, so these NOT NULL columns always get a value. chapter, at
        // ordinal 22, lands in slot 23, and the ints are widened to long by bindLong.
        stmt.bindLong(23, entity.getChapter());
        stmt.bindLong(24, entity.getPagePos());
        stmt.bindLong(25, entity.getLastRead());
        // true is written as 1 and false as 0, and the readers turn any nonzero value back into
        // true.
        stmt.bindLong(26, entity.getSelected() ? 1L: 0L);
    }

    /**
     * Does the same work as the DatabaseStatement overload, but on an Android SQLiteStatement.
     * Both overloads must bind the same getters to the same slots, or rows written through one
     * path would read back with fields in the wrong places.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookBean entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(5, channelId);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(6, channelName);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(7, chapters);
        }
 
        String clicks = entity.getClicks();
        if (clicks != null) {
            stmt.bindString(8, clicks);
        }
 
        String collects = entity.getCollects();
        if (collects != null) {
            stmt.bindString(9, collects);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(10, comments);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
 
        String isNewBook = entity.getIsNewBook();
        if (isNewBook != null) {
            stmt.bindString(14, isNewBook);
        }
 
        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(15, lastChapterName);
        }
 
        String readers = entity.getReaders();
        if (readers != null) {
            stmt.bindString(16, readers);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(17, score);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(18, summary);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(19, tags);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }
 
        String updateState = entity.getUpdateState();
        if (updateState != null) {
            stmt.bindString(21, updateState);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(22, words);
        }
        // Slots 23 to 26 again hold chapter, pagePos, lastRead and selected, matching the overload
        // above.
        stmt.bindLong(23, entity.getChapter());
        stmt.bindLong(24, entity.getPagePos());
        stmt.bindLong(25, entity.getLastRead());
        stmt.bindLong(26, entity.getSelected() ? 1L: 0L);
    }

    /**
     * greenDAO calls this hook when it attaches an entity to this DAO. Here it also passes the
     * session on through __setDaoSession, so the entity works with the same session that loaded or
     * inserted it.
     */
    @Override
    protected final void attachEntity(BookBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * offset is where this table's columns start in the cursor, and it is 0 for a plain query on
     * BOOK_BEAN. A NULL key column reads back as null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity through the 26-argument constructor, so the arguments must follow column
     * order. Two String columns swapped here would still compile and would put each value in the
     * other's field.
     */
    @Override
    public BookBean readEntity(Cursor cursor, int offset) {
        // The primitive columns skip the isNull check because they are NOT NULL. selected is read
        // with getShort, and any nonzero value counts as true.
        BookBean entity = new BookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channelName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapters
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clicks
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // collects
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // comments
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cover
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isNewBook
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lastChapterName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // readers
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // score
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // summary
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tags
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // title
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // updateState
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // words
            cursor.getInt(offset + 22), // chapter
            cursor.getInt(offset + 23), // pagePos
            cursor.getLong(offset + 24), // lastRead
            cursor.getShort(offset + 25) != 0 // selected
        );
        return entity;
    }

    /**
     * Overwrites the fields of an existing object in place instead of creating one, so it must set
     * all 26 columns, or an omitted field would keep its previous value.
     */
    @Override
    public void readEntity(Cursor cursor, BookBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapters(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClicks(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCollects(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComments(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsNewBook(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastChapterName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReaders(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScore(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSummary(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTags(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpdateState(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWords(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Uses the same offsets as the constructor-based reader above: offset + 22 is chapter and
        // offset + 25 is selected.
        entity.setChapter(cursor.getInt(offset + 22));
        entity.setPagePos(cursor.getInt(offset + 23));
        entity.setLastRead(cursor.getLong(offset + 24));
        entity.setSelected(cursor.getShort(offset + 25) != 0);
    }

    /** The TEXT key is not the rowid, so rowId is ignored and the entity keeps its key. */
    @Override
    protected final String updateKeyAfterInsert(BookBean entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key here instead of an exception.
     */
    @Override
    public String getKey(BookBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this throws NullPointerException when the entity itself is null. In greenDAO,
     * save() updates when this returns true and inserts when the id is null.
     */
    @Override
    public boolean hasKey(BookBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks BookBean as an entity that greenDAO may update in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
