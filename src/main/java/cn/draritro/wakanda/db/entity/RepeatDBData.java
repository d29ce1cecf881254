/*
 * Plain record of one repeat-table row: id, endpoint, aesKey, pn, JSON payload and time.
 */
package cn.draritro.wakanda.db.entity;

import cn.draritro.wakanda.db.imps.IData;

import org.json.JSONObject;

public class RepeatDBData implements IData {
    /**
     * The argument order differs from the field order: aesKey and pn come before data.
     */
    public RepeatDBData(int _id, String http, String aesKey, String pn , JSONObject data, long time) {
        this._id = _id;
        this.http = http;
        this.data = data;
        this.time = time;
        this.aesKey = aesKey;
        this.pn = pn;
    }

    public int _id;
    public String http;
    public long time;
    public JSONObject data;
    public String aesKey;
    public String pn;

    @Override
    public void onDestory() {

    }
}
