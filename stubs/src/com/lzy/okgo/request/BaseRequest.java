// Stand-in for OkGo's request base (com.lzy.okgo): builds the okhttp request, applies the cache mode
// and retries, and delivers to the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

	protected final String url;
	private Object tag;
	private String cacheKey;
	private CacheMode cacheMode;

	protected BaseRequest(String url) {
		this.url = url;
	}

	public BaseRequest tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public BaseRequest cacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
		return this;
	}

	public BaseRequest cacheMode(CacheMode cacheMode) {
		this.cacheMode = cacheMode;
		return this;
	}

	/** The request without its tag. */
	protected abstract Request.Builder build();

	/**
	 * This stub has no headers, no GET params, no onBefore or onAfter calls and only three cache
	 * modes, unlike OkGo's requests.
	 */
	public <T> void execute(final AbsCallback<T> callback) {
		final OkGo okGo = OkGo.getInstance();
		CacheMode mode = cacheMode != null ? cacheMode : okGo.getCacheMode();
		// Only text replies are cached.
		final String key = mode == CacheMode.FIRST_CACHE_THEN_REQUEST && !(callback instanceof FileCallback)
				? (cacheKey != null ? cacheKey : url) : null;
		final Call call = okGo.getOkHttpClient().newCall(build().tag(tag).build());
		if (key != null) {
			@SuppressWarnings("unchecked")
			final T cached = (T) okGo.getCache(key);
			if (cached != null) {
				OkGo.runOnUi(() -> callback.onCacheSuccess(cached, call));
			}
		}
		call.enqueue(new Callback() {
			private int retries;

			@Override
			public void onFailure(Call c, IOException e) {
				if (retries++ < okGo.getRetryCount()) {
					c.clone().enqueue(this);
				} else {
					OkGo.runOnUi(() -> callback.onError(c, null, e));
				}
			}

			@Override
			public void onResponse(Call c, Response response) {
				try {
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("HTTP " + response.code() + " " + c.request().url());
					}
					T t = callback.convertSuccess(response);
					if (key != null) {
						okGo.putCache(key, (String) t);
					}
					OkGo.runOnUi(() -> callback.onSuccess(t, c, response));
				} catch (Exception e) {
					OkGo.runOnUi(() -> callback.onError(c, response, e));
				}
			}
		});
	}
}
