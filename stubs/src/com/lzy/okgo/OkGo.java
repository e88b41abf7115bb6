// Stand-in for the OkGo HTTP library (com.lzy.okgo): a small replacement over okhttp3 with only what
// cn.lorvaria.utils.Httputils calls.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

	private static final OkGo INSTANCE = new OkGo();

	private Application context;
	private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
	private OkHttpClient client;
	private CookieJarImpl cookieJar;
	private CacheMode cacheMode = CacheMode.NO_CACHE;
	private long cacheTime = -1;
	private int retryCount;
	private Logger log;
	private Level logLevel;

	public static void init(Application app) {
		INSTANCE.context = app;
	}

	public static OkGo getInstance() {
		return INSTANCE;
	}

	public static GetRequest get(String url) {
		return new GetRequest(url);
	}

	public static PostRequest post(String url) {
		return new PostRequest(url);
	}

	public Context getContext() {
		return context;
	}

	private OkGo() {
		// Unless the setters are called, okhttp's default timeouts of 10 s apply, unlike OkGo,
		// whose client starts at 60 s for each.
		builder.addInterceptor(chain -> {
			Request r = chain.request();
			Response res = chain.proceed(r);
			if (log != null) {
				log.log(logLevel, r.method() + " " + r.url() + " -> " + res.code());
			}
			return res;
		});
	}

	/** Logs each request and its reply code under the given tag. */
	public OkGo debug(String tag, Level level, boolean isLogException) {
		// isLogException is ignored here, and only the method, URL and reply code are logged,
		// unlike OkGo, which logs headers and bodies through an HTTP logging interceptor.
		log = Logger.getLogger(tag);
		logLevel = level;
		return this;
	}

	public OkGo setConnectTimeout(long ms) {
		builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
		client = null;
		return this;
	}

	public OkGo setReadTimeOut(long ms) {
		builder.readTimeout(ms, TimeUnit.MILLISECONDS);
		client = null;
		return this;
	}

	public OkGo setWriteTimeOut(long ms) {
		builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
		client = null;
		return this;
	}

	public OkGo setCacheMode(CacheMode mode) {
		cacheMode = mode;
		return this;
	}

	public CacheMode getCacheMode() {
		return cacheMode;
	}

	/** Milliseconds a cached reply stays valid; -1 never expires. */
	public OkGo setCacheTime(long ms) {
		cacheTime = ms;
		return this;
	}

	/** How many times a request that failed with an IOException is sent again. */
	public OkGo setRetryCount(int count) {
		retryCount = count;
		return this;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public OkGo setCookieStore(CookieStore store) {
		cookieJar = new CookieJarImpl(store);
		builder.cookieJar(cookieJar);
		client = null;
		return this;
	}

	public CookieJarImpl getCookieJar() {
		return cookieJar;
	}

	public synchronized OkHttpClient getOkHttpClient() {
		if (client == null) {
			client = builder.build();
		}
		return client;
	}

	/** The cached reply under key, or null when there is none or it expired. */
	public String getCache(String key) {
		// This stub caches replies in SharedPreferences, unlike OkGo, which keeps them in a
		// database.
		SharedPreferences sp = cachePrefs();
		long age = System.currentTimeMillis() - sp.getLong(key + "@time", 0);
		return cacheTime >= 0 && age > cacheTime ? null : sp.getString(key, null);
	}

	public void putCache(String key, String value) {
		cachePrefs().edit().putString(key, value).putLong(key + "@time", System.currentTimeMillis()).apply();
	}

	private SharedPreferences cachePrefs() {
		return context.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
	}

	/** Runs r on the main thread. */
	public static void runOnUi(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
