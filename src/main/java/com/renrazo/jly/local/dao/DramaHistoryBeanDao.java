/*
 * Maps BookDetail objects to rows of the DRAMA_HISTORY_BEAN SQLite table for greenDAO, keyed by a
 * primitive long stored in the _id column. The Properties ordinals, the column order in
 * createTable, the 1-based bind positions in both bindValues overloads and the offset-based reads
 * in both readEntity methods all describe the same 23 columns in the same order, so a column added
 * or moved must be changed in every one of them. Writes go from entity to statement through
 * bindValues, reads go from cursor to entity through readEntity, and after an insert the new row
 * id is copied back into the entity.
 */
package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic arguments fix the entity type to BookDetail and the key type to Long, which readKey,
 * getKey and updateKeyAfterInsert must return.
 */
public class DramaHistoryBeanDao extends AbstractDao<BookDetail, Long>  {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out as a
     * literal rather than using this constant.
     */
    public static final String TABLENAME = "DRAMA_HISTORY_BEAN";

    /**
     * Properties of entity DramaHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {        
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its cursor offset, and
         * is one less than its bind index. Only Id is flagged as the key, and it is stored in _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");        
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");        
        public final static Property CoverImage = new Property(2, String.class, "coverImage", false, "COVER_IMAGE");        
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");        
        public final static Property Total = new Property(4, int.class, "total", false, "TOTAL");        
        public final static Property UnlockIndex = new Property(5, int.class, "unlockIndex", false, "UNLOCK_INDEX");        
        public final static Property Index = new Property(6, int.class, "index", false, "INDEX");        
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");        
        public final static Property TypeId = new Property(8, int.class, "typeId", false, "TYPE_ID");        
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");        
        public final static Property ScriptName = new Property(10, String.class, "scriptName", false, "SCRIPT_NAME");        
        public final static Property ScriptAuthor = new Property(11, String.class, "scriptAuthor", false, "SCRIPT_AUTHOR");        
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");        
        public final static Property ActionTime = new Property(13, long.class, "actionTime", false, "ACTION_TIME");        
        public final static Property FreeSet = new Property(14, int.class, "freeSet", false, "FREE_SET");        
        public final static Property LockSet = new Property(15, int.class, "lockSet", false, "LOCK_SET");        
        public final static Property IcpNumber = new Property(16, String.class, "icpNumber", false, "ICP_NUMBER");        
        /**
         * Boolean properties such as IsFavor and Selected live in INTEGER columns holding 1 or 0.
         */
        public final static Property IsFavor = new Property(17, boolean.class, "isFavor", false, "IS_FAVOR");        
        public final static Property FavoriteTime = new Property(18, long.class, "favoriteTime", false, "FAVORITE_TIME");        
        public final static Property FavoriteCount = new Property(19, int.class, "favoriteCount", false, "FAVORITE_COUNT");        
        public final static Property GroupId = new Property(20, long.class, "groupId", false, "GROUP_ID");        
        public final static Property LastRead = new Property(21, String.class, "lastRead", false, "LAST_READ");        
        public final static Property Selected = new Property(22, boolean.class, "selected", false, "SELECTED");
    }


    /**
     * Passes the config and session straight to AbstractDao; nothing else is set up here.
     */
    public DramaHistoryBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted because INDEX and DESC are SQL keywords and would not
        // parse bare. _id INTEGER PRIMARY KEY makes the id the SQLite rowid. Text columns accept
        // NULL, while every numeric and boolean column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAMA_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER_IMAGE\" TEXT," + // 2: coverImage
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"TOTAL\" INTEGER NOT NULL ," + // 4: total
                "\"UNLOCK_INDEX\" INTEGER NOT NULL ," + // 5: unlockIndex
                "\"INDEX\" INTEGER NOT NULL ," + // 6: index
                "\"TYPE\" TEXT," + // 7: type
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 8: typeId
                "\"DESC\" TEXT," + // 9: desc
                "\"SCRIPT_NAME\" TEXT," + // 10: scriptName
                "\"SCRIPT_AUTHOR\" TEXT," + // 11: scriptAuthor
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: createTime
                "\"ACTION_TIME\" INTEGER NOT NULL ," + // 13: actionTime
                "\"FREE_SET\" INTEGER NOT NULL ," + // 14: freeSet
                "\"LOCK_SET\" INTEGER NOT NULL ," + // 15: lockSet
                "\"ICP_NUMBER\" TEXT," + // 16: icpNumber
                "\"IS_FAVOR\" INTEGER NOT NULL ," + // 17: isFavor
                "\"FAVORITE_TIME\" INTEGER NOT NULL ," + // 18: favoriteTime
                "\"FAVORITE_COUNT\" INTEGER NOT NULL ," + // 19: favoriteCount
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 20: groupId
                "\"LAST_READ\" TEXT," + // 21: lastRead
                "\"SELECTED\" INTEGER NOT NULL );"); // 22: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS, so dropping a table that is not
        // there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAMA_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from an entity, one bind per column, at index ordinal +
     * 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDetail entity) {
        // Clearing first matters because null strings below are skipped rather than bound. A
        // cleared slot is written as SQL NULL, whereas a reused statement would otherwise keep the
        // previous entity's value. For example, a null title following a row titled "A" stores
        // NULL, not "A".
        stmt.clearBindings();
        // The id is always bound because it is a primitive long; bind position 1 is ordinal 0.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(3, coverImage);
        }
        // int fields widen to long for bindLong. STATUS, TOTAL, UNLOCK_INDEX and INDEX are NOT
        // NULL and always receive a value here.
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getTotal());
        stmt.bindLong(6, entity.getUnlockIndex());
        stmt.bindLong(7, entity.getIndex());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        stmt.bindLong(9, entity.getTypeId());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        String scriptName = entity.getScriptName();
        if (scriptName != null) {
            stmt.bindString(11, scriptName);
        }
 
        String scriptAuthor = entity.getScriptAuthor();
        if (scriptAuthor != null) {
            stmt.bindString(12, scriptAuthor);
        }
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getActionTime());
        stmt.bindLong(15, entity.getFreeSet());
        stmt.bindLong(16, entity.getLockSet());
 
        String icpNumber = entity.getIcpNumber();
        if (icpNumber != null) {
            stmt.bindString(17, icpNumber);
        }
        // Booleans are written as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(18, entity.getIsFavor() ? 1L: 0L);
        stmt.bindLong(19, entity.getFavoriteTime());
        stmt.bindLong(20, entity.getFavoriteCount());
        stmt.bindLong(21, entity.getGroupId());
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(22, lastRead);
        }
        // Last bind is position 23 for ordinal 22, matching the 23 columns of the table.
        stmt.bindLong(23, entity.getSelected() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement. Both
     * must be kept in step whenever columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(3, coverImage);
        }
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getTotal());
        stmt.bindLong(6, entity.getUnlockIndex());
        stmt.bindLong(7, entity.getIndex());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        stmt.bindLong(9, entity.getTypeId());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        String scriptName = entity.getScriptName();
        if (scriptName != null) {
            stmt.bindString(11, scriptName);
        }
 
        String scriptAuthor = entity.getScriptAuthor();
        if (scriptAuthor != null) {
            stmt.bindString(12, scriptAuthor);
        }
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getActionTime());
        stmt.bindLong(15, entity.getFreeSet());
        stmt.bindLong(16, entity.getLockSet());
 
        String icpNumber = entity.getIcpNumber();
        if (icpNumber != null) {
            stmt.bindString(17, icpNumber);
        }
        stmt.bindLong(18, entity.getIsFavor() ? 1L: 0L);
        stmt.bindLong(19, entity.getFavoriteTime());
        stmt.bindLong(20, entity.getFavoriteCount());
        stmt.bindLong(21, entity.getGroupId());
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(22, lastRead);
        }
        stmt.bindLong(23, entity.getSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0, the _id column, of the row segment that starts at
        // offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookDetail readEntity(Cursor cursor, int offset) {
        // Builds a fresh BookDetail whose constructor argument order must follow the column order,
        // reading each value at offset + ordinal. Nullable text columns are checked with isNull so
        // that NULL comes back as null. Numeric columns are read directly with getInt or getLong
        // to match the field's Java type.
        BookDetail entity = new BookDetail(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverImage
            cursor.getInt(offset + 3), // status
            cursor.getInt(offset + 4), // total
            cursor.getInt(offset + 5), // unlockIndex
            cursor.getInt(offset + 6), // index
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.getInt(offset + 8), // typeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // scriptName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scriptAuthor
            cursor.getLong(offset + 12), // createTime
            cursor.getLong(offset + 13), // actionTime
            cursor.getInt(offset + 14), // freeSet
            cursor.getInt(offset + 15), // lockSet
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // icpNumber
            cursor.getShort(offset + 17) != 0, // isFavor
            cursor.getLong(offset + 18), // favoriteTime
            cursor.getInt(offset + 19), // favoriteCount
            cursor.getLong(offset + 20), // groupId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastRead
            cursor.getShort(offset + 22) != 0 // selected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookDetail entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the constructing readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setTotal(cursor.getInt(offset + 4));
        entity.setUnlockIndex(cursor.getInt(offset + 5));
        entity.setIndex(cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeId(cursor.getInt(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScriptName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScriptAuthor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setActionTime(cursor.getLong(offset + 13));
        entity.setFreeSet(cursor.getInt(offset + 14));
        entity.setLockSet(cursor.getInt(offset + 15));
        entity.setIcpNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // getShort(...) != 0 maps a stored 1 to true and a stored 0 to false.
        entity.setIsFavor(cursor.getShort(offset + 17) != 0);
        entity.setFavoriteTime(cursor.getLong(offset + 18));
        entity.setFavoriteCount(cursor.getInt(offset + 19));
        entity.setGroupId(cursor.getLong(offset + 20));
        entity.setLastRead(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSelected(cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BookDetail entity, long rowId) {
        // Because _id is the rowid, the row id SQLite reports after an insert is the stored id.
        // Writing it back keeps entity and row in agreement; for example, rowId 42 sets id 42 and
        // returns 42L.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookDetail entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive id is boxed
        // into a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BookDetail entity) {
        // Always throws, so this DAO never answers whether an entity has a key. The message refers
        // to the key being non-null, as the primitive long id cannot be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks BookDetail entities as updatable for AbstractDao.
        return true;
    }
    
}
