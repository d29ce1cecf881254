package net.mellalor.qysg2d;

import cn.draritro.gamesdk.fuse.util.PendingOrderManager;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;

/** Pending orders: an order notice the server did not take is kept and sent again at the next login. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderJobTest {

    @Test
    public void aNoticeTheServerRefusedIsSentAgainAtTheNextLogin() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        // what a Tencent channel's noticeOrder does after a payment, for the running channel; the server never made the order
        JSONObject order = new JSONObject().put("order_id", "20240101000000_600").put("amount", 6);
        PendingOrderManager.saveAndSendOrder(UnityPlayer.currentActivity, "3k",
                System.getProperty("standin.fuse") + "/?ct=pay&ac=notify", order, null);
        UnityGame.settle(2000);
        assertEquals(1, notices().size());

        UnityGame.settle(4000);
        UnityGame.call("ReLogin()");
        GameTesting.await("OnLogin");
        UnityGame.settle(2000);
        assertEquals(2, notices().size());
        assertEquals(notices().get(0), notices().get(1));
    }

    private static List<String> notices() {
        List<String> notices = new ArrayList<>();
        for (String request : FuseServer.received()) {
            if (request.startsWith("pay/notify ")) {
                notices.add(request);
            }
        }
        return notices;
    }
}
