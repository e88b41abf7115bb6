// Stand-in for OkGo's cookie store type (com.lzy.okgo): cookies kept per host.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

	void saveCookie(HttpUrl url, Cookie cookie);

	/** The unexpired cookies saved for the url's host. */
	List<Cookie> getCookie(HttpUrl url);

	List<Cookie> getAllCookie();
}
