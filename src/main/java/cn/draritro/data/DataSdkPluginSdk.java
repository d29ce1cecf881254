/*
 * Records analytics events into local database tables and keeps heartbeat timers running once data
 * starts flowing. Callers get the singleton from getInstance, then call postInsideData,
 * postOutsideData or expand. Each post path checks its input, resolves pn against an event enum,
 * runs the entity's filterData and inserts the entity's JSON, keyed by pn, into a DBTable that is
 * created on first use. Posting also saves the entity as the heartbeat template and, on first use,
 * starts timers that re-post it with a fresh pn and timestamp: one-minute and fifteen-minute
 * timers for inside data, and a one-minute timer for outside data. onDestroy stops whichever
 * timers exist.
 */
package cn.draritro.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.jarvis.hourglass.Hourglass;
import cn.draritro.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.vision.Avenger;
import cn.draritro.vision.AvengerConfig;
import cn.draritro.vision.BasePlugin;
import cn.draritro.wakanda.Wakanda;
import cn.draritro.wakanda.db.tables.BaseDBTable;
import cn.draritro.wakanda.db.tables.DBTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DataSdkPluginSdk extends BasePlugin<DataSdkPluginSdk> {
    /**
     * Cached plugin instance; it stays null until getInstance runs after Avenger is initialized.
     */
    private static DataSdkPluginSdk mDataSdkPluginSdk;
    private Hourglass hourGlassMinuteAlive;
    private Hourglass hourGlassFifteenAlive;
    private Hourglass hourGlassMinuteAliveOutside;
    /**
     * Each flag is set before its timer is built, so once a timer has started, later posts return
     * early instead of creating another timer.
     */
    private boolean isDoingMinuteAlive;
    private boolean isDoingFifteenAlive;
    private boolean isDoingMinuteAliveOutside;
    /**
     * Latest filtered inside entity. Both inside timers read and mutate this same object on every
     * tick.
     */
    private DataInsideEntity keepAliveEventBean;
    private DataOutsideEntity keepAliveEventDataOutsideEntity;
    private static String TAG = "kkk_data";

    private DBTable mInsideDBTable;
    private DBTable mOutsideDBTable;
    private DBTable mExpandDBTable;

    private static final String mPluginName = "datasdk";

    /**
     * Returns null while Avenger is missing or not initialized, so callers must null-check. Being
     * synchronized keeps concurrent first calls from racing on the cache assignment.
     */
    public static synchronized DataSdkPluginSdk getInstance() {
        if (Avenger.getInstance() == null) {
            JLog.d(TAG, "Avenger is null");
            return null;
        }
        if (!Avenger.getInstance().getAvengerConfig().isInited()) {
            JLog.d(TAG, "AvengerConfig init is false");
            return null;
        }
        if (mDataSdkPluginSdk == null) {
            mDataSdkPluginSdk = (DataSdkPluginSdk) Avenger.getInstance()
                    .obtainPlugin(AvengerConfig.AvengerSubPlugin.DataSDK);
        }
        return mDataSdkPluginSdk;
    }

    @Override
    public String getPluginName() {
        return mPluginName;
    }

    /**
     * Each timer is created only after its matching post path has run, so any of them may still be
     * null here.
     */
    @Override
    public void onDestroy() {
        JLog.d(TAG, mPluginName + " onDestroy");
        if (hourGlassMinuteAlive != null) {
            hourGlassMinuteAlive.stop();
            JLog.d(TAG, "Minute Alive Stop");
        }

        if (hourGlassFifteenAlive != null) {
            hourGlassFifteenAlive.stop();
            JLog.d(TAG, "Fifteen Alive Stop");
        }

        if (hourGlassMinuteAliveOutside != null) {
            hourGlassMinuteAliveOutside.stop();
            JLog.d(TAG, "Minute Alive Outside Stop");
        }
    }

    /**
     * Builds the one-minute inside heartbeat on the first inside post. Each tick goes back through
     * postInsideData, which calls this method again; the flag makes that call return at once, and
     * the post replaces keepAliveEventBean with the filtered result.
     */
    private synchronized void keepAlive() {
        if (isDoingMinuteAlive) {
            return;
        }

        isDoingMinuteAlive = true;
        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        // 60 * 1000 = 60,000 ms, which is one minute.
        hourglassConfig.TIME_INTERVAL = 60 * 1000;
        hourglassConfig.isStartTiming = false;
        hourGlassMinuteAlive = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new IHourglassCallback() {
                    @Override
                    public void pointOfTime() {
                        JLog.d(TAG, "------- minute 心跳发送--------");
                        String pn = DataInsideEvent.SDK_KEEPALIVE + "";
                        keepAliveEventBean.pn = pn.toLowerCase();
                        // addtime is in whole seconds: for example, 5,432 ms becomes "5".
                        keepAliveEventBean.addtime = (System.currentTimeMillis() / 1000) + "";
                        postInsideData(mContext, keepAliveEventBean);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                })
                .builder();

        hourGlassMinuteAlive.start();
    }

    /**
     * Same shape as keepAlive, but the tick sends pn SDK_STATICS every 15 * 60 * 1000 = 900,000
     * ms. It shares keepAliveEventBean with the minute timer, so each tick overwrites the pn the
     * other timer set.
     */
    private synchronized void keepFifteenAlive() {
        if (isDoingFifteenAlive) {
            return;
        }
        isDoingFifteenAlive = true;

        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        // 15分钟 15 * 60
        hourglassConfig.TIME_INTERVAL = 15 * 60 * 1000;
        hourglassConfig.isStartTiming = false;
        hourGlassFifteenAlive = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new IHourglassCallback() {
                    @Override
                    public void pointOfTime() {
                        JLog.d(TAG, "------- fifteen 心跳发送--------");
                        String pn = DataInsideEvent.SDK_STATICS + "";
                        keepAliveEventBean.pn = pn.toLowerCase();
                        keepAliveEventBean.addtime = (System.currentTimeMillis() / 1000) + "";
                        postInsideData(mContext, keepAliveEventBean);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                })
                .builder();

        hourGlassFifteenAlive.start();
    }

    /**
     * Requires a non-empty pn and maps it to an enum constant by upper-casing it. For example,
     * "sdk_keepalive" becomes SDK_KEEPALIVE. A pn that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    public void postInsideData(Context context, DataInsideEntity entity) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (entity == null) {
            throw new IllegalArgumentException("entity不能为空");
        }

        if (TextUtils.isEmpty(entity.pn)) {
            throw new IllegalArgumentException("DataInsideEntity.pn不能为空");
        }

        DataInsideEvent dataEventEnum = DataInsideEvent.valueOf(entity.pn.toUpperCase());
        postInsideData(context, entity, dataEventEnum);
    }

    /**
     * 传入的pn参数和实体内的一样，则entity.pn可为空，或赋随便值
     *
     * @param context
     * @param entity
     * @param dataEventEnum
     */
    public void postInsideData(Context context, DataInsideEntity entity, DataInsideEvent dataEventEnum) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (entity == null) {
            throw new IllegalArgumentException("entity不能为空");
        }

        // 传入的参数优先
        if (dataEventEnum != null) {
            // The enum argument wins. With a null enum, the entity's own pn is kept and must be
            // non-empty.
            entity.pn = dataEventEnum.toString().toLowerCase();
        }

        if (TextUtils.isEmpty(entity.pn)) {
            throw new IllegalArgumentException("DataInsideEntity.pn不能为空");
        }
        // The value returned by filterData is what gets stored as the template and serialized.
        entity = DataInsideEntity.filterData(context, entity);
        Log.d(TAG, "entity = " + entity.toString());

        // 保存心跳参数
        keepAliveEventBean = entity;
        // Only the first inside post starts the timers; later calls return at the flag check.
        keepAlive();
        keepFifteenAlive();

        JSONObject jsonObject = entity.entityParamToJSONObject();
        if (jsonObject == null) {
            throw new IllegalArgumentException("entity to jsonObject不能为空");
        }

        // The table is created on the first inside post and named after that entity's class simple
        // name. Later posts reuse it whatever their class.
        if (mInsideDBTable == null) {
            mInsideDBTable = createInsideTable(context, entity);
        }
        mInsideDBTable.insert(jsonObject.toString(), entity.pn);
    }

    /**
     * Does no argument checks. A null jsonObject fails at the log line with a
     * NullPointerException. Rows go to a separate table named data_expand and are keyed by pn.
     */
    public void expand(Context context, String pn, JSONObject jsonObject, String addtime) {
        JLog.d(TAG, "------- expand 拓展函数 --------");
        JLog.d(TAG, "pn = " + pn);
        JLog.d(TAG, "jsonObject = " + jsonObject.toString());

        if (mExpandDBTable == null) {
            mExpandDBTable = createExpandTable(context);
        }
        mExpandDBTable.insert(jsonObject.toString(), pn);
    }

    /**
     * Returns early if no outside entity has been saved yet. postOutsideData saves one before it
     * calls this method.
     */
    private synchronized void keepAliveOutside() {
        if (keepAliveEventDataOutsideEntity == null) {
            return;
        }
        if (isDoingMinuteAliveOutside) {
            return;
        }

        isDoingMinuteAliveOutside = true;
        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        hourglassConfig.TIME_INTERVAL = 60 * 1000;
        hourglassConfig.isStartTiming = false;
        hourGlassMinuteAliveOutside = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new IHourglassCallback() {
                    @Override
                    public void pointOfTime() {
                        // Each tick sends pn INTL_SDK_KEEPALIVE and stamps client_ts in seconds,
                        // then re-posts through postOutsideData, which returns here early and
                        // replaces the saved entity.
                        JLog.d(TAG, "------- minute 心跳发送--------");
                        String pn = DataOutsideEvent.INTL_SDK_KEEPALIVE + "";
                        keepAliveEventDataOutsideEntity.pn = pn.toLowerCase();
                        keepAliveEventDataOutsideEntity.client_ts = (System.currentTimeMillis() / 1000) + "";
                        postOutsideData(mContext, keepAliveEventDataOutsideEntity);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                })
                .builder();

        hourGlassMinuteAliveOutside.start();
    }

    /**
     * Mirrors the inside path. pn must match a DataOutsideEvent constant after upper-casing, or
     * valueOf throws.
     */
    public void postOutsideData(Context context, DataOutsideEntity entity) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (entity == null) {
            throw new IllegalArgumentException("entity不能为空");
        }

        if (TextUtils.isEmpty(entity.pn)) {
            throw new IllegalArgumentException("DataOutsideEntity.pn不能为空");
        }

        DataOutsideEvent dataEventEnum = DataOutsideEvent.valueOf(entity.pn.toUpperCase());
        postOutsideData(context, entity, dataEventEnum);
    }

    /**
     * 传入的pn参数和实体内的一样，则entity.pn可为空，或赋随便值
     *
     * @param context
     * @param entity
     * @param dataEventEnum
     */
    public void postOutsideData(Context context, DataOutsideEntity entity, DataOutsideEvent dataEventEnum) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (entity == null) {
            throw new IllegalArgumentException("entity不能为空");
        }

        // 传入的参数优先
        if (dataEventEnum != null) {
            entity.pn = dataEventEnum.toString().toLowerCase();
        }

        if (TextUtils.isEmpty(entity.pn)) {
            throw new IllegalArgumentException("DataOutsideEntity.pn不能为空");
        }
        entity = DataOutsideEntity.filterData(context, entity);
        Log.d(TAG, "entity = " + entity.toString());

        // 保存心跳参数
        keepAliveEventDataOutsideEntity = entity;
        keepAliveOutside();

        JSONObject jsonObject = entity.entityParamToJSONObject();
        if (jsonObject == null) {
            throw new IllegalArgumentException("entity to jsonObject不能为空");
        }

        if (mOutsideDBTable == null) {
            mOutsideDBTable = createOutsideTable(context, entity);
        }
        mOutsideDBTable.insert(jsonObject.toString(), entity.pn);
    }

    // 创建inside表
    private DBTable createInsideTable(Context context, DataInsideEntity entity) {
        // Reads the endpoint from the local config map. A missing or empty value throws before any
        // table exists, so the next post tries again.
        String dataSDKInsideHttpPath = (String) Avenger.getInstance().getAvengerConfig().getLocalMap()
                .get("DataSDK_Inside_Http_Path");
        if (TextUtils.isEmpty(dataSDKInsideHttpPath)) {
            throw new IllegalArgumentException("avenger_local_local.properties 未配置 DataSDK_Inside_Http_Path");
        }

        return createTable(context, dataSDKInsideHttpPath, entity.getClass().getSimpleName(), true, null);
    }

    // 创建拓展表
    private DBTable createExpandTable(Context context) {
        String dataSDKExpandHttpPath = (String) Avenger.getInstance().getAvengerConfig().getLocalMap()
                .get("DataSDK_Expand_Http_Path");
        if (TextUtils.isEmpty(dataSDKExpandHttpPath)) {
            throw new IllegalArgumentException("avenger_local_local.properties 未配置 DataSDK_Expand_Http_Path");
        }

        // The expand table always gets the fixed name data_expand and is marked domestic like the
        // inside table.
        return createTable(context, dataSDKExpandHttpPath, "data_expand", true, null);
    }

    // 创建outside表
    private DBTable createOutsideTable(Context context, DataOutsideEntity entity) {
        String dataSDKOutsideHttpPath = (String) Avenger.getInstance().getAvengerConfig().getLocalMap()
                .get("DataSDK_Outside_Http_Path");
        if (TextUtils.isEmpty(dataSDKOutsideHttpPath)) {
            throw new IllegalArgumentException("avenger_local_local.properties 未配置 DataSDK_Outside_Http_Path");
        }

        String tableName = entity.getClass().getSimpleName();
        List<String> urlList = null;
        // A pipe-separated value such as "a|b|c" gives urlList [a, b, c] and http "a", and the
        // list still holds "a". Without a pipe, urlList stays null and the table keeps its default
        // ipHttp.
        if (dataSDKOutsideHttpPath.contains("|")) {
            // 拆分dataSDKOutsideHttpPath
            String[] split = dataSDKOutsideHttpPath.split("\\|");
            // Copying into an ArrayList gives a resizable list rather than the fixed-size view
            // from Arrays.asList.
            urlList = new ArrayList<>(Arrays.asList(split));
            // 取第一个作为url
            dataSDKOutsideHttpPath = urlList.get(0);
        }

        return createTable(context, dataSDKOutsideHttpPath, tableName, false, urlList);
    }

    // 创建表 通用
    private DBTable createTable(Context context, String http, String tableName, boolean isDomestic, List<String> ipHttp) {
        BaseDBTable.TableConfig tableConfig = new BaseDBTable.TableConfig();
        tableConfig.http = http;
        tableConfig.tableName = tableName;
        tableConfig.isDomestic = isDomestic;

        if (ipHttp != null) {
            tableConfig.ipHttp = ipHttp;
        }

        String isAutoFillUrlIndex = (String) Avenger.getInstance().getAvengerConfig().getLocalMap()
                .get("isAutoFillUrlIndex");
        String isOpenAPMStatus = (String) Avenger.getInstance().getAvengerConfig().getLocalMap()
                .get("isOpenAPMStatus");
        if (TextUtils.isEmpty(isAutoFillUrlIndex)) {
            tableConfig.isAutoFillUrlIndex = true;
        } else {
            tableConfig.isAutoFillUrlIndex = Boolean.parseBoolean(isAutoFillUrlIndex);
        }
        if (TextUtils.isEmpty(isOpenAPMStatus)) {
            tableConfig.isOpenAPMStatus = true;
        } else {
            tableConfig.isOpenAPMStatus = Boolean.parseBoolean(isOpenAPMStatus);
        }

        return Wakanda.getInstance().obtainDBTable(context, tableConfig);
    }
}
