/*
 * Open helper whose upgrade path discards data: a schema version change drops every table and
 * recreates them through onCreate, so stored knowledge rows are lost.
 */
package com.torravex.teacher.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DevOpenHelper extends SchemaOpenHelper {
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        DaoMaster.dropAllTables(db, true);
        // Recreating right after the drop leaves the database with empty tables rather than none.
        onCreate(db);
    }
}
