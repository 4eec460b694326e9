/*
 * Checks whether the bundled knowledge.db is installed in the app's database folder and copies it
 * there from assets. The constructor stores that folder in a static field, so an instance must be
 * built before either method is used.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KnowledgeDbHelper {

	private Context context = null;

	private static String dbDirectory;

	public KnowledgeDbHelper(Context ctx) {
		context = ctx;
		dbDirectory = context.getDatabasePath("knowledge.db").getParent() + "/";

	}

	// 判断数据库是否存在
	public boolean isDatabaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			// Opening read-only is the existence test: a missing or unreadable file throws
			// SQLiteException and leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(dbDirectory + "knowledge.db",
					null, SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

		}
		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB == null ? false : true;
	}


	// 复制数据库到app\databases目录
	public void copyDatabase() throws IOException {
		String databaseFilenames = dbDirectory + "knowledge.db";
		File dir = new File(dbDirectory);

		// 判断此目录是否存在
		if (!dir.exists()) {
			// mkdir creates only the last folder level.
			dir.mkdir();
		}
		// Overwrites any file at this path with the asset's bytes, copied in 8 KB chunks.
		FileOutputStream os = new FileOutputStream(databaseFilenames);
		// 从assets数据库中获取输入流
		InputStream is = context.getResources().getAssets()
				.open("knowledge.db");
		// 定义一个缓冲区
		byte[] buffer = new byte[8192];
		int count = 0;
		// 从输入流中将数据读入缓冲区并且写出到数据库
		while ((count = is.read(buffer)) > 0) {
			os.write(buffer, 0, count);
			os.flush();
		}
		is.close();
		os.close();
	}
}
