package net.mellalor.qysg2d;

import android.webkit.WebView;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.gamesdk.fuse.MyJavaScript;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GM page: the server's GM page of the reported role opens in the SDK's web page. */
@RunWith(RobolectricTestRunner.class)
public class GmPageJobTest {

    @Test
    public void theServersGmPageOfTheRoleOpens() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        // before a role is reported, the SDK refuses
        UnityGame.call("OpenGmPage(\"role7\", \"mage\", \"2\")");
        UnityGame.settle(2000);
        assertEquals("角色接口还未调用", ShadowToast.getTextOfLatestToast());
        UnityGame.call("SendExtendData(\"2\", \"server2\", \"role7\", \"mage\", \"30\", \"2\", \"600\", \"1700000500\", \"0\", \"\")");
        UnityGame.settle(2000);
        UnityGame.call("OpenGmPage(\"role7\", \"mage\", \"2\")");
        UnityGame.settle(2000);
        assertTrue(UnityGame.activities.get(UnityGame.activities.size() - 1) instanceof FuseWebActivity);
        WebView web = (WebView) UnityGame.view("kkk_fuse_webview");
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(1, FuseServer.received().stream().filter(r -> r.startsWith("role/gm ")).count());
        assertTrue(page, page.endsWith("ac=page&user_id=" + CommonBackLoginInfo.getInstance().userId + "&role_id=role7"));
        // a page's reservation reaches the bridge on the bridge's own thread, and its dialog shows
        final MyJavaScript bridge = (MyJavaScript) shadowOf(web).getJavascriptInterface("KKKINTESDK");
        final Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge.onYuYue("1");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        UnityGame.settle(1000);
        assertEquals(null, thrown[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
