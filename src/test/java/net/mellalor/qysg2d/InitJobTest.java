package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Init: the channel's init and the fuse init complete, and the game receives its init callback. */
@RunWith(RobolectricTestRunner.class)
public class InitJobTest {

    @Test
    public void initReachesTheGameOnceTheChannelAndTheServerAnswered() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        assertEquals("0", GameTesting.await("OnInit"));
        assertTrue(FuseServer.received().toString().contains("init/sdk "));
        // a second Init answers at once, without initialising the SDK again
        int inits = count("init/sdk ");
        UnityGame.call(GameTesting.INIT);
        assertEquals("0", GameTesting.await("OnInit"));
        assertEquals(inits, count("init/sdk "));
    }

    private static int count(String route) {
        int n = 0;
        for (String request : FuseServer.received()) {
            n += request.startsWith(route) ? 1 : 0;
        }
        return n;
    }
}
