package cn.draritro.vision;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;

import cn.draritro.wakanda.db.QuiverDBHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Tracker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the modules as the fuse layer does, over the tracker stand-in, and waits on what they send. */
public final class Harness {

    private static final String[][] SINGLETONS = {{"cn.draritro.vision.Avenger", "instance"},
            {"cn.draritro.data.DataSdkPluginSdk", "mDataSdkPluginSdk"}, {"cn.draritro.wakanda.Wakanda", "instance"},
            {"cn.draritro.wakanda.db.QuiverDBHelper", "mInstance"}, {"cn.draritro.hawkeye.Hawkeye", "instance"}};

    /** Each test gets a new application, so the singletons that hold the last one start afresh. */
    public static Context start() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Tracker.start();
        Tracker.clear();
        Context context = RuntimeEnvironment.getApplication();
        Avenger.getInstance().initSystem(context);
        return context;
    }

    /** Lets the game's clock, which the timers and the upload queue run on, go on by the given time. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits up to 20 s until the condition holds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for " + what + "; tracker got " + Tracker.received());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The uploads the tracker has received so far, one list of pns each. */
    public static List<List<String>> uploads() {
        List<List<String>> uploads = new ArrayList<>();
        for (Tracker.Hit hit : Tracker.received()) {
            if (hit.path.equals("/a.gif") && hit.status == 200) {
                uploads.add(hit.pns);
            }
        }
        return uploads;
    }

    public static boolean uploaded(String pn) {
        for (List<String> pns : uploads()) {
            if (pns.contains(pn)) {
                return true;
            }
        }
        return false;
    }

    public static long rows(Context context, String table) {
        return DatabaseUtils.queryNumEntries(QuiverDBHelper.getInstance(context).open(), table);
    }
}
