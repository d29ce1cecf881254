package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.FuseServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log upload: when the login answer asks for the logs, the SDK's log files are zipped and uploaded to the server. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadJobTest {

    @Test
    public void theLogsAreUploadedWhenTheLoginAnswerAsks() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        FuseServer.askLogs(2);
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        String upload = null;
        for (int i = 0; i < 100 && upload == null; i++) {
            UnityGame.settle(100);
            for (String request : FuseServer.received()) {
                upload = request.startsWith("user/log ") ? request : upload;
            }
        }
        // today's log, zipped, with the encrypted form fields p and ts
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertNotNull("no log upload reached the server", upload);
        assertTrue(upload.contains("filename=\"" + today + "-1.txt.zip\""));
        assertTrue(upload.contains("name=\"p\"") && upload.contains("name=\"ts\""));
    }
}
