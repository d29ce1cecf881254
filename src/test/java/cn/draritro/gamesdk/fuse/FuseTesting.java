package cn.draritro.gamesdk.fuse;

import android.os.Looper;

import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the fuse tests share: the game's callback, a config, and waiting for the SDK's threads. */
public class FuseTesting {

    /** The game's side of KKKGameCallBack: each call as "method code msg". */
    public static class Game implements KKKGameCallBack {
        public final List<String> calls = new ArrayList<>();

        @Override public void initOnFinish(int code, String msg) { calls.add("init " + code + " " + msg); }
        @Override public void loginOnFinish(int code, String msg) { calls.add("login " + code + " " + msg); }
        @Override public void chargeOnFinish(int code, String msg) { calls.add("charge " + code + " " + msg); }
        @Override public void logoutOnFinish(int code, String msg) { calls.add("logout " + code + " " + msg); }
        @Override public void reloginOnFinish(int code, String msg) { calls.add("relogin " + code + " " + msg); }
        @Override public void exitViewOnFinish(int code, String msg) { calls.add("exit " + code + " " + msg); }
        @Override public void extendFunctionOnFinish(String code, String msg) { calls.add("extend " + code + " " + msg); }
    }

    public static Config config(String channelName) {
        Config config = new Config();
        config.ipModel = 3;
        config.constants = new Constants();
        config.constants.channelName = channelName;
        return config;
    }

    /** Runs the main looper while the SDK's threads and the server stand-in answer, for at most 10 s. */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
