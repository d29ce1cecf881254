package net.mellalor.qysg2d;

import android.content.Intent;

import cn.draritro.gamesdk.KKKGameSdk;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Join QQ group: the group key of the init answer goes to QQ's page of the group. */
@RunWith(RobolectricTestRunner.class)
public class QqGroupJobTest {

    @Test
    public void qqIsAskedForTheGroupOfTheInitAnswer() throws Exception {
        FuseServer.qqGroup("608112233", "a1B2c3D4e5F6");
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        KKKGameSdk.getInstance().extendFunctionExecute(UnityPlayer.currentActivity, "callJoinQQGroup", "");
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid"
                + "%26jump_from%3Dwebapi%26k%3Da1B2c3D4e5F6", qq.getDataString());
    }
}
