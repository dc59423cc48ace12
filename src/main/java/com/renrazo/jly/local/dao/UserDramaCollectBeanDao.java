/*
 * Maps BookshelfItem objects to rows of the USER_DRAMA_COLLECT_BEAN SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues turns an entity
 * into 26 statement parameters for inserts and updates, readEntity and readKey turn a cursor row
 * back into an entity or its key, and updateKeyAfterInsert copies the new row id into the entity.
 * Column order is state shared by every member: Properties ordinals, the CREATE TABLE column list,
 * bind indexes (ordinal plus one) and cursor positions (offset plus ordinal) must all line up, so
 * a column added or moved in one place must change in all of them.
 */
package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, but BookshelfItem keeps its id as a primitive long, so every entity handed
 * to this DAO carries some id value, 0 included.
 */
public class UserDramaCollectBeanDao extends AbstractDao<BookshelfItem, Long> {

    /**
     * Same table name that createTable and dropTable spell out literally, so a rename has to touch
     * all three.
     */
    public static final String TABLENAME = "USER_DRAMA_COLLECT_BEAN";

    /**
     * Properties of entity BookshelfItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, shared by readEntity's cursor offsets and,
         * plus one, by the bind indexes; true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property DramaId = new Property(1, long.class, "dramaId", false, "DRAMA_ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property CoverImage = new Property(4, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Total = new Property(6, int.class, "total", false, "TOTAL");
        public final static Property UnlockIndex = new Property(7, int.class, "unlockIndex", false, "UNLOCK_INDEX");
        public final static Property Index = new Property(8, int.class, "index", false, "INDEX");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property TypeId = new Property(10, int.class, "typeId", false, "TYPE_ID");
        public final static Property Desc = new Property(11, String.class, "desc", false, "DESC");
        public final static Property ScriptName = new Property(12, String.class, "scriptName", false, "SCRIPT_NAME");
        public final static Property ScriptAuthor = new Property(13, String.class, "scriptAuthor", false, "SCRIPT_AUTHOR");
        public final static Property CreateTime = new Property(14, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ActionTime = new Property(15, long.class, "actionTime", false, "ACTION_TIME");
        public final static Property FreeSet = new Property(16, int.class, "freeSet", false, "FREE_SET");
        public final static Property LockSet = new Property(17, int.class, "lockSet", false, "LOCK_SET");
        public final static Property IcpNumber = new Property(18, String.class, "icpNumber", false, "ICP_NUMBER");
        /**
         * Booleans have no SQLite type, so this column and SELECTED are stored as INTEGER 1 or 0.
         */
        public final static Property IsFavor = new Property(19, boolean.class, "isFavor", false, "IS_FAVOR");
        public final static Property FavoriteTime = new Property(20, long.class, "favoriteTime", false, "FAVORITE_TIME");
        public final static Property FavoriteCount = new Property(21, int.class, "favoriteCount", false, "FAVORITE_COUNT");
        public final static Property GroupId = new Property(22, long.class, "groupId", false, "GROUP_ID");
        public final static Property LastRead = new Property(23, String.class, "lastRead", false, "LAST_READ");
        public final static Property Selected = new Property(24, boolean.class, "selected", false, "SELECTED");
        /**
         * Column names such as INDEX, DESC and DELETE are SQL keywords, which is why every
         * identifier in the generated SQL is wrapped in double quotes.
         */
        public final static Property Delete = new Property(25, int.class, "delete", false, "DELETE");
    }

    /**
     * The config carries the table and column metadata greenDAO uses to build its statements; the
     * session links this DAO to its sibling DAOs.
     */
    public UserDramaCollectBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns of primitive type are NOT NULL because bindValues always binds them, while TEXT
        // columns allow NULL to hold null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DRAMA_COLLECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DRAMA_ID\" INTEGER NOT NULL ," + // 1: dramaId
                "\"UID\" TEXT," + // 2: uid
                "\"TITLE\" TEXT," + // 3: title
                "\"COVER_IMAGE\" TEXT," + // 4: coverImage
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"TOTAL\" INTEGER NOT NULL ," + // 6: total
                "\"UNLOCK_INDEX\" INTEGER NOT NULL ," + // 7: unlockIndex
                "\"INDEX\" INTEGER NOT NULL ," + // 8: index
                "\"TYPE\" TEXT," + // 9: type
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 10: typeId
                "\"DESC\" TEXT," + // 11: desc
                "\"SCRIPT_NAME\" TEXT," + // 12: scriptName
                "\"SCRIPT_AUTHOR\" TEXT," + // 13: scriptAuthor
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"ACTION_TIME\" INTEGER NOT NULL ," + // 15: actionTime
                "\"FREE_SET\" INTEGER NOT NULL ," + // 16: freeSet
                "\"LOCK_SET\" INTEGER NOT NULL ," + // 17: lockSet
                "\"ICP_NUMBER\" TEXT," + // 18: icpNumber
                "\"IS_FAVOR\" INTEGER NOT NULL ," + // 19: isFavor
                "\"FAVORITE_TIME\" INTEGER NOT NULL ," + // 20: favoriteTime
                "\"FAVORITE_COUNT\" INTEGER NOT NULL ," + // 21: favoriteCount
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 22: groupId
                "\"LAST_READ\" TEXT," + // 23: lastRead
                "\"SELECTED\" INTEGER NOT NULL ," + // 24: selected
                "\"DELETE\" INTEGER NOT NULL );"); // 25: delete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DRAMA_COLLECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookshelfItem entity) {
        // Clearing first makes every parameter NULL, so a null string below that is left unbound
        // is stored as NULL instead of keeping the previous entity's value from a reused
        // statement.
        stmt.clearBindings();
        // Bind index is the property ordinal plus one; because id is primitive it is always bound,
        // so an insert writes the entity's current id as _id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDramaId());
 
        // Nullable strings are bound only when present; a null leaves parameter 3 at NULL thanks
        // to clearBindings.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(5, coverImage);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getTotal());
        stmt.bindLong(8, entity.getUnlockIndex());
        stmt.bindLong(9, entity.getIndex());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        stmt.bindLong(11, entity.getTypeId());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
 
        String scriptName = entity.getScriptName();
        if (scriptName != null) {
            stmt.bindString(13, scriptName);
        }
 
        String scriptAuthor = entity.getScriptAuthor();
        if (scriptAuthor != null) {
            stmt.bindString(14, scriptAuthor);
        }
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getActionTime());
        stmt.bindLong(17, entity.getFreeSet());
        stmt.bindLong(18, entity.getLockSet());
 
        String icpNumber = entity.getIcpNumber();
        if (icpNumber != null) {
            stmt.bindString(19, icpNumber);
        }
        // true is stored as 1 and false as 0, matching the nonzero test readEntity uses on the way
        // back.
        stmt.bindLong(20, entity.getIsFavor() ? 1L: 0L);
        stmt.bindLong(21, entity.getFavoriteTime());
        stmt.bindLong(22, entity.getFavoriteCount());
        stmt.bindLong(23, entity.getGroupId());
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(24, lastRead);
        }
        stmt.bindLong(25, entity.getSelected() ? 1L: 0L);
        // Index 26 is the last parameter, for ordinal 25, so the statement must have exactly 26
        // placeholders in table column order.
        stmt.bindLong(26, entity.getDelete());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookshelfItem entity) {
        // Same binding as the DatabaseStatement overload but on the platform SQLiteStatement type;
        // the two must stay identical or rows will differ with the statement type used.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDramaId());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(5, coverImage);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getTotal());
        stmt.bindLong(8, entity.getUnlockIndex());
        stmt.bindLong(9, entity.getIndex());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        stmt.bindLong(11, entity.getTypeId());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
 
        String scriptName = entity.getScriptName();
        if (scriptName != null) {
            stmt.bindString(13, scriptName);
        }
 
        String scriptAuthor = entity.getScriptAuthor();
        if (scriptAuthor != null) {
            stmt.bindString(14, scriptAuthor);
        }
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getActionTime());
        stmt.bindLong(17, entity.getFreeSet());
        stmt.bindLong(18, entity.getLockSet());
 
        String icpNumber = entity.getIcpNumber();
        if (icpNumber != null) {
            stmt.bindString(19, icpNumber);
        }
        stmt.bindLong(20, entity.getIsFavor() ? 1L: 0L);
        stmt.bindLong(21, entity.getFavoriteTime());
        stmt.bindLong(22, entity.getFavoriteCount());
        stmt.bindLong(23, entity.getGroupId());
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(24, lastRead);
        }
        stmt.bindLong(25, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(26, entity.getDelete());
    }

    @Override
    protected final Long updateKeyAfterInsert(BookshelfItem entity, long rowId) {
        // The row id SQLite assigned (for an INTEGER PRIMARY KEY it equals _id) is written back so
        // the caller's object matches its stored row, and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookshelfItem entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed, so an entity never
        // saved still reports its default id rather than null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookshelfItem entity) {
        // Every call throws, so code using this DAO cannot ask whether an entity already has a
        // key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an existing instance in place through the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public BookshelfItem readEntity(Cursor cursor, int offset) {
        // Reads the row starting at offset, which is nonzero when these columns follow others in a
        // joined query; with offset 0, title comes from cursor column 3 and isFavor from column
        // 19. Values are passed in the BookshelfItem constructor's argument order, which must
        // match the column order.
        BookshelfItem entity = new BookshelfItem( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // dramaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverImage
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6), // total
            cursor.getInt(offset + 7), // unlockIndex
            cursor.getInt(offset + 8), // index
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.getInt(offset + 10), // typeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // desc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scriptName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scriptAuthor
            cursor.getLong(offset + 14), // createTime
            cursor.getLong(offset + 15), // actionTime
            cursor.getInt(offset + 16), // freeSet
            cursor.getInt(offset + 17), // lockSet
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // icpNumber
            cursor.getShort(offset + 19) != 0, // isFavor
            cursor.getLong(offset + 20), // favoriteTime
            cursor.getInt(offset + 21), // favoriteCount
            cursor.getLong(offset + 22), // groupId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lastRead
            cursor.getShort(offset + 24) != 0, // selected
            cursor.getInt(offset + 25) // delete
        );
        // A fresh object is returned each time; nothing here consults or fills greenDAO's identity
        // scope.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookshelfItem entity, int offset) {
        // Overwrites every field of the given instance from the row, so no value from its previous
        // state survives.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDramaId(cursor.getLong(offset + 1));
        // SQL NULL becomes a Java null only for TEXT columns; NOT NULL numeric columns are read
        // directly.
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setTotal(cursor.getInt(offset + 6));
        entity.setUnlockIndex(cursor.getInt(offset + 7));
        entity.setIndex(cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTypeId(cursor.getInt(offset + 10));
        entity.setDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScriptName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScriptAuthor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setActionTime(cursor.getLong(offset + 15));
        entity.setFreeSet(cursor.getInt(offset + 16));
        entity.setLockSet(cursor.getInt(offset + 17));
        entity.setIcpNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any nonzero stored value reads as true, so 2 or -1 would also come back as true.
        entity.setIsFavor(cursor.getShort(offset + 19) != 0);
        entity.setFavoriteTime(cursor.getLong(offset + 20));
        entity.setFavoriteCount(cursor.getInt(offset + 21));
        entity.setGroupId(cursor.getLong(offset + 22));
        entity.setLastRead(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSelected(cursor.getShort(offset + 24) != 0);
        // Position 25 is the last column read, so the row consumes 26 cursor columns starting at
        // offset.
        entity.setDelete(cursor.getInt(offset + 25));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the row's offset, without building an entity.
        return cursor.getLong(offset + 0);
    }    
}
