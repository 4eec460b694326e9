package com.torravex.teacher.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends b.a.a.c_2 {
    private final knowledgeDao knowledgeDao;
    private final b.a.a.b.a_2 config;

    public DaoSession(SQLiteDatabase db, b.a.a.a.d_2 scopeType, Map<Class<? extends b.a.a.a_2<?, ?>>, b.a.a.b.a_2> daoConfigMap) {
        super(db);
        // The map must hold an entry for knowledgeDao.class, or this throws NullPointerException.
        this.config = daoConfigMap.get(knowledgeDao.class).a();
        this.config.a(scopeType);
        this.knowledgeDao = new knowledgeDao(this.config, this);
        a(Knowledge.class, this.knowledgeDao);
    }

    public knowledgeDao getKnowledgeDao() {
        return this.knowledgeDao;
    }
}
