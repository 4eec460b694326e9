/*
 * Per-session holder of the Knowledge DAO: it copies the registered DAO config, gives that copy
 * its own identity scope, and registers the DAO so generic session calls on Knowledge reach it.
 */
package com.torravex.teacher.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final knowledgeDao knowledgeDao;
    private final DaoConfig config;

    public DaoSession(SQLiteDatabase db, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps each session's identity cache separate; the map must contain the
        // knowledgeDao entry that DaoMaster registers, or get returns null and the clone call
        // fails.
        this.config = daoConfigMap.get(knowledgeDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.knowledgeDao = new knowledgeDao(this.config, this);
        registerDao(Knowledge.class, this.knowledgeDao);
    }

    public knowledgeDao getKnowledgeDao() {
        return this.knowledgeDao;
    }
}
