package cn.lorvaria.battlegrounds.volly;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }


    public interface ErrorListener {
        public void onErrorResponse(VolleyError error);
    }


    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }


    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(error);
    }


    /** True if this response was a soft-expired one and a second one MAY be coming. */
    public boolean intermediate = false;

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache metadata for this response, or null in the case of error. */
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null in the case of success. */
    public final VolleyError error;


    /** Whether or not this response is considered successful. */
    public boolean isSuccess() {
        return error == null;
    }


    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
