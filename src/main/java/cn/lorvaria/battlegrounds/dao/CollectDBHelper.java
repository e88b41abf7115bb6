/*
 * Singleton SQLiteOpenHelper for one database file holding the adverdata and collect tables,
 * created at version 1; getInstance returns null until init has run, and both DAOs call init.
 * getDataBase and closeDataBase form a simple gate. Taking WritDB sets a writer flag; taking
 * ReadDB sleeps in 100 ms steps while that flag is set and then counts a reader. Each handle must
 * be given back with the mode it was taken with.
 */
package cn.lorvaria.battlegrounds.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollectDBHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	private static final String DBNAME = "rhythmmasterassist.db";
	private volatile boolean isLockByExec = false;
	private int isLockByQuery = 0;

	public byte[] getConnKey = new byte[0];

	public byte[] closeConnKey = new byte[0];
	public final static int ReadDB = 1; // 读数据
	public final static int WritDB = 2; // 写数据
	private static CollectDBHelper helper;

	private CollectDBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	public static void init(Context context) {
		if (helper == null) {
			helper = new CollectDBHelper(context);
		}
	}

	public static CollectDBHelper getInstance() {
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		String sql = "CREATE TABLE IF NOT EXISTS adverdata (aid integer primary key , url varchar(200), litpic varchar(200),"
				+ " name varchar(100), token varchar(100),status integer)";
		String sql2 = "CREATE TABLE IF NOT EXISTS collect (aid integer primary key , title varchar(100),"
				+ " shorttitle varchar(100), desc varchar(100), pubdate varchar(100), litpic varchar(100), arcurl varchar(100))";
		db.execSQL(sql);
		db.execSQL(sql2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase getDataBase(int mode) {
		synchronized (getConnKey) {
			SQLiteDatabase db = null;
			switch (mode) {
			case ReadDB:
				// The wait holds getConnKey, stalling other getDataBase callers, but closeDataBase
				// locks closeConnKey, so a writer can still clear the flag; volatile makes that
				// change visible here.
				while (isLockByExec) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
				isLockByQuery++;
				db = super.getReadableDatabase();
				break;
			case WritDB:
				isLockByExec = true;
				db = super.getWritableDatabase();
				break;
			}
			getConnKey.notifyAll();
			return db;
		}
	}

	// 关闭Connection
	public void closeDataBase(int mode, SQLiteDatabase db) {
		synchronized (closeConnKey) {
			switch (mode) {
			case ReadDB:
				isLockByQuery--;
				break;
			case WritDB:
				isLockByExec = false;
				break;
			}
			closeConnKey.notifyAll();
		}
	}

	@Override
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

}
