// Stand-in for OkGo's PostRequest (com.lzy.okgo): the params go as a form body.
package com.lzy.okgo.request;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest {

	private final FormBody.Builder form = new FormBody.Builder();

	public PostRequest(String url) {
		super(url);
	}

	public PostRequest params(HashMap<?, ?> params) {
		for (Map.Entry<?, ?> e : params.entrySet()) {
			form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		return this;
	}

	@Override
	protected Request.Builder build() {
		return new Request.Builder().url(url).post(form.build());
	}
}
