package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.gamesdk.fuse.FuseCallbackImpl;
import cn.draritro.gamesdk.fuse.FuseTesting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FuseLoginFlowTest {

    private final FuseTesting.Game game = new FuseTesting.Game();
    private final List<Integer> channelMessages = new ArrayList<>();
    private FuseCallbackImpl fuse;

    @BeforeClass
    public static void startServer() throws Exception {
        FuseServer.start();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config config = FuseTesting.config("3k");
        fuse = new FuseCallbackImpl(activity, new CommonSdkMangerImpl(activity, config), game, config, 0);
    }

    /** The channel's handler, as Channel3kImpl hands it on. */
    private Handler channelHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                channelMessages.add(msg.what);
            }
        };
    }

    @Test
    public void serverLoginAnswerFillsTheLoginInfoThatTheGameGets() throws Exception {
        JSONObject channel = new JSONObject("{\"uid\":\"c-1001\",\"time\":\"1700000000\",\"sign\":\"s1\",\"reg_type\":1,\"channel\":\"3k\",\"game_id\":\"1001\"}");
        fuse.onLoginSuccess("c-1001", "player", channel, null, channelHandler());
        FuseTesting.until(() -> !game.calls.isEmpty());

        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        assertTrue(info.userId.matches("\\d{10}"));
        assertEquals("1001_" + info.userId, info.cpUserId);
        assertEquals(32, info.guid.length());
        assertEquals(32, info.new_sign.length());
        assertTrue(info.isLogined);
        assertEquals(1, game.calls.size());
        assertTrue(game.calls.get(0).startsWith("login 0 "));
        JSONObject toGame = new JSONObject(game.calls.get(0).substring("login 0 ".length()));
        assertEquals(info.cpUserId, toGame.getString("userId"));
        assertEquals(info.new_sign, toGame.getString("sign"));
        assertEquals("c-1001", toGame.getJSONObject("cp_ext").getString("uid"));
        assertEquals(Integer.valueOf(200), channelMessages.get(0));
    }

    @Test
    public void refusedLoginTellsTheGameAndTheChannel() throws Exception {
        JSONObject unsigned = new JSONObject("{\"uid\":\"c-1002\",\"time\":\"1700000000\",\"channel\":\"3k\",\"game_id\":\"1001\"}");
        fuse.onLoginSuccess("c-1002", "player", unsigned, null, channelHandler());
        FuseTesting.until(() -> !channelMessages.isEmpty());

        assertEquals("", CommonBackLoginInfo.getInstance().userId);
        assertTrue(game.calls.get(0).startsWith("login -1 "));
        assertEquals(Integer.valueOf(119), channelMessages.get(0));
    }

    @Test
    public void channelPayResultReachesTheGameAsDoneOrNotDone() {
        fuse.onPayFinish(0);
        fuse.onPayFinish(1);
        fuse.onPayFinish(-1);
        assertTrue(game.calls.get(0).startsWith("charge 0 "));
        assertTrue(game.calls.get(1).startsWith("charge -2 "));
        assertTrue(game.calls.get(2).startsWith("charge -2 "));
    }
}
