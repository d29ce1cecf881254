package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Data events: the game's and the SDK's own events reach the event tracker through the data plugin. */
@RunWith(RobolectricTestRunner.class)
public class DataEventJobTest {

    @Test
    public void theGamesEventsReachTheTracker() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        UnityGame.call("EventInitFinish()");
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        UnityGame.call("EventLoginSuccess()");
        for (int i = 0; i < 100 && !AppStartJobTest.trackerGot("sdk_event_game_login_ok"); i++) {
            UnityGame.settle(100);
        }
        assertTrue(AppStartJobTest.trackerGot("sdk_event_game_init_before"));
        assertTrue(AppStartJobTest.trackerGot("sdk_event_game_init_ok"));
        assertTrue(AppStartJobTest.trackerGot("sdk_user_login"));
        assertTrue(AppStartJobTest.trackerGot("sdk_event_game_login_ok"));
    }
}
