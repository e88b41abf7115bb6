// Stand-in for OkGo's GetRequest (com.lzy.okgo).
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {

	public GetRequest(String url) {
		super(url);
	}

	@Override
	protected Request.Builder build() {
		return new Request.Builder().url(url);
	}
}
