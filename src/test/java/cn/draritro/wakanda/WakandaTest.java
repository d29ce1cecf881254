package cn.draritro.wakanda;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.draritro.vision.Avenger;
import cn.draritro.vision.Harness;
import cn.draritro.wakanda.db.QuiverDBHelper;
import cn.draritro.wakanda.db.tables.BaseDBTable;
import cn.draritro.wakanda.db.tables.DBTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WakandaTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = Harness.start();
    }

    @After
    public void tearDown() {
        Wakanda.getInstance().onDestory();
        Avenger.getInstance().onDestory();
    }

    private DBTable table(String name) {
        BaseDBTable.TableConfig config = new BaseDBTable.TableConfig();
        config.tableName = name;
        config.http = Avenger.getInstance().getAvengerConfig().getLocalMap().get("DataSDK_Inside_Http_Path");
        return Wakanda.getInstance().obtainDBTable(context, config);
    }

    @Test
    public void offlineRowsWaitThenGoOutSixAtATimeAndAreDeleted() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        DBTable table = table("Batch");
        for (int i = 1; i <= 8; i++) {
            table.insert("{\"n\":" + i + "}", "p" + i);
        }
        Harness.advance(Duration.ofMinutes(1));
        assertEquals(8, Harness.rows(context, "Batch"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Harness.advance(Duration.ofMinutes(1));
        Harness.await("two uploads and an empty table", () -> Harness.uploads().size() == 2
                && Harness.rows(context, "Batch") == 0);
        List<List<String>> uploads = Harness.uploads();
        assertEquals(6, uploads.get(0).size());
        assertEquals(2, uploads.get(1).size());
        HashSet<String> pns = new HashSet<>(uploads.get(0));
        pns.addAll(uploads.get(1));
        assertEquals(8, pns.size());
    }

    @Test
    public void uploadAnsweredNotFoundCountsAsAFailedRequest() throws Exception {
        DBTable table = table("Lost");
        table.getTableConfig().http += "/lost";
        table.insert("{\"n\":1}", "lost");
        Harness.advance(Duration.ofMinutes(1));
        Harness.await("the failed request counted", () -> Wakanda.getInstance().obtainReportData().request_fail == 1);
        assertEquals(0, Harness.rows(context, "Lost"));
    }

    @Test
    public void repeatRowsAreResentEveryFiveMinutesUnlessOlderThan72Hours() throws Exception {
        table("Old");
        long now = System.currentTimeMillis();
        for (String pn : new String[]{"stale", "fresh"}) {
            ContentValues row = new ContentValues();
            row.put("pn", pn);
            row.put("data", "{\"pn\":\"" + pn + "\"}");
            row.put("time", now - Duration.ofHours(pn.equals("stale") ? 73 : 71).toMillis());
            QuiverDBHelper.getInstance(context).open().insert("Old_repeat", null, row);
        }

        Harness.advance(Duration.ofMinutes(5));
        Harness.await("the fresh row sent and both gone", () -> Harness.uploaded("fresh")
                && Harness.rows(context, "Old_repeat") == 0);
        assertFalse(Harness.uploaded("stale"));
    }
}
