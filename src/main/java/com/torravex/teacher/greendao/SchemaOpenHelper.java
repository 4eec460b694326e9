/*
 * Base open helper pinned to schema version 1 whose onCreate builds every table; subclasses must
 * supply onUpgrade.
 */
package com.torravex.teacher.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class SchemaOpenHelper extends SQLiteOpenHelper {
    public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        // onCreate runs only for a newly created database, so no IF NOT EXISTS guard is requested.
        DaoMaster.createAllTables(db, false);
    }
}
