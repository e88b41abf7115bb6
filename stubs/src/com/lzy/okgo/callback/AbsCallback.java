// Stand-in for OkGo's callback base (com.lzy.okgo): turns a reply into T; called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

	/** Reads the reply body; runs on the network thread. */
	public abstract T convertSuccess(Response response) throws Exception;

	public abstract void onSuccess(T t, Call call, Response response);

	public void onCacheSuccess(T t, Call call) {
	}

	public void onError(Call call, Response response, Exception e) {
	}
}
