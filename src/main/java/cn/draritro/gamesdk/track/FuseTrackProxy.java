/*
 * Forwards tracking events by reflection to a track manager found by class name, so the code
 * compiles and runs without that class present. Any failure is printed and dropped.
 */
package cn.draritro.gamesdk.track;

import android.content.Context;

import java.lang.reflect.Method;

public class FuseTrackProxy {

    private static FuseTrackProxy instance;

    public static FuseTrackProxy getInstance() {
        if (instance == null) {
            instance = new FuseTrackProxy();
        }

        return instance;
    }

    public void trackEvent(Context context,int trackPosNum, String... args) {
        try {
            Class<?> fuseTrackManagerClass = Class.forName("cn.draritro.gamesdk.fuse.track.FuseTrackManager");
            Method getInstanceMethod = fuseTrackManagerClass.getDeclaredMethod("getInstance");
            Object obj = getInstanceMethod.invoke(null);

            // The lookup is repeated on every call. args reaches invoke as one String[] value
            // because the other arguments are passed alongside it.
            Method trackMethod = fuseTrackManagerClass.getDeclaredMethod("invokeTrackEvent", Context.class,int.class,int.class, String[].class);
            trackMethod.setAccessible(true);
            // 9: track type passed to FuseTrackManager
            trackMethod.invoke(obj, context, 9, trackPosNum, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
