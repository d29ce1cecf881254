package cn.draritro.wakanda.guard.entity;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.Wakanda;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Global  extends BaseEntity {
    @Override
    public void filter(JSONObject jsonObject) throws JSONException {
        super.filter(jsonObject);

        if(jsonObject.has("global")) {
            JSONObject obj = jsonObject.optJSONObject("global");
            if(obj.has("domains")) {
                JSONArray array = obj.optJSONArray("domains");
                if(array != null && array.length() > 0){
                    for(int i = 0; i < array.length(); i++){
                        String ds = (String) array.get(i);
                        JLog.d(this, "Wakanda","global ds : " + ds);
                        if(Wakanda.getInstance().getDebug()){
                            getDomains().add("http://" + ds + "/a.gif");
                        } else {
                            getDomains().add("https://" + ds + "/a.gif");
                        }
                    }
                }
            }

            if(obj.has("ip2area")) {
                JSONObject ip2area = obj.optJSONObject("ip2area");
                if(ip2area != null){
                    Iterator<String> iterator = ip2area.keys();
                    while (iterator.hasNext()){
                        String key = iterator.next();
                        String value = (String) ip2area.get(key);
                        JLog.d(this, "Wakanda",
                                "key : " + key + "; value : " + value);
                        if(((value.contains(systemLanguage) || value.equals(systemLanguage))
                                && value.contains(timezone)) || value.equals(timezone)){
                            if(Wakanda.getInstance().getDebug()){
                                getIp2area().add("http://" + key + "/a.gif");
                            } else {
                                getIp2area().add("https://" + key + "/a.gif");
                            }
                        }
                    }
                }
            }
        }
    }
}
