package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Logout: the game is told at once that the player logged out; the SDK is not called. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logoutAnswersTheGameAtOnce() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        assertEquals(false, UnityGame.call("Logout()"));
        assertEquals("0", GameTesting.await("OnLogout"));
    }
}
