/*
 * Maps FontItem objects to rows of the READER_BOOK_FONT_CONFIG_BEAN SQLite table for greenDAO,
 * keyed by a String stored in the ID column. The Properties ordinals, the createTable column
 * order, the bind positions and the cursor offsets all describe the same nine columns in one order
 * and must change together. The String key comes only from the entity itself, never from SQLite's
 * row id, so it has to be set before an insert.
 */
package com.renrazo.jly.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Because the key type is String, readKey, getKey and updateKeyAfterInsert return the entity's own
 * id rather than a row id.
 */
public class ReaderBookFontConfigBeanDao extends AbstractDao<FontItem, String>  {

    public static final String TABLENAME = "READER_BOOK_FONT_CONFIG_BEAN";

    /**
     * Properties of entity ReaderBookFontConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {        
        /**
         * Id is the primary key and is the only text property whose column is declared NOT NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");        
        public final static Property FontName = new Property(1, String.class, "fontName", false, "FONT_NAME");        
        public final static Property FontSize = new Property(2, String.class, "fontSize", false, "FONT_SIZE");        
        public final static Property FontCoverImgUrl = new Property(3, String.class, "fontCoverImgUrl", false, "FONT_COVER_IMG_URL");        
        public final static Property FontFilePathUrl = new Property(4, String.class, "fontFilePathUrl", false, "FONT_FILE_PATH_URL");        
        public final static Property FontFileLocalPathUrl = new Property(5, String.class, "fontFileLocalPathUrl", false, "FONT_FILE_LOCAL_PATH_URL");        
        /**
         * IsDownLoad and IsSelected are booleans stored as INTEGER 1 or 0; Progress is a plain
         * int.
         */
        public final static Property IsDownLoad = new Property(6, boolean.class, "isDownLoad", false, "IS_DOWN_LOAD");        
        public final static Property IsSelected = new Property(7, boolean.class, "isSelected", false, "IS_SELECTED");        
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
    }


    public ReaderBookFontConfigBeanDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this adds IF NOT EXISTS, so creating the table a second time does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL. SQLite therefore rejects a row whose id was left
        // unbound (NULL), and also a second row whose id is already present.
        db.execSQL("CREATE TABLE " + constraint + "\"READER_BOOK_FONT_CONFIG_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"FONT_NAME\" TEXT," + // 1: fontName
                "\"FONT_SIZE\" TEXT," + // 2: fontSize
                "\"FONT_COVER_IMG_URL\" TEXT," + // 3: fontCoverImgUrl
                "\"FONT_FILE_PATH_URL\" TEXT," + // 4: fontFilePathUrl
                "\"FONT_FILE_LOCAL_PATH_URL\" TEXT," + // 5: fontFileLocalPathUrl
                "\"IS_DOWN_LOAD\" INTEGER NOT NULL ," + // 6: isDownLoad
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 7: isSelected
                "\"PROGRESS\" INTEGER NOT NULL );"); // 8: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this adds IF EXISTS, so dropping a missing table does not raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_BOOK_FONT_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FontItem entity) {
        // Clearing first means a null string left unbound is written as NULL rather than as a
        // value left over from an earlier use of this statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is skipped like any other string, which leaves NULL in the key column, so such
        // an insert fails the NOT NULL constraint.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String fontName = entity.getFontName();
        if (fontName != null) {
            stmt.bindString(2, fontName);
        }
 
        String fontSize = entity.getFontSize();
        if (fontSize != null) {
            stmt.bindString(3, fontSize);
        }
 
        String fontCoverImgUrl = entity.getFontCoverImgUrl();
        if (fontCoverImgUrl != null) {
            stmt.bindString(4, fontCoverImgUrl);
        }
 
        String fontFilePathUrl = entity.getFontFilePathUrl();
        if (fontFilePathUrl != null) {
            stmt.bindString(5, fontFilePathUrl);
        }
 
        String fontFileLocalPathUrl = entity.getFontFileLocalPathUrl();
        if (fontFileLocalPathUrl != null) {
            stmt.bindString(6, fontFileLocalPathUrl);
        }
        // Booleans bind as 1 or 0 at positions 7 and 8, and progress at 9; these three are always
        // bound.
        stmt.bindLong(7, entity.getIsDownLoad() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(9, entity.getProgress());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FontItem entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String fontName = entity.getFontName();
        if (fontName != null) {
            stmt.bindString(2, fontName);
        }
 
        String fontSize = entity.getFontSize();
        if (fontSize != null) {
            stmt.bindString(3, fontSize);
        }
 
        String fontCoverImgUrl = entity.getFontCoverImgUrl();
        if (fontCoverImgUrl != null) {
            stmt.bindString(4, fontCoverImgUrl);
        }
 
        String fontFilePathUrl = entity.getFontFilePathUrl();
        if (fontFilePathUrl != null) {
            stmt.bindString(5, fontFilePathUrl);
        }
 
        String fontFileLocalPathUrl = entity.getFontFileLocalPathUrl();
        if (fontFileLocalPathUrl != null) {
            stmt.bindString(6, fontFileLocalPathUrl);
        }
        stmt.bindLong(7, entity.getIsDownLoad() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(9, entity.getProgress());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key cell is returned as null through the isNull check instead of being read as a
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FontItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, each read at offset + ordinal, with text
        // columns null-checked and the two flags read as non-zero tests.
        FontItem entity = new FontItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fontName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fontSize
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fontCoverImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fontFilePathUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fontFileLocalPathUrl
            cursor.getShort(offset + 6) != 0, // isDownLoad
            cursor.getShort(offset + 7) != 0, // isSelected
            cursor.getInt(offset + 8) // progress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FontItem entity, int offset) {
        // Overwrites every field of an existing FontItem in place, with the same offsets and null
        // handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFontName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFontSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFontCoverImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFontFilePathUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFontFileLocalPathUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsDownLoad(cursor.getShort(offset + 6) != 0);
        entity.setIsSelected(cursor.getShort(offset + 7) != 0);
        entity.setProgress(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FontItem entity, long rowId) {
        // rowId is ignored: the key is the String already on the entity, so nothing is written
        // back after an insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FontItem entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FontItem entity) {
        // An entity counts as keyed only when its id is non-null, so an empty string still counts.
        // A null entity throws NullPointerException here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks FontItem entities as updatable for AbstractDao.
        return true;
    }
    
}
