/*
 * A VolleyError subclass that either carries the NetworkResponse that produced it or is created
 * with no details.
 */
package cn.lorvaria.battlegrounds.volly;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ServerError() {
    }
}
