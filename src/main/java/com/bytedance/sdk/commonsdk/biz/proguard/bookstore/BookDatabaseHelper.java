/*
 * Opens the book database and, when the schema version changes, runs the inherited upgrade step
 * and then hands the nine listed DAO tables to MigrationHelper. MigrationHelper drops and
 * recreates the whole schema through the two callbacks below, which delegate to BookDaoMaster, and
 * it carries existing rows across for the listed tables.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoMaster;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.renrazo.jly.local.dao.BookBeanDao;
import com.renrazo.jly.local.dao.BookChapterBeanDao;
import com.renrazo.jly.local.dao.BookPlayBeanDao;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.local.dao.DramaHistoryBeanDao;
import com.renrazo.jly.local.dao.ReaderBookFontConfigBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectHistoryBeanDao;
import com.renrazo.jly.local.dao.UserDramaCollectBeanDao;

import org.greenrobot.greendao.database.Database;

public class BookDatabaseHelper extends BookDaoMaster.UpgradeOpenHelper {
    public BookDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent upgrade runs first, so whatever it does to the tables is already in place
        // when the migration starts.
        super.onUpgrade(db, oldVersion, newVersion);
        // The listener is how MigrationHelper rebuilds the schema. The DAO classes after it decide
        // which tables keep their rows; a table left off this list is not carried across.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists flag comes from MigrationHelper, so creation can be skipped for
                // tables it has already made.
                BookDaoMaster.createAllTables(db,ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                BookDaoMaster.dropAllTables(db,ifExists);
            }
        }, BookBeanDao.class,
                BookPlayBeanDao.class,
                UserBookCollectBeanDao.class,
                UserBookCollectHistoryBeanDao.class,
                BookChapterBeanDao.class,
                DownloadTaskBeanDao.class,
                ReaderBookFontConfigBeanDao.class,
                UserDramaCollectBeanDao.class,
                DramaHistoryBeanDao.class);
    }
}
