/*
 * Keeps saved entries in the collect table through the one CollectDBHelper also used by
 * AddDataDao: list all, insert one, delete by aid, and look up by aid. Each method takes a handle
 * from getDataBase and gives it back to closeDataBase with the same mode, keeping the helper's
 * writer flag and reader count balanced. Reads catch every Exception and return the rows gathered
 * so far, possibly none. Writes catch SQLException and, not having marked success, roll back.
 */
package cn.lorvaria.battlegrounds.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.battlegrounds.data.CollectData;
import cn.lorvaria.battlegrounds.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectDao {
	private final Context context;
	private static CollectDao collectDao;
	/**
	 * Static and shared; because CollectDBHelper.init builds its helper once, this is the same
	 * object AddDataDao holds.
	 */
	private static CollectDBHelper openHelper;

	public CollectDao(Context context) {
		this.context = context;
		if (openHelper == null) {
			CollectDBHelper.init(context);
			openHelper = CollectDBHelper.getInstance();
		}
	}

	/**
	 * The first call creates the instance with its context; later calls return that instance and
	 * ignore their own.
	 */
	public static CollectDao getInstance(Context context) {
		if (collectDao == null) {
			collectDao = new CollectDao(context);
		}
		return collectDao;
	}
	
	@SuppressLint("NewApi")
	public List<CollectData> getCollectList() {
		List<CollectData> list = new ArrayList<CollectData>();
		try {
			SQLiteDatabase db = openHelper
					.getDataBase(CollectDBHelper.ReadDB);
			db.beginTransaction();
			// No where or order by clause, so every saved row is returned, in whatever order
			// SQLite yields them.
			String sql = "select aid, title, shorttitle, desc, pubdate, litpic, arcurl from collect ";
			Cursor cursor = db.rawQuery(sql, new String[] {});
			CollectData collectData = null;
			// Columns are found by name for each row, so the select list's order does not matter,
			// but every column read below must be listed in it.
			while (cursor.moveToNext()) {
				collectData = new CollectData();
				collectData.setAid(cursor.getInt(cursor.getColumnIndex("aid")));
				collectData.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				collectData.setShortTitle(cursor.getString(cursor
						.getColumnIndex("shorttitle")));
				collectData.setDesc(cursor.getString(cursor
						.getColumnIndex("desc")));
				collectData.setPubdate(cursor.getString(cursor
						.getColumnIndex("pubdate")));
				collectData.setLitpic(cursor.getString(cursor
						.getColumnIndex("litpic")));
				collectData.setArcurl(cursor.getString(cursor
						.getColumnIndex("arcurl")));
				list.add(collectData);
			}
			cursor.close();
			// Nothing is changed, so success here only lets endTransaction close the transaction
			// without a rollback.
			db.setTransactionSuccessful();
			db.endTransaction();
			openHelper.closeDataBase(CollectDBHelper.ReadDB, db);
		} catch (Exception e) {
			e.toString();
		}
		return list;
	}

	/**
	 * This is a plain insert on the aid primary key, so saving an aid that already exists raises a
	 * constraint error. That error is an SQLException, is caught here, and nothing is written; the
	 * transaction is still ended and the database released.
	 */
	@SuppressLint("NewApi")
	public synchronized void saveCollectData(CollectData collectData) {
		try {
			SQLiteDatabase db = openHelper
					.getDataBase(CollectDBHelper.WritDB);
			db.beginTransaction();
			try {
				db.execSQL(
						"insert into collect(aid, title, shorttitle, desc, pubdate, litpic, arcurl) values(?,?,?,?,?,?,?) ",
						new Object[] { collectData.getAid(),
								collectData.getTitle(),
								collectData.getShortTitle(),
								collectData.getDesc(), collectData.getPubdate(),
								collectData.getLitpic(), collectData.getArcurl() });
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				openHelper.closeDataBase(CollectDBHelper.WritDB, db);
			}
		} catch (SQLException e) {
			e.toString();
		}
	}
	
	/*
	 * 删除数据
	 */
	public void delete(int aid) {
		// endTransaction and closeDataBase sit in finally, so the transaction is closed and the
		// writer flag cleared even when the delete throws.
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.WritDB);
			db.beginTransaction();
			try {
				// aid is an int, so the SQL ends in a plain number, for example "delete from
				// collect where aid = 12"; a missing aid deletes nothing.
				db.execSQL("delete from collect where aid = "
						+ aid);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				openHelper.closeDataBase(CollectDBHelper.WritDB, db);
			}
		} catch (SQLException e) {
			LogUtil.error(e);
		}
	}

	/**
	 * Same read as getCollectList narrowed to one aid, the primary key, so the list is empty or
	 * holds one entry; an empty result means saveCollectData can insert that aid without a key
	 * conflict.
	 */
	public List<CollectData> queryCollectData(int aid) {
		List<CollectData> list = new ArrayList<CollectData>();
		try {
			SQLiteDatabase db = openHelper
					.getDataBase(CollectDBHelper.ReadDB);
			db.beginTransaction();
			String sql = "select aid, title, shorttitle, desc, pubdate, litpic, arcurl from collect where aid="
					+ aid;
			Cursor cursor = db.rawQuery(sql, new String[] {});
			CollectData collectData = null;
			while (cursor.moveToNext()) {
				collectData = new CollectData();
				collectData.setAid(cursor.getInt(cursor.getColumnIndex("aid")));
				collectData.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				collectData.setShortTitle(cursor.getString(cursor
						.getColumnIndex("shorttitle")));
				collectData.setDesc(cursor.getString(cursor
						.getColumnIndex("desc")));
				collectData.setPubdate(cursor.getString(cursor
						.getColumnIndex("pubdate")));
				collectData.setLitpic(cursor.getString(cursor
						.getColumnIndex("litpic")));
				collectData.setArcurl(cursor.getString(cursor
						.getColumnIndex("arcurl")));
				list.add(collectData);
			}
			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			openHelper.closeDataBase(CollectDBHelper.ReadDB, db);
		} catch (Exception e) {
			e.toString();
		}
		return list;
	}

}
