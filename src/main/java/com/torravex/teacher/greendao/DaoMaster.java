package com.torravex.teacher.greendao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema covers only the KNOWLEDGE table; a new entity needs lines in both createAllTables and
 * dropAllTables.
 */
public class DaoMaster extends b.a.a.b_2 {
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        knowledgeDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        knowledgeDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        a(knowledgeDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(this.a, b.a.a.a.d_2.Session, this.c);
    }
}
