/*
 * Receives a request's result: a response string or a Volley error.
 */
package cn.draritro.tools.volley;

import com.android.volley.VolleyError;

public interface IRequestCallback {
    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
