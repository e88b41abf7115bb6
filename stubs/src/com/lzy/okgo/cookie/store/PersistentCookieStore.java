// Stand-in for OkGo's PersistentCookieStore (com.lzy.okgo): cookies per host, kept in the
// SharedPreferences of OkGo's application.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {

	/** Each entry: key "host|name@domain/path", value "domain Set-Cookie-line". */
	private final SharedPreferences prefs;

	public PersistentCookieStore() {
		prefs = OkGo.getInstance().getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
	}

	@Override
	public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
		String key = url.host() + "|" + cookie.name() + "@" + cookie.domain() + cookie.path();
		prefs.edit().putString(key, cookie.domain() + " " + cookie).apply();
	}

	@Override
	public synchronized List<Cookie> getCookie(HttpUrl url) {
		return load(url.host() + "|");
	}

	@Override
	public synchronized List<Cookie> getAllCookie() {
		return load("");
	}

	private List<Cookie> load(String prefix) {
		List<Cookie> list = new ArrayList<>();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			String value = (String) e.getValue();
			int sp = value.indexOf(' ');
			Cookie cookie = Cookie.parse(HttpUrl.parse("http://" + value.substring(0, sp) + "/"), value.substring(sp + 1));
			// Expired entries are skipped but stay stored, unlike OkGo's store, which removes them
			// when loading.
			if (e.getKey().startsWith(prefix) && cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
				list.add(cookie);
			}
		}
		return list;
	}
}
