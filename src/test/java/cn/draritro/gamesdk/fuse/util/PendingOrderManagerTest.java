package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.gamesdk.fuse.FuseCallbackImpl;
import cn.draritro.gamesdk.fuse.FuseTesting;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.http.HostFuse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PendingOrderManagerTest {

    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        FuseServer.start();
    }

    @Test
    public void paidOrderIsKeptUntilTheNotifyAddressTakesItAndResentAtLogin() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config config = FuseTesting.config("yyb");
        FuseCallbackImpl fuse = new FuseCallbackImpl(activity, new CommonSdkMangerImpl(activity, config),
                new FuseTesting.Game(), config, 0);
        JSONObject first = order();
        JSONObject second = order();
        String notifyUrl = second.getString("channel_notify_url");

        // the first notify address refuses the order: it stays saved
        fuse.noticeOrder(HostFuse.FUSE_HOST + "/?ct=pay&ac=gone", first);
        // the refusal is the next thing posted to the main thread, which runs only once it is there
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved().length());
        assertEquals(first.getString("order_id"), saved().getJSONObject(0).getString("order_id"));

        // the next one is taken at once; the address it came with is kept for the channel
        fuse.noticeOrder(notifyUrl, second);
        FuseTesting.until(() -> saved().length() == 1 && savedNotifyUrl().equals(notifyUrl));
        assertEquals(first.getString("order_id"), saved().getJSONObject(0).getString("order_id"));

        // at the next login the saved order goes to that address, which takes it
        PendingOrderManager.resendSavedOrders(activity, "yyb", null, config);
        FuseTesting.until(() -> saved().length() == 0);
        assertEquals(0, saved().length());
    }

    /** A new order from the server, as the channel's pay result carries it. */
    private JSONObject order() throws Exception {
        KKKGameChargeInfo charge = new KKKGameChargeInfo();
        charge.setUid("2000000001");
        charge.setAmount(600);
        charge.setProductId("gold60");
        final List<ResultInfo> answers = new ArrayList<>();
        FuseHttpClient.createOrder(activity, charge, null, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                answers.add(resultInfo);
            }
        });
        FuseTesting.until(() -> !answers.isEmpty());
        return new JSONObject(answers.get(0).data);
    }

    private JSONArray saved() throws Exception {
        String orders = activity.getSharedPreferences("commonsdk", Context.MODE_PRIVATE).getString("yyb", "");
        return new JSONArray(orders.isEmpty() ? "[]" : StringCodec.decode(orders));
    }

    private String savedNotifyUrl() {
        return activity.getSharedPreferences("commonsdk_notify_url_yyb", Context.MODE_PRIVATE).getString("notify_url", "");
    }
}
