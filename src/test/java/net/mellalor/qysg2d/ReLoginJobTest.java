package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Switch account: the relogin callback comes, then the login callback for the new player. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginJobTest {

    @Test
    public void switchingAccountLogsInTheNextPlayer() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        UnityGame.call("Login()");
        String first = GameTesting.await("OnLogin").split(",")[1];
        UnityGame.settle(4000);
        UnityGame.call("ReLogin()");
        assertEquals("4", GameTesting.await("OnRelogin"));
        String[] second = GameTesting.await("OnLogin").split(",");
        assertEquals("0", second[0]);
        assertNotEquals(first, second[1]);
    }
}
