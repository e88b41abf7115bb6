/*
 * Reports whether the device's SDK level is at least the given API level.
 */
package cn.lorvaria.battlegrounds.util;

import android.os.Build;

public class APIUtil {

	/**
	 * 判断系统SDK版本
	 */
	public static boolean isSupport(int apiNo) {
		return Build.VERSION.SDK_INT >= apiNo;
	}
}
