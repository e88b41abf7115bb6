// Stand-in for OkGo's cache modes (com.lzy.okgo): the ones Httputils uses.
package com.lzy.okgo.cache;

public enum CacheMode {
	/** A plain request. */
	DEFAULT,
	/** A plain request; nothing is read from or written to the cache. */
	NO_CACHE,
	/** The cached reply first (onCacheSuccess), then the request, whose reply is cached. */
	FIRST_CACHE_THEN_REQUEST
}
