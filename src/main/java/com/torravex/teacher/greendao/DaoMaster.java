/*
 * Entry point to a version-1 greenDAO schema holding one table, KNOWLEDGE: static helpers create
 * or drop it, the constructor registers its DAO, and both newSession overloads build a DaoSession
 * from that registration.
 */
package com.torravex.teacher.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        knowledgeDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        knowledgeDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        registerDaoClass(knowledgeDao.class);
    }

    public DaoSession newSession() {
        // Defaults to a session-scoped identity cache, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }
}
