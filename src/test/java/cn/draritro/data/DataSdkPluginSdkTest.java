package cn.draritro.data;

import android.content.Context;

import cn.draritro.vision.Avenger;
import cn.draritro.vision.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import standin.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataSdkPluginSdkTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = Harness.start();
    }

    @After
    public void tearDown() {
        Tracker.start();
        Avenger.getInstance().onDestory();
    }

    /** As CommonSdkMangerImpl.onEvent hands an event on. */
    private void raise(String event) {
        DataInsideEntity entity = new DataInsideEntity(context);
        entity.pn = event;
        entity.game_id = "1001";
        DataSdkPluginSdk.getInstance().postInsideData(context, entity);
    }

    @Test
    public void eventIsQueuedEncryptedPostedAndDeleted() throws Exception {
        raise("sdk_event_game_init_ok");

        Harness.await("the event upload", () -> Harness.uploaded("sdk_event_game_init_ok"));
        Tracker.Hit hit = Tracker.received().get(Harness.uploads().indexOf(Arrays.asList("sdk_event_game_init_ok")));
        assertEquals("1", hit.params.get("ver"));
        assertEquals("r", hit.params.get("enc"));
        assertEquals("gzip", hit.params.get("cmpr"));
        assertEquals(128, hit.keyBytes);
        Harness.await("the sent row deleted", () -> Harness.rows(context, "DataInsideEntity") == 0);
    }

    @Test
    public void failedPostGoesToTheRepeatTableAndIsSentAgain() throws Exception {
        Tracker.stop();
        raise("sdk_install");

        Harness.await("the row moved to the repeat table", () -> Harness.rows(context, "DataInsideEntity") == 0
                && Harness.rows(context, "DataInsideEntity_repeat") == 1);
        Tracker.start();
        Harness.advance(Duration.ofSeconds(300));
        Harness.await("the repeat upload", () -> Harness.uploaded("sdk_install"));
        Harness.await("the repeat row deleted", () -> Harness.rows(context, "DataInsideEntity_repeat") == 0);
    }

    @Test
    public void keepAliveEveryMinuteAndStatisticsEveryFifteenUntilDestroyed() throws Exception {
        raise("sdk_event_game_login_ok");
        Harness.await("the event upload", () -> Harness.uploaded("sdk_event_game_login_ok"));

        Harness.advance(Duration.ofMinutes(1));
        Harness.await("the keep-alive", () -> Harness.uploaded("sdk_keepalive"));
        // the two timers started together: the minute one last ticks at 14:30, so the fifteen-minute tick is alone
        Harness.advance(Duration.ofSeconds(13 * 60 + 30));
        Harness.await("the second keep-alive", () -> Harness.uploads().size() == 3);
        assertFalse(Harness.uploaded("sdk_statics"));
        Harness.advance(Duration.ofSeconds(30));
        Harness.await("the statistics", () -> Harness.uploaded("sdk_statics"));

        Avenger.getInstance().onDestory();
        Tracker.clear();
        Harness.advance(Duration.ofMinutes(15));
        Thread.sleep(500);
        assertTrue(Tracker.received().isEmpty());
    }
}
