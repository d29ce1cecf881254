package net.mellalor.qysg2d;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.tools.log.LogFileManager;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import android.os.Environment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every channel from the program's start: for each platform id of CommonInterfaceImplKKK, and for one that names no
 * channel, the app packaged with the settings of example/calls/channels/{id}.txt starts from its launcher as a new
 * process starts it, and the game plays init, login (the store stand-in's player through the fuse server's login),
 * a role report, pay (the store stand-in's unpaid answer), the exit view and switch account.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = UnityGame.Packaged.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChannelRunTest {

    /**
     * What the game receives from each channel (999 names none), "id pay exit switch". pay: OnPay's answer, or none
     * (the channel hands its SDK's pay answer on to no one). exit: - (no exit view), OnExit's answer, or none (keep
     * playing answers nothing). switch: OnRelogin's code, +login when OnLogin follows it for the player, login for
     * OnLogin alone, or none.
     */
    private static final String[] RUNS = {
            "0 -2 2 4+login", "3 -2 none login", "5 -2 none login", "6 -2 -1 login", "8 -2 - login", "9 -2 -1 login",
            "11 -2 none login", "12 -2 none login", "13 none -2 login", "14 -2 none login", "15 -2 none login",
            "17 -2 - login", "19 -2 -1 login", "20 -2 - login", "22 -2 -1 login", "25 -2 -1 login", "32 -2 -1 login",
            "33 -2 - login", "38 -2 - 4+login", "43 -2 -1 login", "46 -2 -1 login", "48 -2 - login", "51 -2 -1 login",
            "53 -2 2 login", "56 -2 none 0+login", "57 none none login", "71 -2 none login", "73 -2 -1 login",
            "75 -2 none 4+login", "76 -2 none login", "78 -2 - login", "79 -2 -1 login", "80 -2 -1 login",
            "83 -2 - login", "84 none -1 login", "86 -2 - login", "92 -2 -1 login", "94 none - login", "95 -2 none 0",
            "97 -2 -1 login", "110 -2 -1 login", "116 -2 -1 login", "120 -2 - login", "121 -2 -1 login",
            "122 -2 none login", "124 -2 - login", "127 -2 -1 login", "128 -1 - login", "129 -2 none login",
            "135 -2 none 4+login", "137 -2 -1 login", "145 -2 - login", "171 -2 2 login", "174 -2 - login",
            "181 none none login", "182 -2 2 login", "184 -2 none login", "186 -2 none login", "189 -2 - login",
            "190 none -1 login", "198 -2 none 0+login", "199 -2 -1 login", "201 -2 - login", "202 -2 - login",
            "203 -2 - login", "204 -2 -1 login", "205 -2 -1 login", "207 -1 - login", "209 -2 -1 login",
            "211 -1 - none", "214 -2 -1 login", "216 -2 - login", "217 -2 -1 login", "220 -2 -1 login",
            "222 -2 -1 login", "224 -2 - login", "226 -2 - 0+login", "999 -2 2 4+login",
    };

    /** The process-wide state of the app, the SDK and its modules: what a new process starts without. */
    private static final String[] PROCESS = {
            "cn.draritro.gamesdk.KKKGameSdk instance", "cn.draritro.gamesdk.FuseManagerLoader instance",
            "cn.draritro.gamesdk.fuse.ChannelManagerLoader channelManager",
            "cn.draritro.gamesdk.fuse.CommonSdkMangerImpl mInitBean",
            "cn.draritro.gamesdk.base.entity.CommonBackLoginInfo instance",
            "cn.draritro.gamesdk.base.entity.FuseLoginStack fuseLoginInfoMap",
            "cn.draritro.gamesdk.base.util.Utils isAppRunningSendData",
            "cn.draritro.gamesdk.fuse.SignatureChecker instance", "cn.draritro.gamesdk.fuse.track.FuseTrackManager mInstance",
            "cn.draritro.gamesdk.fuse.media.MediaGameAdManager mInstance", "cn.draritro.gamesdk.fuse.http.VolleyManager instance",
            "cn.draritro.gamesdk.track.FuseTrackProxy instance", "cn.draritro.gamesdk.channel.impl.k3.K3Manager instance",
            "cn.draritro.gamesdk.channel.impl.k3.KKKCoreReflector kkkCoreManager",
            "cn.draritro.vision.Avenger instance", "cn.draritro.data.DataSdkPluginSdk mDataSdkPluginSdk",
            "cn.draritro.wakanda.Wakanda instance", "cn.draritro.wakanda.db.QuiverDBHelper mInstance",
            "cn.draritro.hawkeye.Hawkeye instance", "cn.draritro.tools.log.LogManager initialized",
            "net.mellalor.qysg2d.SDK _InitVal", "net.mellalor.qysg2d.SDK isLogin",
            "com.unity3d.player.UnityPlayer currentActivity", "cn.draritro.gamesdk.k3.KKKCoreManager instance",
            "net.mellalor.qysg2d.GameTesting seen", "net.mellalor.qysg2d.example.UnityGame toastsSeen"};

    private static final String ROLE = "SendExtendData(\"1\", \"server1\", \"10001\", \"hero\", \"10\", \"0\", \"0\", \"1700000000\", \"0\", \"\")";
    private static final String PAY = "Pay(\"http://127.0.0.1:18080/game/notify\", 600, \"60\", \"10001\", \"1,server1,hero,10,guild,100,2\", \"cp1\")";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> runs() {
        List<Object[]> runs = new ArrayList<>();
        for (String run : RUNS) {
            runs.add(new Object[]{run});
        }
        return runs;
    }

    private final String[] expected;

    public ChannelRunTest(String run) {
        expected = run.split(" ");
    }

    /** As a new process: the state the last start left in the SDK's singletons and statics goes. */
    private static void newProcess() throws Exception {
        for (String entry : PROCESS) {
            Field field = Class.forName(entry.split(" ")[0]).getDeclaredField(entry.split(" ")[1]);
            field.setAccessible(true);
            Class<?> type = field.getType();
            field.set(null, type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null);
        }
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
        // the log folder that LogFileManager's class initializer makes, on this start's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LogFileManager.initLogStorage();
    }

    @Test
    public void run() throws Exception {
        newProcess();
        List<String> calls = Files.readAllLines(Paths.get("example/calls/channels/" + expected[0] + ".txt"), StandardCharsets.UTF_8);
        UnityGame.Packaged.settings.clear();
        UnityGame.Packaged.settings.putAll(UnityGame.settings(calls));
        UnityGame.launch(0);
        long started = System.currentTimeMillis();
        UnityGame.call(GameTesting.INIT);
        assertEquals("0", GameTesting.await("OnInit"));
        // the player logs in once the SDK has the fuse server's init answer too (before, login is put off)
        for (int i = 0; i < 50 && CommonSdkMangerImpl.mInitBean == null; i++) {
            UnityGame.settle(100);
        }

        int served = FuseServer.received().size();
        long loggedIn = System.currentTimeMillis();
        call(calls, "Login()");
        String[] login = GameTesting.await("OnLogin").split(",", 7);
        assertEquals("0", login[0]);
        assertEquals(CommonBackLoginInfo.getInstance().cpUserId, login[1]);
        assertEquals(1, served(served, "user/login "));
        assertTrue(new JSONObject(login[6]).getString("uid").length() > 0);

        UnityGame.call(ROLE);
        assertEquals(!expected[2].equals("-"), UnityGame.call("ShowExitView()"));
        if (expected[2].matches("-?\\d+")) {
            assertEquals(expected[2], GameTesting.await("OnExit"));
        }

        // the player pays and switches account a while after the start: the SDK takes a switch only 1.5 s after the
        // login, and BaiduCps hears the pay answer from 2 s after its init (which was before UnityActivity ran)
        while (System.currentTimeMillis() - loggedIn < 1600 || System.currentTimeMillis() - started < 2300) {
            UnityGame.settle(100);
        }
        served = FuseServer.received().size();
        UnityGame.call(PAY);
        if (!expected[1].equals("none")) {
            assertEquals(expected[1], GameTesting.await("OnPay"));
        }
        for (int i = 0; i < 50 && served(served, "pay/order ") == 0; i++) {
            UnityGame.settle(100);
        }
        assertEquals(1, served(served, "pay/order "));

        call(calls, "ReLogin()");
        if (expected[3].matches("-?\\d+.*")) {
            assertEquals(expected[3].split("\\+")[0], GameTesting.await("OnRelogin"));
        }
        if (expected[3].endsWith("login")) {
            assertTrue(GameTesting.await("OnLogin").startsWith("0,"));
        }
    }

    /** Calls SDK as the calls file does, with the player's taps that follow the call there. */
    private static void call(List<String> calls, String call) throws Exception {
        UnityGame.call(call);
        for (int i = calls.indexOf(call) + 1; i < calls.size() && calls.get(i).matches("tap \\d+|#.*"); i++) {
            if (calls.get(i).startsWith("tap ")) {
                UnityGame.settle(500);
                UnityGame.tap(Integer.parseInt(calls.get(i).substring(4)));
            }
        }
    }

    /** How many requests of this route the fuse server has served since the given count. */
    private static int served(int since, String route) {
        int n = 0;
        List<String> received = FuseServer.received();
        for (String request : received.subList(since, received.size())) {
            n += request.startsWith(route) ? 1 : 0;
        }
        return n;
    }
}
