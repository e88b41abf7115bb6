/*
 * Reads and writes adverdata rows, and reads collect rows by aid, through the one CollectDBHelper
 * also used by CollectDao. Each method takes a handle from getDataBase with ReadDB or WritDB and
 * works inside a transaction. It then returns the handle to closeDataBase with the same mode so
 * the helper's reader count and writer flag are restored. Reads catch every Exception and return
 * the rows gathered so far, possibly none; writes catch SQLException.
 */
package cn.lorvaria.battlegrounds.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.battlegrounds.data.CollectData;
import cn.lorvaria.battlegrounds.data.GGData;
import cn.lorvaria.battlegrounds.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddDataDao {
	private final Context context;
	private static AddDataDao addDataDao;
	/**
	 * Static and shared by all instances; CollectDBHelper.init builds its helper only once, so
	 * this is the same object CollectDao holds.
	 */
	private static CollectDBHelper openHelper;

	public AddDataDao(Context context) {
		this.context = context;
		if (openHelper == null) {
			CollectDBHelper.init(context);
			openHelper = CollectDBHelper.getInstance();
		}
	}

	/**
	 * The first call creates the instance; later calls return it and ignore their context.
	 */
	public static AddDataDao getInstance(Context context) {
		if (addDataDao == null) {
			addDataDao = new AddDataDao(context);
		}
		return addDataDao;
	}

	@SuppressLint("NewApi")
	public List<GGData> getCollectList(String url) {
		List<GGData> list = new ArrayList<GGData>();
		try {
			SQLiteDatabase db = openHelper
					.getDataBase(CollectDBHelper.ReadDB);
			db.beginTransaction();
			// Despite the parameter name, the value is matched against litpic, bound as a ?
			// argument; litpic is not a key, so several rows can match.
			String sql = "select aid, url, litpic, name, token,status from adverdata where litpic=?";
			Cursor cursor = db.rawQuery(sql, new String[] { url });
			GGData adverData = null;
			while (cursor.moveToNext()) {
				adverData = new GGData();
				adverData.setAid(cursor.getInt(cursor.getColumnIndex("aid")));
				adverData.setUrl(cursor.getString(cursor
						.getColumnIndex("url")));
				adverData.setLitpic(cursor.getString(cursor
						.getColumnIndex("litpic")));
				adverData
						.setName(cursor.getString(cursor.getColumnIndex("name")));
				adverData.setToken(cursor.getString(cursor
						.getColumnIndex("token")));
				adverData.setStatus(cursor.getInt(cursor
						.getColumnIndex("status")));
				list.add(adverData);
			}
			cursor.close();
			// Marking success lets endTransaction commit instead of rolling back; the read changes
			// nothing, so this only closes the transaction.
			db.setTransactionSuccessful();
			db.endTransaction();
			openHelper.closeDataBase(CollectDBHelper.ReadDB, db);
		} catch (Exception e) {
			e.toString();
		}
		return list;
	}

	/**
	 * replace into removes any existing row with the same aid primary key before inserting, so
	 * saving an aid twice overwrites the first row. The status argument is stored instead of the
	 * one held by adverData. The finally block ends the transaction and clears the writer flag
	 * even when the statement throws.
	 */
	@SuppressLint("NewApi")
	public synchronized void saveAdverData(GGData adverData, int status) {
		try {
			SQLiteDatabase db = openHelper
					.getDataBase(CollectDBHelper.WritDB);
			db.beginTransaction();
			try {
				db.execSQL(
						"replace into adverdata(aid, url, litpic, name, token,status) values(?,?,?,?,?,?) ",
						new Object[] { adverData.getAid(), adverData.getUrl(),
								adverData.getLitpic(), adverData.getName(),
								adverData.getToken(), status });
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
		// writer flag cleared even when the delete throws. Errors are logged, not rethrown.
		try {
			SQLiteDatabase db = openHelper.getDataBase(CollectDBHelper.WritDB);
			db.beginTransaction();
			try {
				// aid is an int, so the SQL always ends in a plain number; an aid with no row
				// deletes nothing without error.
				db.execSQL("delete from adverdata where aid = " + aid);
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
	 * Reads the collect table, not adverdata; aid is that table's primary key, so the list holds
	 * zero or one entry, for example for "where aid=7".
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
