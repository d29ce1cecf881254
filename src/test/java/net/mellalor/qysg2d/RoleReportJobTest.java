package net.mellalor.qysg2d;

import android.os.Looper;

import net.mellalor.qysg2d.example.UnityGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Role reports: each reaches the server with the role's fields; the role login starts the online-time report. */
@RunWith(RobolectricTestRunner.class)
public class RoleReportJobTest {

    @Test
    public void eachRoleReportReachesTheServer() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");

        // a create time that is not a 10-digit timestamp is refused
        UnityGame.call("CreatNewRole(\"1\", \"server1\", \"role1\", \"hero\", \"1\", \"0\", \"0\", \"2024\")");
        UnityGame.settle(1000);
        assertEquals("角色登录：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("role/report").size());

        UnityGame.call("CreatNewRole(\"1\", \"server1\", \"role1\", \"hero\", \"1\", \"0\", \"0\", \"1700000000\")");
        UnityGame.call("SendExtendData(\"1\", \"server1\", \"role1\", \"hero\", \"1\", \"0\", \"0\", \"1700000000\", \"0\", \"\")");
        UnityGame.call("RoleLvUp(\"1\", \"server1\", \"role1\", \"hero\", \"2\", \"1\", \"30\", \"1700000000\", \"0\", \"\")");
        UnityGame.settle(2000);
        // creating a role reports its creation and its login; then the role login and the level-up
        List<JSONObject> reports = requests("role/report");
        assertEquals(4, reports.size());
        int[] scenes = {0, 1, 1, 2};
        for (int i = 0; i < scenes.length; i++) {
            assertEquals(scenes[i], reports.get(i).getInt("scene_id"));
        }
        JSONObject levelUp = reports.get(3);
        assertEquals("role1", levelUp.getString("role_id"));
        assertEquals("server1", levelUp.getString("server_name"));
        assertEquals("2", levelUp.getString("role_level"));
        assertEquals("30", levelUp.getString("user_money"));

        // the role login started the online-time report, every 5 minutes
        assertEquals(0, requests("role/online").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        UnityGame.settle(1000);
        assertEquals(1, requests("role/online").size());
    }

    private static List<JSONObject> requests(String route) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (String request : FuseServer.received()) {
            if (request.startsWith(route + " ")) {
                bodies.add(new JSONObject(request.substring(route.length() + 1)));
            }
        }
        return bodies;
    }
}
