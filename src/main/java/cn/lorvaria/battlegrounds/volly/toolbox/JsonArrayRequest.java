/*
 * A Volley GET request that turns the response body into a JSONArray. The bytes are decoded with
 * the charset named in the response headers, parsed, and wrapped in a success Response with cache
 * metadata taken from the same headers.
 */
package cn.lorvaria.battlegrounds.volly.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {


    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // The request body is null because a GET sends none.
        super(Method.GET, url, null, listener,
                errorListener);
    }

    // 从响应中解析成JSONArray
    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        Response<JSONArray> resultResponse = null;
        try {
            // 从响应中得到数据data并按响应头中的编码将它解析成字符串
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // 根据响应头解析缓存信息
            resultResponse = Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset and malformed JSON both become a ParseError, so the caller's
            // error listener gets them and no exception escapes.
            resultResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            resultResponse = Response.error(new ParseError(je));
        }
        return resultResponse;
    }
}
