package net.mellalor.qysg2d;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;

import net.mellalor.qysg2d.example.UnityGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Login: the 3K core's player goes through the server's login, and the game receives that player. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void theGameReceivesThePlayerTheServerLoggedIn() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        // a second tap on login within 1.5 s is ignored
        UnityGame.call("Login()");
        UnityGame.call("Login()");
        String[] login = GameTesting.await("OnLogin").split(",", 7);
        CommonBackLoginInfo player = CommonBackLoginInfo.getInstance();
        assertEquals("0", login[0]);
        assertEquals(player.cpUserId, login[1]);
        assertTrue(login[1].endsWith("_" + player.userId));
        assertEquals(player.guid, login[4]);
        assertEquals(player.new_sign, login[5]);
        // the server logged in the 3K core's own player, whose uid cp_ext carries
        String request = "";
        for (String r : FuseServer.received()) {
            request = r.startsWith("user/login ") ? r.substring("user/login ".length()) : request;
        }
        assertEquals(new JSONObject(request).getJSONObject("ext_channel").getString("uid"),
                new JSONObject(login[6]).getString("uid"));
        UnityGame.settle(3000);
        assertEquals(1, GameTesting.received("OnLogin").size());
    }
}
