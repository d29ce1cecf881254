/*
 * Plain record of one stored row: id, endpoint, JSON payload, its size, pn, time and level, with a
 * toString for logging.
 */
package cn.draritro.wakanda.db.entity;

import cn.draritro.wakanda.db.imps.IData;

import org.json.JSONObject;

public class DBData implements IData {
    public DBData(int _id, String http, JSONObject data, long data_size, String pn, long time, int level) {
        this._id = _id;
        this.http = http;
        this.data = data;
        this.data_size = data_size;
        this.pn = pn;
        this.time = time;
        this.level = level;
    }

    public int _id;
    public String http;
    public JSONObject data;
    public long data_size;
    public String pn;
    public long time;
    /**
     * The default 1 is always replaced, since the only constructor assigns level.
     */
    public int level = 1;

    @Override
    public String toString() {
        // Builds "name : value" pairs joined by ";", e.g. "_id : 5;http : ...;", ending with the
        // pn and level pairs.
        StringBuilder stringBuilder = new StringBuilder();
        String strDivision = ";";

        stringBuilder.append("_id" + " : " + _id + strDivision);
        stringBuilder.append("http" + " : " + http + strDivision);
        stringBuilder.append("data" + " : " + data + strDivision);
        stringBuilder.append("data_size" + " : " + data_size + strDivision);
        stringBuilder.append("time" + " : " + time + strDivision);
        stringBuilder.append("pn" + " : " + pn);
        stringBuilder.append("level" + " : " + level);

        return stringBuilder.toString();
    }

    @Override
    public void onDestory() {

    }
}
