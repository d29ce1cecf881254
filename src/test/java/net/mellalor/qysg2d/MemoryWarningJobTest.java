package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Memory warnings: Android's onTrimMemory and onLowMemory reach the game's GameManager as OnMemoryWarning. */
@RunWith(RobolectricTestRunner.class)
public class MemoryWarningJobTest {

    @Test
    public void androidsWarningsReachTheGame() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        UnityGame.call("UnityActivity.onTrimMemory(15)");
        assertEquals("15", GameTesting.await("OnMemoryWarning"));
        UnityGame.call("UnityActivity.onLowMemory()");
        assertEquals("100", GameTesting.await("OnMemoryWarning"));
    }
}
