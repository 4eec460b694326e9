/*
 * Maps Knowledge objects to the KNOWLEDGE table, keyed by the text ID column. DaoMaster calls the
 * static createTable and dropTable, greenDAO reads rows through readKey and readEntity starting at
 * a cursor offset, and writes rows through bindValues, which binds all thirteen columns in
 * declaration order. Properties gives each column its ordinal and name for queries.
 */
package com.torravex.teacher.greendao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * Column order in createTable, offsets in readEntity and ordinals in Properties must stay aligned.
 */
public class knowledgeDao extends AbstractDao<Knowledge, String> {
    public static final String TABLENAME = "KNOWLEDGE";

    /**
     * Each ordinal equals the column's position in createTable and the offset readEntity uses;
     * only id is flagged as primary key.
     */
    public static class Properties {
        public static final Property id = new Property(0, String.class, "id", true, "ID");
        public static final Property name = new Property(1, String.class, "name", false, "NAME");
        public static final Property parentId = new Property(2, String.class, "parent_id", false, "PARENT_ID");
        public static final Property nodePath = new Property(3, String.class, "nodePath", false, "NODE_PATH");
        public static final Property subject = new Property(4, int.class, "subject", false, "SUBJECT");
        public static final Property importance = new Property(5, Integer.class, "importance", false, "IMPORTANCE");
        public static final Property difficulty = new Property(6, Integer.class, "difficulty", false, "DIFFICULTY");
        public static final Property description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public static final Property isUsable = new Property(8, Boolean.class, "is_usable", false, "IS_USABLE");
        public static final Property displayOrder = new Property(9, Float.class, "display_order", false, "DISPLAY_ORDER");
        public static final Property modifyTime = new Property(10, Date.class, "modify_time", false, "MODIFY_TIME");
        public static final Property creationTime = new Property(11, Date.class, "creation_time", false, "CREATION_TIME");
        public static final Property hasChild = new Property(12, boolean.class, "has_child", false, "HAS_CHILD");
    }

    public knowledgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "KNOWLEDGE" (...), false
        // yields plain CREATE TABLE, which makes execSQL throw when the table already exists.
        String str = ifNotExists ? "IF NOT EXISTS " : "";

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(str);
        sb.append("\"KNOWLEDGE\" (");
        // A TEXT primary key means rows are found by this string, not by SQLite's rowid.
        sb.append("\"ID\" TEXT PRIMARY KEY NOT NULL ,");
        sb.append("\"NAME\" TEXT NOT NULL ,");
        sb.append("\"PARENT_ID\" TEXT,");
        sb.append("\"NODE_PATH\" TEXT,");
        sb.append("\"SUBJECT\" INTEGER NOT NULL ,");
        sb.append("\"IMPORTANCE\" INTEGER,");
        sb.append("\"DIFFICULTY\" INTEGER,");
        sb.append("\"DESCRIPTION\" TEXT,");
        // Booleans are kept as INTEGER 0 or 1 and the order as REAL, since SQLite has no boolean
        // column type.
        sb.append("\"IS_USABLE\" INTEGER,");
        sb.append("\"DISPLAY_ORDER\" REAL,");
        // Dates are INTEGER epoch milliseconds and NOT NULL, so every stored row carries both
        // times.
        sb.append("\"MODIFY_TIME\" INTEGER NOT NULL ,");
        sb.append("\"CREATION_TIME\" INTEGER NOT NULL ,");
        sb.append("\"HAS_CHILD\" INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        // Example: ifExists true gives DROP TABLE IF EXISTS "KNOWLEDGE", which succeeds even when
        // the table is absent.
        sb.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"KNOWLEDGE\"");
        db.execSQL(sb.toString());
    }

    public String readKey(Cursor cursor, int offset) {
        // Column offset + 0 is ID; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Fields are read at offset + ordinal, so with offset 0 columns 0 to 12 fill the constructor
     * in order; NAME, SUBJECT, both dates and HAS_CHILD skip the null check because their columns
     * are NOT NULL, and a stored 1 in IS_USABLE or HAS_CHILD becomes true.
     */
    public Knowledge readEntity(Cursor cursor, int offset) {
        return new Knowledge(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : Integer.valueOf(cursor.getInt(offset + 5)),
                cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : Boolean.valueOf(cursor.getShort(offset + 8) != 0),
                cursor.isNull(offset + 9) ? null : Float.valueOf(cursor.getFloat(offset + 9)),
                new Date(cursor.getLong(offset + 10)),
                new Date(cursor.getLong(offset + 11)),
                cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected void readEntity(Cursor cursor, Knowledge entity, int offset) {
        // Fills an existing instance by building a fresh one and copying every field, so a new
        // column must be added both here and in the constructor read above.
        Knowledge read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.name = read.name;
        entity.parentId = read.parentId;
        entity.nodePath = read.nodePath;
        entity.subject = read.subject;
        entity.importance = read.importance;
        entity.difficulty = read.difficulty;
        entity.description = read.description;
        entity.usable = read.usable;
        entity.displayOrder = read.displayOrder;
        entity.modifyTime = read.modifyTime;
        entity.creationTime = read.creationTime;
        entity.hasChild = read.hasChild;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Knowledge entity) {
        // Clearing first keeps a reused statement from carrying values bound for the previous
        // entity.
        stmt.clearBindings();
        // Same order as the columns in createTable; null, numbers and booleans are bound by type.
        Object[] values = {entity.id, entity.name, entity.parentId, entity.nodePath, entity.subject, entity.importance,
                entity.difficulty, entity.description, entity.usable, entity.displayOrder, entity.modifyTime.getTime(),
                entity.creationTime.getTime(), entity.hasChild};
        // SQL parameters are 1-based: values[0], the id, goes to ?1 and values[12], hasChild, to
        // ?13, where true binds as 1.
        for (int i = 0; i < values.length; i++) {
            DatabaseUtils.bindObjectToProgram(stmt, i + 1, values[i]);
        }
    }

    @Override
    protected String getKey(Knowledge entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    /**
     * Returns the id unchanged, so inserting never alters the entity.
     */
    @Override
    protected String updateKeyAfterInsert(Knowledge entity, long rowId) {
        // The key is the ID text column, not the row id.
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
