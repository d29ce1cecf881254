package net.mellalor.qysg2d;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity;
import cn.draritro.gamesdk.fuse.util.share.WxShare;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Share: the server's share, its picture and its signed link go to WeChat, and the game's callback follows. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void theRolesPageIsSharedAndTheGameHearsIt() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        final List<String> answers = new ArrayList<>();
        // a role the server refuses: the loading goes and the player is told why
        UnityGame.call("SendExtendData(\"\", \"server1\", \"role1\", \"hero\", \"1\", \"0\", \"0\", \"1700000000\", \"0\", \"\")");
        UnityGame.settle(2000);
        share(answers);
        UnityGame.settle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("角色参数错误", ShadowToast.getTextOfLatestToast());
        UnityGame.call("SendExtendData(\"1\", \"server1\", \"role1\", \"hero\", \"1\", \"0\", \"0\", \"1700000000\", \"0\", \"\")");
        UnityGame.settle(2000);
        share(answers);
        UnityGame.settle(4000);
        assertEquals(1, answers.size());
        assertTrue(UnityGame.activities.get(UnityGame.activities.size() - 1) instanceof KKKWXEntryActivity);
        // the role's page, signed for the player, with the picture the server serves
        assertEquals(4, WxShare.shareInfo.shareType);
        assertTrue(WxShare.shareInfo.webpageUrl, WxShare.shareInfo.webpageUrl.startsWith(WxShare.shareInfo.url + "&p="));
        assertTrue(new File(WxShare.shareInfo.thumbPath).length() > 0);
        assertTrue(FuseServer.received().contains("files/share-3-role1.png"));
        // a second share answers its own callback
        final List<String> second = new ArrayList<>();
        share(second);
        UnityGame.settle(4000);
        assertEquals(1, answers.size());
        assertEquals(1, second.size());
    }

    private static void share(final List<String> answers) {
        KKKGameSdk.getInstance().extendFunctionExecute(UnityPlayer.currentActivity, "share", "{\"shareType\":2,\"shareId\":3}", new KKKCallback() {
            @Override
            public void onSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onFailure(String msg, int code) {
                answers.add(msg);
            }
        });
    }
}
