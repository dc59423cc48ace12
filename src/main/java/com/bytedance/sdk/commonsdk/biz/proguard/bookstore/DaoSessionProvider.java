package com.bytedance.sdk.commonsdk.biz.proguard.bookstore;

import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoMaster;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.BookDaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

/**
 * Opens the book database once (through BookDatabaseHelper, which migrates it on a schema
 * upgrade) and hands out the one DAO session that BookManager and the entities share.
 */
public class DaoSessionProvider {
    private static final String DB_NAME = "book.db";

    private volatile static DaoSessionProvider instance;
    private final BookDaoSession daoSession;

    private DaoSessionProvider() {
        // Needs the application context, so the first call must come after Application.onCreate.
        BookDatabaseHelper helper = new BookDatabaseHelper(BaseApplication.getContext(), DB_NAME, null);
        daoSession = new BookDaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSessionProvider getInstance() {
        if (instance == null) {
            synchronized (DaoSessionProvider.class) {
                if (instance == null) {
                    instance = new DaoSessionProvider();
                }
            }
        }
        return instance;
    }

    public BookDaoSession getDaoSession() {
        return daoSession;
    }
}
