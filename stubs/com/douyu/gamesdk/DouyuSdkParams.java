// Stand-in for the Douyu game SDK, which can't be had here: only what DouyuChannel calls.
package com.douyu.gamesdk;

import java.util.LinkedHashMap;

public class DouyuSdkParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    public DouyuSdkParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** 形如 {sid=...} */
    @Override
    public String toString() {
        return params.toString();
    }
}
