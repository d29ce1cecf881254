package net.mellalor.qysg2d;

import cn.draritro.gamesdk.k3.KKKCoreManager;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Personal centre: the SDK hands it to the channel, whose 3K core opens its user centre over the game. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterJobTest {

    @Test
    public void theCoreOpensItsUserCentreOverTheGame() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        assertNull(KKKCoreManager.personView);
        UnityGame.call("ShowPersonCenter()");
        UnityGame.settle(1000);
        assertSame(UnityPlayer.currentActivity, KKKCoreManager.personView);
    }
}
