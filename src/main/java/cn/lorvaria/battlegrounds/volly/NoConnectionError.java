/*
 * An empty subclass of Volley's NetworkError that only passes an optional cause up to the parent
 * constructor.
 */
package cn.lorvaria.battlegrounds.volly;

import com.android.volley.NetworkError;

public class NoConnectionError extends NetworkError {

    public NoConnectionError(){
        super();
    }

    public NoConnectionError(Throwable throwable){
        super(throwable);
    }
}
