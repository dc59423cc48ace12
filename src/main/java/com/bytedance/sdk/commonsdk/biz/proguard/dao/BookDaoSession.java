/*
 * Groups the nine DAOs that share one database for a single unit of work. The constructor copies
 * each DaoConfig from the master's map and gives the copy an identity scope of the requested type.
 * It then builds each DAO on its copy and registers the DAO under an entity class, so class-based
 * session calls can find it. Because the configs are copies, each session keeps its own entity
 * cache, and clearAllIdentityScopes empties only this session's caches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.local.dao.BookBeanDao;
import com.renrazo.jly.local.dao.BookChapterBeanDao;
import com.renrazo.jly.local.dao.BookPlayBeanDao;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.local.dao.DramaHistoryBeanDao;
import com.renrazo.jly.local.dao.ReaderBookFontConfigBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectBeanDao;
import com.renrazo.jly.local.dao.UserBookCollectHistoryBeanDao;
import com.renrazo.jly.local.dao.UserDramaCollectBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookDaoSession extends AbstractDaoSession {
    /**
     * Each DAO field is paired with the config it was built on; that config holds the cache that
     * clearAllIdentityScopes empties.
     */
    private final BookBeanDao bookBeanDao;
    private final DaoConfig bookBeanDaoConfig;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final BookPlayBeanDao bookPlayBeanDao;
    private final DaoConfig bookPlayBeanDaoConfig;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DramaHistoryBeanDao dramaHistoryBeanDao;
    private final DaoConfig dramaHistoryBeanDaoConfig;
    private final ReaderBookFontConfigBeanDao readerBookFontConfigBeanDao;
    private final DaoConfig readerBookFontConfigBeanDaoConfig;
    private final UserBookCollectBeanDao userBookCollectBeanDao;
    private final DaoConfig userBookCollectBeanDaoConfig;
    private final UserBookCollectHistoryBeanDao userBookCollectHistoryBeanDao;
    private final DaoConfig userBookCollectHistoryBeanDaoConfig;
    private final UserDramaCollectBeanDao userDramaCollectBeanDao;
    private final DaoConfig userDramaCollectBeanDaoConfig;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes, as filled by
     * BookDaoMaster's constructor; a missing entry yields null and the clone call throws.
     */
    public BookDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning leaves the master's shared config untouched, so initIdentityScope on the copy
        // gives this session a cache that other sessions do not see.
        this.bookBeanDaoConfig = daoConfigMap.get(BookBeanDao.class).clone();
        // With IdentityScopeType.None no cache is set up and each load builds new entity objects;
        // with Session, objects are reused by key.
        this.bookBeanDaoConfig.initIdentityScope(type);
        this.bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        this.bookChapterBeanDaoConfig.initIdentityScope(type);
        this.bookPlayBeanDaoConfig = daoConfigMap.get(BookPlayBeanDao.class).clone();
        this.bookPlayBeanDaoConfig.initIdentityScope(type);
        this.downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        this.downloadTaskBeanDaoConfig.initIdentityScope(type);
        this.dramaHistoryBeanDaoConfig = daoConfigMap.get(DramaHistoryBeanDao.class).clone();
        this.dramaHistoryBeanDaoConfig.initIdentityScope(type);
        this.readerBookFontConfigBeanDaoConfig = daoConfigMap.get(ReaderBookFontConfigBeanDao.class).clone();
        this.readerBookFontConfigBeanDaoConfig.initIdentityScope(type);
        this.userBookCollectBeanDaoConfig = daoConfigMap.get(UserBookCollectBeanDao.class).clone();
        this.userBookCollectBeanDaoConfig.initIdentityScope(type);
        this.userBookCollectHistoryBeanDaoConfig = daoConfigMap.get(UserBookCollectHistoryBeanDao.class).clone();
        this.userBookCollectHistoryBeanDaoConfig.initIdentityScope(type);
        this.userDramaCollectBeanDaoConfig = daoConfigMap.get(UserDramaCollectBeanDao.class).clone();
        this.userDramaCollectBeanDaoConfig.initIdentityScope(type);
        // Each DAO receives its own prepared config and this session, so it reads through the
        // cache set up above.
        this.bookBeanDao = new BookBeanDao(this.bookBeanDaoConfig, this);
        this.bookChapterBeanDao = new BookChapterBeanDao(this.bookChapterBeanDaoConfig, this);
        this.bookPlayBeanDao = new BookPlayBeanDao(this.bookPlayBeanDaoConfig, this);
        this.downloadTaskBeanDao = new DownloadTaskBeanDao(this.downloadTaskBeanDaoConfig, this);
        this.dramaHistoryBeanDao = new DramaHistoryBeanDao(this.dramaHistoryBeanDaoConfig, this);
        this.readerBookFontConfigBeanDao = new ReaderBookFontConfigBeanDao(this.readerBookFontConfigBeanDaoConfig, this);
        this.userBookCollectBeanDao = new UserBookCollectBeanDao(this.userBookCollectBeanDaoConfig, this);
        this.userBookCollectHistoryBeanDao = new UserBookCollectHistoryBeanDao(this.userBookCollectHistoryBeanDaoConfig, this);
        this.userDramaCollectBeanDao = new UserDramaCollectBeanDao(this.userDramaCollectBeanDaoConfig, this);
        // These pairings decide which DAO serves the session's class-based calls. For example,
        // passing a BookDetail to insert is routed to dramaHistoryBeanDao, and a FontItem to
        // readerBookFontConfigBeanDao, so each entity class and its DAO's table must agree.
        registerDao(BookBean.class, this.bookBeanDao);
        registerDao(BookChapter.class, this.bookChapterBeanDao);
        registerDao(BookPlayBean.class, this.bookPlayBeanDao);
        registerDao(DownloadTaskBean.class, this.downloadTaskBeanDao);
        registerDao(BookDetail.class, this.dramaHistoryBeanDao);
        registerDao(FontItem.class, this.readerBookFontConfigBeanDao);
        registerDao(BookHistoryItem.class, this.userBookCollectBeanDao);
        registerDao(CollectBookItem.class, this.userBookCollectHistoryBeanDao);
        registerDao(BookshelfItem.class, this.userDramaCollectBeanDao);
    }

    /**
     * Drops cached entities from all nine caches so that later loads read current rows. This
     * matters after the tables are changed by means other than these DAOs; entity objects already
     * handed out are not altered.
     */
    public void clearAllIdentityScopes() {
        this.bookBeanDaoConfig.clearIdentityScope();
        this.bookChapterBeanDaoConfig.clearIdentityScope();
        this.bookPlayBeanDaoConfig.clearIdentityScope();
        this.downloadTaskBeanDaoConfig.clearIdentityScope();
        this.dramaHistoryBeanDaoConfig.clearIdentityScope();
        this.readerBookFontConfigBeanDaoConfig.clearIdentityScope();
        this.userBookCollectBeanDaoConfig.clearIdentityScope();
        this.userBookCollectHistoryBeanDaoConfig.clearIdentityScope();
        this.userDramaCollectBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO created in the constructor, so repeated calls give the same
     * instance, bound to this session's cache.
     */
    public BookBeanDao getBookBeanDao() {
        return this.bookBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return this.bookChapterBeanDao;
    }

    public BookPlayBeanDao getBookPlayBeanDao() {
        return this.bookPlayBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return this.downloadTaskBeanDao;
    }

    public DramaHistoryBeanDao getDramaHistoryBeanDao() {
        return this.dramaHistoryBeanDao;
    }

    public ReaderBookFontConfigBeanDao getReaderBookFontConfigBeanDao() {
        return this.readerBookFontConfigBeanDao;
    }

    public UserBookCollectBeanDao getUserBookCollectBeanDao() {
        return this.userBookCollectBeanDao;
    }

    public UserBookCollectHistoryBeanDao getUserBookCollectHistoryBeanDao() {
        return this.userBookCollectHistoryBeanDao;
    }

    public UserDramaCollectBeanDao getUserDramaCollectBeanDao() {
        return this.userDramaCollectBeanDao;
    }
}
