package net.mellalor.qysg2d;

import cn.draritro.gamesdk.k3.KKKCoreManager;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Exit dialog: the channel's exit view answers, and the exit callback comes. */
@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

    @Test
    public void theExitViewAnswersKeepPlayingOrExit() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        assertEquals(true, UnityGame.call("ShowExitView()"));
        assertEquals("2", GameTesting.await("OnExit"));
        KKKCoreManager.answerExit(true);
        UnityGame.call("ShowExitView()");
        assertEquals("0", GameTesting.await("OnExit"));
    }
}
