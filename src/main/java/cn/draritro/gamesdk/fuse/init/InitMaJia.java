/*
 * Reads three status flags from JSON and keeps them as text.
 */
package cn.draritro.gamesdk.fuse.init;

import org.json.JSONException;
import org.json.JSONObject;

public class InitMaJia {
    public String isBreak;//是否封停
    public String isOffline;//是否下架
    public String isChecker;

    /**
     * There is no empty check: empty text fails in the JSONObject constructor and is caught, so it
     * yields null like other bad input. All three keys are required, and the first missing one
     * leaves that field and those after it null.
     */
    public static InitMaJia parse(String str) {
        InitMaJia initMaJia = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            initMaJia = new InitMaJia();
            initMaJia.isBreak = jsonObject.getString("is_break");
            initMaJia.isOffline = jsonObject.getString("is_offline");
            initMaJia.isChecker = jsonObject.getString("is_checker");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initMaJia;
    }

    @Override
    public String toString() {
        return "InitMaJia{" +
                "is_break='" + isBreak + '\'' +
                ", is_offline='" + isOffline + '\'' +
                ", is_checker='" + isChecker + '\'' +
                '}';
    }
}
