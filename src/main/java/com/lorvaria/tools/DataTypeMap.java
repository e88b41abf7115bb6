/*
 * Holds process-wide constants and shared static state: server base URLs, a signed URL builder,
 * groups of int codes for pages, tabs, list types, categories and download and unzip states, a
 * download directory, a launch timestamp and a lookup of manifest meta-data. The int groups reuse
 * overlapping values, so a code only means something together with its group. NetAddress builds
 * most of its request URLs from the base strings kept here. All static fields are initialised when
 * the class is first loaded and are shared by every caller.
 */
package com.lorvaria.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataTypeMap {

	public static String keyvalue = "YOUR_SIGN_KEY";

	/**
	 * Seconds since the epoch, set once in the static block when the class is first loaded, so
	 * unlike Linghao, which reads the clock on each call, this value does not advance while the
	 * process runs.
	 */
	public static long time;

	public static String ACTION = "cn.lorvaria.down";

	/**
	 * Built once at class load from the primary external storage directory plus a fixed subfolder;
	 * it ends with a slash so file names can be appended directly.
	 */
	public static String downPath = Environment
			.getExternalStorageDirectory().toString()+"/gamedogmarket/gamed/";
	static{
		time = System.currentTimeMillis()/1000;
	}

	/**
	 * Shared by every caller in the process; any adapter added here stays referenced until it is
	 * removed.
	 */
	public static List<BaseAdapter> adapterlist=new ArrayList<BaseAdapter>();

	public static class NetHeadURL {

		/**
		 * Ends with '?', so callers append a query such as "m=apizhushou&a=cardbox" directly;
		 * getNewFullUrl and getSearchGiftFullUrl in NetAddress build on it.
		 */
		public final static String NEW_HEAD_URL(){
				return "http://ka.portal.example/index.php?";
		}
		
		/**
		 * Base used by NetAddress.getFullUrl; it also ends with '?' so funCode follows without a
		 * separator.
		 */
		public static final String HEAD_URL = "http://zhushouapi.portal.example/index.php?";

		/** 领号地址，sign = md5(md5(linghao + time) + prisignid) */
		public final static String Linghao(){
			// The same seconds value feeds both the sign and the time parameter, e.g. at
			// 1700000000123 ms both use 1700000000, so the two always agree within one URL.
			long time=System.currentTimeMillis()/1000;
			String sign=Md5Tool.md5(Md5Tool.md5(Md5Tool.linghao()+time)+Md5Tool.getprisignid());
			// The trailing '&' lets callers append further key=value pairs without adding a
			// separator.
			return "http://ka.portal.example/index.php?"+"m=apizhushou&a=linghao&sign="+sign+"&time="+time+"&";
		};

		
		public static final String HEAD_URLDown = "http://zhushouapi.portal.example/index.php?";

		public static final String PASS_URL = "http://pass.portal.example/index.php?m=api5&a=reg";

		public final static String NEW_PASS = "http://pass.portal.example";

		public static final String NEW_BBS = "http://bbs.portal.example/member.php?";

		public static final String NEW_URL = "http://pass.portal.example/index.php?m=api5&a=login&type=3";

		public static final String  BindPhone="http://pass.portal.example/index.php?m=api5&a=resetMobile";

	    public static final String SEND_MESSAGE="http://pass.portal.example/index.php?m=api5&a=sendSms";
	
		public static final String ResCode="http://pass.portal.example/index.php?m=api5&a=resetPassword";
		
	}

	/**
	 * Non-static inner class holding only compile-time constants, read as
	 * DataTypeMap.PageType.HOME_PAGE and so on; values run consecutively from 0 to 10.
	 */
	public class PageType {
		public final static int DEFAULT=0;
	
		public final static int HOME_PAGE=1;
		
		public final static int SINGLE_GAME_PAGE=2;
		
		public final static int ONLINE_GAME_PAGE=3;
		
		public final static int NECESSARY_PAGE=4;
		
		public final static int MANAGE_PAGE=5;
		
		public final static int HOME_PAGE_COLLECTION=6;
		
		public final static int CARD_PAGE=7;
		
		public final static int NEWS_PAGE=8;
		
		public final static int GONGLUE_PAGE=9;
		
		public final static int GIFT_PAGE=10;
		
		
	}

	public class TabBtnType {

		public final static int DEFAULT = 0;

		public final static int RECOMMEND_BTN = 1;

		public final static int NEWEST_BTN = 2;

		public final static int RANKING_BTN = 3;

		public final static int ClASSES_BTN = 4;
		
		public final static int MYLOAD=5;
		
		public final static int LOADMANAGE=6;
		
		public final static int HOME_PAGE_RECOMMEND_BTN=7;
		
		public final static int HOME_PAGE_COLLECTION_BTN=8;
		

	}
	
	/**
	 * Starts at 5, not 0, so its values 5 to 8 coincide with TabBtnType's MYLOAD through
	 * HOME_PAGE_COLLECTION_BTN; a value only identifies a button within its own group.
	 */
	public class AppTabBtnType{
		
		public final static int DEFAULT=5;
		
		public final static int APP_EXPLAIN_BTN=6;
		
		public final static int APP_COMMENT_BTN=7;
		
		public final static int APP_LIKE_BTN=8;
		
	}
	
	public class PageDataType {
		
		public final static int DEFAULT=0;
		
		public final static int HOME_LIST=1;
		
		public final static int GAME_LIST_BY_TYPE=2;
		
		public final static int GAME_LIST_BY_CLASS=3;
		
		public final static int ESSENTIAL_LIST=4;
		
		public final static int MANAGE_LIST=5;

	}

	public class GameListType {

		public final static int DEFAULT = 0;

		public final static int SINGLE_GAME_RECOMMEND = 1;

		public final static int SINGLE_GAME_NEWEST = 2;

		public final static int SINGLE_GAME_RANKING = 3;

		public final static int ONLINE_GAME_RECOMMEND = 4;

		public final static int ONLINE_GAME_NEWEST = 5;

		public final static int ONLINE_GAME_RANKING = 6;

	}

	/**
	 * Ids are neither consecutive nor sorted (SOFT_ANQUANSHADU is 177 yet listed after 179), so
	 * each one is meaningful only by exact equality, never by range.
	 */
	public class GameListClass {

		public final static int DEFAULT = 0;

		public final static int SINGLE_GAME_ClASS_juese = 161;

		public final static int SINGLE_GAME_ClASS_dongzuo = 162;

		public final static int SINGLE_GAME_ClASS_maoxian = 163;

		public final static int SINGLE_GAME_ClASS_tiyu = 164;

		public final static int SINGLE_GAME_ClASS_yizhi = 165;

		public final static int SINGLE_GAME_ClASS_qipai = 166;

		public final static int SINGLE_GAME_ClASS_moni = 167;

		public final static int SINGLE_GAME_ClASS_celue = 168;

		public final static int SINGLE_GAME_ClASS_yangcheng = 169;

		public final static int SINGLE_GAME_ClASS_sheji = 266;

		public final static int SINGLE_GAME_ClASS_gedou = 267;

		public final static int SINGLE_GAME_ClASS_feixing = 268;

		public final static int SINGLE_GAME_ClASS_jingzheng = 269;

		public final static int SINGLE_GAME_ClASS_yinyue = 270;

		public final static int SINGLE_GAME_ClASS_qita = 271;

		public final static int ONLINE_GAME_CLASS_JUESE = 571;

		public final static int ONLINE_GAME_CLASS_MONI = 576;

		public final static int ONLINE_GAME_CLASS_JISHI = 520;

		public final static int ONLINE_GAME_ClASS_huihe = 521;

		public final static int ONLINE_GAME_ClASS_celue = 522;

		public final static int ONLINE_GAME_ClASS_xiuxian = 523;

		public final static int ONLINE_GAME_CLASS_YANGCHENG = 525;

		public final static int SOFT_WANGLUORUANJIAN = 170;

		public final static int SOFT_TONGXUNZENGQIANG = 172;

		public final static int SOFT_XITONGGONGJU = 173;

		public final static int SOFT_TUSHUGUANLI = 174;

		public final static int SOFT_XUEXIBANGZHU = 175;

		public final static int SOFT_SHENGHUOYINGYONG = 178;

		public final static int SOFT_LIAOTIANRUANJIAN = 179;

		public final static int SOFT_ANQUANSHADU = 177;

		public final static int SOFT_XINXIZENGQIANG = 526;

		public final static int SOFT_WENJIANGUANLI = 527;

		public final static int SOFT_YINYUEXIANGGUAN = 528;

		public final static int SOFT_DIANYINGXIANGGUAN = 529;

		public final static int SOFT_TUXINGXIANGGUAN = 530;

		public final static int SOFT_SHIJIANRICHENG = 531;

		public final static int SOFT_YOUXIGONGJU = 1093;

		public final static int SOFT_QITARUANJIAN = 582;

	}

	/**
	 * Values jump from 3 to 16 and 99, so states are told apart by equality rather than by
	 * ordering.
	 */
	public class DownMissionState {

		public final static int DEFAULT = 0;

		public final static int ING = 1;

		public final static int PAUSE = 2;

		public final static int Installing = 3;

		public final static int  PREDOWN=16;

		public final static int WAITING = 99;

	}

	public class UnzipState {

		public final static int DEFAULT = 0;

		public final static int UN = 1;

	}

	/**
	 * 返回应用程序在清单文件中配置的Value
	 */
	public static String getMetaValue(Context context, String metaKey) {
		String value = null;
		// A null context or key returns null at once, without querying the package manager.
		if (context == null || metaKey == null) {
			return value;
		}
		try {
			// The GET_META_DATA flag is needed here; without it the returned ApplicationInfo
			// leaves metaData null.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if ((appInfo != null) && (appInfo.metaData != null)) {
				// Bundle.getString returns null when the entry is not a String, e.g. a manifest
				// value of 123 is stored as an Integer and yields null here.
				value = appInfo.metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, the error is only logged and null is
			// returned.
			e.printStackTrace();
		}
		return value;
	}

    public static String signid="YOUR_SIGN_ID";
}
