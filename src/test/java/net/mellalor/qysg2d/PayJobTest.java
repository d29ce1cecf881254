package net.mellalor.qysg2d;

import cn.draritro.gamesdk.k3.KKKCoreManager;

import net.mellalor.qysg2d.example.UnityGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay: the server makes the order, the 3K core's pay runs, and its answer reaches the pay callback. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    private static final String PAY = "Pay(\"http://game/notify\", 600, \"gold60\", \"role1\", \"1,server1,hero,2,guild,100,0\", \"cp1\")";

    @Test
    public void anUnpaidOrderFailsAndAPaidOneSucceeds() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        // paying before logging in is refused
        UnityGame.call(PAY);
        UnityGame.settle(4000);
        assertEquals("用户信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders());

        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        UnityGame.settle(4000);
        UnityGame.call(PAY);
        assertEquals("-2", GameTesting.await("OnPay"));
        assertEquals(1, orders());
        JSONObject order = new JSONObject(lastOrder());
        assertEquals("600", order.getString("amount"));
        assertEquals("gold60", order.getString("new_cp_product_id"));

        KKKCoreManager.answerPaid(true);
        UnityGame.settle(4000);
        UnityGame.call(PAY);
        assertEquals("0", GameTesting.await("OnPay"));
        assertTrue(orders() == 2);
    }

    private static int orders() {
        int n = 0;
        for (String request : FuseServer.received()) {
            n += request.startsWith("pay/order ") ? 1 : 0;
        }
        return n;
    }

    private static String lastOrder() {
        String order = null;
        for (String request : FuseServer.received()) {
            order = request.startsWith("pay/order ") ? request.substring("pay/order ".length()) : order;
        }
        return order;
    }
}
