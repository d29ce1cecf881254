package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** SDK.Encrypt/Decrypt and SharedPre, the helpers the game calls on an SDK object and with its activity. */
@RunWith(RobolectricTestRunner.class)
public class EncryptJobTest {

    @Test
    public void whatTheGameEncryptsOrKeepsComesBack() throws Exception {
        UnityGame.launch();
        String sealed = (String) UnityGame.call("Encrypt(\"role1|server1\", 7)");
        assertNotEquals("role1|server1", sealed);
        assertEquals("role1|server1", UnityGame.call("Decrypt(\"" + sealed + "\", 7)"));
        assertNotEquals("role1|server1", UnityGame.call("Decrypt(\"" + sealed + "\", 8)"));

        UnityGame.call("SharedPre.setSharedPreferences(\"last_server\", \"server1\", \"game\")");
        assertEquals("server1", UnityGame.call("SharedPre.getSharedPreferences(\"last_server\", \"game\")"));
        assertEquals("", UnityGame.call("SharedPre.getSharedPreferences(\"last_server\", \"settings\")"));
    }
}
