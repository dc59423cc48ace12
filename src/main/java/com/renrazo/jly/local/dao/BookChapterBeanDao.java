package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps BookChapter to the BOOK_CHAPTER_BEAN table, keyed by the chapter's String id. The
 * chapters of a book (BookBean, BookPlayBean, DownloadTaskBean) are the rows with its bookId,
 * in INDEX order. The schema, the bindings and both readers follow the order of Properties.
 */
public class BookChapterBeanDao extends AbstractDao<BookChapter, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal of each
     * Property is its column position in createTable, its bind position minus one in bindValues
     * and its offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property No = new Property(3, String.class, "no", false, "NO");
        public final static Property Words = new Property(4, String.class, "words", false, "WORDS");
        public final static Property BookId = new Property(5, String.class, "bookId", false, "BOOK_ID");
        public final static Property TxtUrl = new Property(6, String.class, "txtUrl", false, "TXT_URL");
        public final static Property CreateBy = new Property(7, String.class, "createBy", false, "CREATE_BY");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(9, String.class, "updateTime", false, "UPDATE_TIME");
    }

    private Query<BookChapter> bookBean_BookChapterListQuery;
    private Query<BookChapter> bookPlayBean_BookChapterListQuery;
    private Query<BookChapter> downloadTaskBean_BookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"NO\" TEXT," + // 3: no
                "\"WORDS\" TEXT," + // 4: words
                "\"BOOK_ID\" TEXT," + // 5: bookId
                "\"TXT_URL\" TEXT," + // 6: txtUrl
                "\"CREATE_BY\" TEXT," + // 7: createBy
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"UPDATE_TIME\" TEXT);"); // 9: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapter entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIndex());
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(4, no);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(5, words);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
 
        String txtUrl = entity.getTxtUrl();
        if (txtUrl != null) {
            stmt.bindString(7, txtUrl);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(8, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(10, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapter entity) {
        // Null Strings are skipped, so the bindings are cleared first: a reused statement would
        // otherwise keep the previous row's values in those slots.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIndex());
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(4, no);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(5, words);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
 
        String txtUrl = entity.getTxtUrl();
        if (txtUrl != null) {
            stmt.bindString(7, txtUrl);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(8, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(10, updateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookChapter readEntity(Cursor cursor, int offset) {
        BookChapter entity = new BookChapter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // no
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // words
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bookId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // txtUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createBy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWords(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTxtUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** The TEXT key is not the rowid, so rowId is ignored and the entity keeps its key. */
    @Override
    protected final String updateKeyAfterInsert(BookChapter entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(BookChapter entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapter entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "bookChapterList" to-many relationship of BookBean. */
    public List<BookChapter> _queryBookBean_BookChapterList(String bookId) {
        synchronized (this) {
            if (bookBean_BookChapterListQuery == null) {
                QueryBuilder<BookChapter> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                queryBuilder.orderAsc(Properties.Index);
                bookBean_BookChapterListQuery = queryBuilder.build();
            }
        }
        // The book id is bound as the query's parameter, never written into the SQL.
        Query<BookChapter> query = bookBean_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

    /** Internal query to resolve the "bookChapterList" to-many relationship of BookPlayBean. */
    public List<BookChapter> _queryBookPlayBean_BookChapterList(String bookId) {
        synchronized (this) {
            if (bookPlayBean_BookChapterListQuery == null) {
                QueryBuilder<BookChapter> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                queryBuilder.orderAsc(Properties.Index);
                bookPlayBean_BookChapterListQuery = queryBuilder.build();
            }
        }
        // The book id is bound as the query's parameter, never written into the SQL.
        Query<BookChapter> query = bookPlayBean_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

    /** Internal query to resolve the "bookChapterList" to-many relationship of DownloadTaskBean. */
    public List<BookChapter> _queryDownloadTaskBean_BookChapterList(String bookId) {
        synchronized (this) {
            if (downloadTaskBean_BookChapterListQuery == null) {
                QueryBuilder<BookChapter> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                queryBuilder.orderAsc(Properties.Index);
                downloadTaskBean_BookChapterListQuery = queryBuilder.build();
            }
        }
        // The book id is bound as the query's parameter, never written into the SQL.
        Query<BookChapter> query = downloadTaskBean_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
