/*
 * Sets up the greenDAO schema for nine tables. The master registers each DAO class against one
 * database, and newSession hands the resulting configs to a BookDaoSession. The open helpers
 * create the tables on a first open, and drop and recreate all of them when the stored version
 * differs from SCHEMA_VERSION. The same nine DAOs appear in createAllTables, dropAllTables, the
 * constructor and the session, so adding or removing a table means editing all four places.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrazo.jly.local.dao.BookBeanDao;
import com.renrazo.jly.local.dao.BookChapterBeanDao;
import com.renrazo.jly.local.dao.BookPlayBeanDao;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.local.dao.DramaHistoryBeanDao;
import com.renrazo.jly.local.dao.ReaderBookFontConfigBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectHistoryBeanDao;
import com.renrazo.jly.local.dao.UserDramaCollectBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class BookDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to DatabaseOpenHelper and to AbstractDaoMaster; raising it makes
     * UpgradeOpenHelper wipe every table on the next open.
     */
    public static final int SCHEMA_VERSION = 25;

    /**
     * Abstract because it supplies onCreate but no onUpgrade; UpgradeOpenHelper is the concrete
     * form.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, BookDaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The version in this message is a literal, not read from SCHEMA_VERSION.
            Log.i("greenDAO", "Creating tables for schema version 25");
            // ifNotExists is false here because onCreate runs on a database that has no schema
            // yet.
            BookDaoMaster.createAllTables(db, false);
        }
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        BookBeanDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookPlayBeanDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        DramaHistoryBeanDao.createTable(db, ifNotExists);
        ReaderBookFontConfigBeanDao.createTable(db, ifNotExists);
        UserBookCollectBeanDao.createTable(db, ifNotExists);
        UserBookCollectHistoryBeanDao.createTable(db, ifNotExists);
        UserDramaCollectBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BookBeanDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        BookPlayBeanDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        DramaHistoryBeanDao.dropTable(db, ifExists);
        ReaderBookFontConfigBeanDao.dropTable(db, ifExists);
        UserBookCollectBeanDao.dropTable(db, ifExists);
        UserBookCollectHistoryBeanDao.dropTable(db, ifExists);
        UserDramaCollectBeanDao.dropTable(db, ifExists);
    }

    public static class UpgradeOpenHelper extends SchemaOpenHelper {
        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table absent from the old schema does not make the drop fail;
            // every stored row is lost on any version change handled here.
            BookDaoMaster.dropAllTables(db, true);
            // Rebuilds the current schema through the same path as a first open.
            onCreate(db);
        }
    }

    public BookDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public BookDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig in daoConfigMap. BookDaoSession looks up all nine
        // classes there, so a class left out here makes its lookup return null and session
        // construction fail.
        registerDaoClass(BookBeanDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookPlayBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(DramaHistoryBeanDao.class);
        registerDaoClass(ReaderBookFontConfigBeanDao.class);
        registerDaoClass(UserBookCollectBeanDao.class);
        registerDaoClass(UserBookCollectHistoryBeanDao.class);
        registerDaoClass(UserDramaCollectBeanDao.class);
    }

    @Override
    public BookDaoSession newSession() {
        // Session scope caches entities by key, so later loads through this session return the
        // same objects.
        return new BookDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public BookDaoSession newSession(IdentityScopeType type) {
        return new BookDaoSession(this.db, type, this.daoConfigMap);
    }
}
