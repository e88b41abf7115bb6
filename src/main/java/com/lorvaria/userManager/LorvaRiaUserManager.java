/*
 * Keeps the logged-in user's uid and name in a private SharedPreferences file named lorvaria_user,
 * behind one shared instance that getInstance creates lazily under a lock. login writes both keys,
 * isLogin checks only for the uid key, getUserName falls back to an empty string, and loginout
 * clears the whole file.
 */
package com.lorvaria.userManager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户的记录，保存在SharedPreferences里
 */
public class LorvaRiaUserManager {

	private static LorvaRiaUserManager instance;

	private final Application application;
	private final SharedPreferences sp;

	private LorvaRiaUserManager(Application application) {
		this.application = application;
		sp = application.getSharedPreferences("lorvaria_user", Context.MODE_PRIVATE);
	}

	public static synchronized LorvaRiaUserManager getInstance(Application application) {
		// A different Application object replaces the instance, so the prefs belong to whichever
		// Application was passed in last.
		if (instance == null || instance.application != application) {
			instance = new LorvaRiaUserManager(application);
		}
		return instance;
	}

	/** 记录登录的用户 */
	public void login(String uid, String userName) {
		// apply updates the in-memory prefs at once and writes to disk in the background, so
		// isLogin sees the uid straight away.
		sp.edit().putString("uid", uid).putString("username", userName).apply();
	}

	public boolean isLogin() {
		return sp.contains("uid");
	}

	public String getUserName() {
		return sp.getString("username", "");
	}

	public void loginout() {
		sp.edit().clear().apply();
	}
}
