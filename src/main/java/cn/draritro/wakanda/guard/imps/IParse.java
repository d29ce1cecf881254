package cn.draritro.wakanda.guard.imps;

import org.json.JSONObject;

public interface IParse {

    JSONObject onParse(String result);
}
