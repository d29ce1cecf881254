package cn.draritro.tools.volley;

import cn.draritro.tools.volley.source.VolleyError;

public interface IRequestCallback {
    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
