package cn.draritro.gamesdk.fuse;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.util.Config;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The codes the channels hand the fuse layer: the isChangeUser flag of a login, relogin and pay answers. */
@RunWith(RobolectricTestRunner.class)
public class FuseCallbackImplTest {

    private final FuseTesting.Game game = new FuseTesting.Game();
    private FuseCallbackImpl fuse;

    @BeforeClass
    public static void startServer() throws Exception {
        FuseServer.start();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config config = FuseTesting.config("sogou");
        fuse = new FuseCallbackImpl(activity, new CommonSdkMangerImpl(activity, config), game, config, 76);
    }

    private static JSONObject session(String uid) throws Exception {
        return new JSONObject().put("uid", uid).put("session_key", "s-" + uid);
    }

    @Test
    public void onlyTheFlagOneMarksASwitchedAccount() throws Exception {
        int served = FuseServer.received().size();
        // any other value than null or "1" is not a login the fuse layer goes on with
        fuse.onLoginSuccess("u-2", "player", session("u-2"), "2", null);
        fuse.onLoginSuccess("u-1", "player", session("u-1"), "1", null);
        FuseTesting.until(() -> game.calls.size() == 2);
        assertEquals(served + 1, FuseServer.received().size());
        assertTrue(CommonBackLoginInfo.getInstance().isChangeUser);
        assertTrue(game.calls.get(0).startsWith("relogin 4 "));
        assertTrue(game.calls.get(1).startsWith("login 0 "));
        assertEquals("u-1", new JSONObject(game.calls.get(1).substring(8)).getJSONObject("cp_ext").getString("uid"));

        game.calls.clear();
        fuse.onLoginSuccess("u-3", "player", session("u-3"), null, null);
        FuseTesting.until(() -> !game.calls.isEmpty());
        assertFalse(CommonBackLoginInfo.getInstance().isChangeUser);
        assertEquals(1, game.calls.size());
        assertTrue(game.calls.get(0).startsWith("login 0 "));
    }

    @Test
    public void theChannelsOwnReloginAndChargeCodesReachTheGameAsTheyAre() {
        for (int code : new int[]{0, 1, 3, 4, -1}) {
            fuse.reloginOnFinish(code, "");
        }
        fuse.chargeOnFinish(-1, "充值未完成");
        fuse.onPayFinish(-1);
        assertEquals(Arrays.asList("relogin 0 ", "relogin 1 ", "relogin 3 ", "relogin 4 ", "relogin -1 ", "charge -1 充值未完成"),
                game.calls.subList(0, 6));
        assertTrue(game.calls.get(6).startsWith("charge -2 "));
    }
}
