/*
 * BaseMediaReportManager subclass whose methods do nothing; isEnable always returns false, so this
 * platform always reports as disabled.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;

import java.util.Map;

public class GdtAction extends BaseMediaReportManager {

    @Override
    public void invokeReport(Context context, int i, Map<String, String> objectObjectHashMap) {

    }

    @Override
    void initSdkParams(Context context) {

    }

    @Override
    boolean isEnable(Context context) {
        return false;
    }

    @Override
    public void setDebugModel(Context context) {

    }
}
