/*
 * Stores and reads ContentItem rows in tb_sms. open() builds the helper and the writable handle in
 * the shared db field, and every other method uses that field, so open() must run first and
 * close() last. Inserts skip ids that are already stored, and reads turn rows back into
 * ContentItem objects through readMessages.
 */
package vn.garlavia.tuvi2015.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import vn.garlavia.tuvi2015.net.ContentItem;

public class SmsStore {
	private Context context;
	private SQLiteDatabase db;
	private SmsOpenHelper helper;
	
	public SmsStore(Context context) {
		this.context = context;
	}
	
	/**
	 * Reads from the cursor's current position to its end and builds one ContentItem per row. The
	 * cursor is left open for the caller to close.
	 */
	private List readMessages(Cursor cursor) {
		List list = new ArrayList();
		
		while (cursor.moveToNext()) {
			list.add(new ContentItem(cursor.getInt(cursor.getColumnIndex("_id")),
					  cursor.getString(cursor.getColumnIndex("category")),
					  cursor.getString(cursor.getColumnIndex("content"))));
		}

		return list;
	}
	
	/**
	 * Returns the inserted row id, or -1 when nothing was inserted.
	 */
	public long insertMessage(ContentItem item) {
		long ret = -1;
		
		// An id that is already stored is skipped, so inserting it again returns -1 and leaves the
		// existing row unchanged.
		if (!this.exists(item.getId())) {
			ContentValues value = new ContentValues();
			value.put("_id", item.getId());
			value.put("category", item.getCategory());
			value.put("content", item.getContent());
			ret = db.insert("tb_sms", null, value);
		}
		
		return ret;
	}
	
	public List findByCategory(String category) {
		Cursor cursor = db.query(true, "tb_sms", new String[] {
			"_id",
			"category",
			"content"
		}, "category = ?", new String[] {String.valueOf(category)}, null, null, "_id DESC", null);
		
		// When nothing matches, the method returns null rather than an empty list, so callers must
		// check for null.
		if (cursor == null || cursor.getCount() <= 0) {
			if (cursor != null) cursor.close();
			return null;
		} else {
			List list = readMessages(cursor);
			cursor.close();
			return list;
		}
	}	
	
	public SmsStore open() {
		// Opens database db_tuvi2015 at version 1. Passing a higher number here would run
		// onUpgrade, which drops the table.
		helper = new SmsOpenHelper(this, context, "db_tuvi2015", null, 1);
		db = helper.getWritableDatabase();
		// make sure the table exists even if the database file was already there
		helper.onCreate(db);
		
		return this;
	}
	
	public boolean exists(int id) {
		Cursor cursor = db.query(true,"tb_sms", new String[] {"_id"}, "_id = " + id, null, null, null, null, null);
		
		boolean found = !(cursor == null || cursor.getCount() <= 0);
		if (cursor != null) cursor.close();
		return found;
	}

	public int latestIdByCategory(String category) {
		Cursor cursor = db.query(true,"tb_sms", new String[] {"_id"},
				"category = ?", new String[] {String.valueOf(category)}, null, null, "_id DESC", "1");
		
		int ret = 0;
		// The limit of "1" and the _id DESC order leave only the highest id in the cursor.
		// Example: ids 5 and 9 in the category give 9, and a category with no rows gives 0.
		if (!(cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst())) {
			ret = cursor.getInt(cursor.getColumnIndex("_id"));
		}
		if (cursor != null) cursor.close();
		
		return ret;
	}
	
	public void close() {
		db.close();
	}
}
