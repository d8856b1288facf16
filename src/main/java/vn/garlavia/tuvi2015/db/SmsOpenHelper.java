/*
 * Keeps one table, tb_sms, with an integer primary key _id and text columns category and content.
 * Any version change drops the table and creates it again. SmsStore also calls onCreate directly,
 * and the IF NOT EXISTS clause makes that second call harmless.
 */
package vn.garlavia.tuvi2015.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import vn.garlavia.tuvi2015.net.Logger;

class SmsOpenHelper extends SQLiteOpenHelper {
	final SmsStore store;
	
	public SmsOpenHelper(SmsStore store, Context context, String name,
			                 SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		
		this.store = store;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE IF NOT EXISTS tb_sms (");
			sb.append("_id\t\t\t\tINTEGER PRIMARY KEY,");
			sb.append("category\t\t\tTEXT,");
			sb.append("content\t\t\tTEXT");			
			sb.append(");");
			
			db.execSQL(sb.toString());
		} catch (SQLException e) {
			// A failed CREATE is only logged, so the caller goes on with whatever table state is
			// already there.
			Logger.log("error create database: " + e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored row is lost on upgrade; nothing is migrated.
		db.execSQL("DROP TABLE IF EXISTS tb_sms;");
		
		this.onCreate(db);
	}
}
