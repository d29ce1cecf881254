package cn.draritro.gamesdk.fuse.track;

import android.content.Context;

import cn.draritro.data.DataSdkPluginSdk;

import org.json.JSONObject;

/**
 * 把融合采集事件交给数据SDK的拓展上报
 */
public class FuseTrackSender {

    private static FuseTrackSender mInstance;

    public static synchronized FuseTrackSender getInstance() {
        if (mInstance == null) {
            mInstance = new FuseTrackSender();
        }
        return mInstance;
    }

    public void sendTrackData(Context context, JSONObject data) {
        DataSdkPluginSdk dataSdk = DataSdkPluginSdk.getInstance();
        if (dataSdk != null) {
            dataSdk.expand(context, data.optString("pn"), data, String.valueOf(System.currentTimeMillis() / 1000));
        }
    }
}
