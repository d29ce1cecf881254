package cn.draritro.wakanda.guard;

import cn.draritro.wakanda.utils.StringUtil;

import org.json.JSONObject;

public class DefaultParse extends Parse {

    @Override
    public JSONObject onParse(String result) {
        return StringUtil.stringToJSONObject(result);
    }
}
