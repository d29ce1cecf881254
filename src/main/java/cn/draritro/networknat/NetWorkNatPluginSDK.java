/*
 * Records network data, namely API calls, events, pings and periodic heartbeats, as JSON rows in a
 * Wakanda database table that is created on first use. Each log method checks isCanWork and
 * validates its arguments. It then converts the entity to JSON, builds the table through
 * createTable if none exists yet, and inserts the JSON together with the entity's getPn value.
 * createTable reads upload paths and flags from the Avenger local config map, and IDs from the app
 * manifest meta-data. A Hourglass timer, started by startHeartBeat, calls bowlHeartBeat on each
 * tick to insert Wakanda's report statistics into the same table; onDestroy stops the timer and
 * tears Wakanda down.
 */
package cn.draritro.networknat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.jarvis.hourglass.Hourglass;
import cn.draritro.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.vision.Avenger;
import cn.draritro.vision.BasePlugin;
import cn.draritro.wakanda.Wakanda;
import cn.draritro.wakanda.db.tables.BaseDBTable;
import cn.draritro.wakanda.db.tables.DBTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 网络插件
 *
 */
public class NetWorkNatPluginSDK extends BasePlugin<NetWorkNatPluginSDK> {

    private static final String mPluginName = "networknat";
    private String TAG = "NetworkNat";
    /**
     * Null until the first log call or heartbeat tick runs createTable; after that it is shared by
     * every insert path.
     */
    private DBTable table;
    /**
     * 心跳对象
     */
    private HeartBeatEntity mHeartBeatEntity = null;

    @Override
    public String getPluginName() {
        return mPluginName;
    }

    @Override
    public void onDestroy() {
        if (hourglass != null) {
            hourglass.stop();
        }
        // Shuts down the process-wide Wakanda instance, from which both the table and the
        // heartbeat statistics come; the table field keeps its reference.
        Wakanda.getInstance().onDestory();
    }

    /**
     * Built during construction, so it exists before startHeartBeat or onDestroy can run; each
     * pointOfTime tick inserts one heartbeat row, and start and stop do nothing extra.
     */
    private final Hourglass hourglass = new Hourglass("hour")
            .setCallback(new IHourglassCallback() {
                @Override
                public void pointOfTime() {
                    bowlHeartBeat();
                }

                @Override
                public void onStart() {}

                @Override
                public void onStop() {}
            }).builder();

    /**
     * 启动心跳
     */
    public void startHeartBeat(){
        if (!isCanWork()) {
            JLog.i(this, TAG, "模块功能已禁用");
            return;
        }
        if(hourglass != null) hourglass.start();
    }



    /**
     * Stores one API record. The disabled check runs before the argument checks, so while the
     * module is disabled even null arguments return quietly instead of throwing.
     */
    public void logApiInfo(Context context, NetEntity netEntity){
        if (!isCanWork()) {
            JLog.i(this, TAG, "模块功能已禁用");
            return;
        }
        if(context == null){
            throw new IllegalArgumentException("context不能为空");
        }
        if(netEntity == null){
            throw new IllegalArgumentException("entity不能为空");
        }
        JSONObject json = netEntity.entityParamToJSONObject();
        if(json==null){
            JLog.e(this, TAG,"参数转换错误");
            return;
        }

        // The first call builds the table, so it can also throw the IllegalArgumentException that
        // createTable raises when an upload path is missing from the config.
        if(table == null) {
            createTable(context);
        }

        table.insert(json.toString(), netEntity.getPn());

    }


    /**
     * 输入数据
     * @param netEntity 实体
     */
    public void logEvent(Context context, NetEntity netEntity){
        if (!isCanWork()) {
            JLog.i(this, TAG, "模块功能已禁用");
            return;
        }
        if(context == null){
            throw new IllegalArgumentException("context不能为空");
        }
        if(netEntity == null){
            throw new IllegalArgumentException("entity不能为空");
        }
        JSONObject json = netEntity.entityParamToJSONObject();
        if(json==null){
            JLog.e(this, TAG,"参数转换错误");
            return;
        }

        if(table == null) {
            createTable(context);
        }

        table.insert(json.toString(), netEntity.getPn());

    }

    /**
     * 输入数据
     * @param netEntity 实体
     */
    public void logPing(Context context, NetEntity netEntity){
        if (!isCanWork()) {
            JLog.i(this, TAG, "模块功能已禁用");
            return;
        }
        if(context == null){
            throw new IllegalArgumentException("context不能为空");
        }
        if(netEntity == null){
            throw new IllegalArgumentException("entity不能为空");
        }
        JSONObject json = netEntity.entityParamToJSONObject();
        if(json==null){
            JLog.e(this, TAG,"参数转换错误");
            return;
        }

        if(table == null) {
            createTable(context);
        }

        table.insert(json.toString(), netEntity.getPn());

    }


    /**
     * 创建表
     * @param context 上下文
     */
    private void createTable(Context context) {
        BaseDBTable.TableConfig tableConfig = new BaseDBTable.TableConfig();

        // The config values are cast to String, so a value of another type stored under these keys
        // throws ClassCastException.
        String http = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("Network_sdk_http_path");
        String isDomestic = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("isDomestic");
        String ip_http = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("Network_sdk_ip_path");
        String debug = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("debug");

        // Boolean.parseBoolean is true only for "true" in any case; a missing key gives null and
        // therefore false.
        boolean isDom = Boolean.parseBoolean(isDomestic);
        boolean debugBoolean = Boolean.parseBoolean(debug);
        if(TextUtils.isEmpty(http)){
            throw new IllegalArgumentException("读取到的Network_sdk_http_path值为空");
        }
        if(TextUtils.isEmpty(ip_http)){
            throw new IllegalArgumentException("读取到的Network_sdk_ip_path值为空");
        }
        List<String> domains = null;
        // A '|' marks a list of upload domains: "a|b" gives domains [a, b], http "a" and
        // domainHttps [a, b]. Without '|' the whole string is used as the single http value and
        // domainHttps is left unset.
        if(http != null && http.contains("|")){
            String[] les = http.split("\\|");
            domains = new ArrayList<>(Arrays.asList(les));
        }
        List<String> ipes = null;
        // The IP paths are split whether or not '|' is present, so "x" becomes the one-element
        // list [x].
        if(ip_http != null){
            String[] les = ip_http.split("\\|");
            ipes = new ArrayList<>(Arrays.asList(les));
        }
        if(domains!=null && domains.size() != 0){
            tableConfig.http = domains.get(0);
            tableConfig.domainHttps = domains;
        }else {
            tableConfig.http = http;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bus", "1");
        params.put("sys", "android");
        params.put("dsver", "1.1.1");
        // A missing meta-data key sends the string "-1".
        params.put("gameid", getGameID(context)+"");
        params.put("packageid", getPackageId(context)+"");
        params.put("channelid", "");
        tableConfig.attribMap = params;
        tableConfig.ipHttp = ipes;
        tableConfig.tableName = getClass().getSimpleName();
        tableConfig.isDomestic = isDom;

        // The debug flag is applied before obtainDBTable so that it is in effect when the table is
        // built.
        Wakanda.getInstance().setDebug(debugBoolean);
        table = Wakanda.getInstance().obtainDBTable(context, tableConfig);
    }

    /**
     * Replaces the entity that bowlHeartBeat fills; if this is never called, bowlHeartBeat builds
     * a default one from the inherited mContext.
     */
    public void setHeartBeatEntity(@NonNull HeartBeatEntity heartBeatEntity){
        mHeartBeatEntity = heartBeatEntity;
    }
    /**
     * 投递心跳
     */
    private void bowlHeartBeat(){
        if (!isCanWork()) {
            JLog.i(this, TAG, "模块功能已禁用");
            return;
        }
        // A missing table is logged and then created here, so the heartbeat still continues to its
        // insert below.
        if(table == null){
            JLog.i(this, TAG, "投递心跳数据失败，table对象为空");
            createTable(mContext);
        }
        if(mHeartBeatEntity == null){
            mHeartBeatEntity = new HeartBeatEntity(mContext);
        }
        // obtainReportData() is called once for each field; the (int) casts narrow totalbytes and
        // the timing values.
        mHeartBeatEntity.setRecords(Wakanda.getInstance().obtainReportData().records);
        mHeartBeatEntity.setTotalbytes((int) Wakanda.getInstance().obtainReportData().totalbytes);
        mHeartBeatEntity.setRequest_succ(Wakanda.getInstance().obtainReportData().request_success);
        mHeartBeatEntity.setRequest_fail(Wakanda.getInstance().obtainReportData().request_fail);
        mHeartBeatEntity.setAvg_req_time((int) Wakanda.getInstance().obtainReportData().avg_req_time);
        mHeartBeatEntity.setMax_req_time((int) Wakanda.getInstance().obtainReportData().max_req_time);
        mHeartBeatEntity.setReport_ip(Wakanda.getInstance().obtainReportData().report_ip);
        JSONObject json = mHeartBeatEntity.entityParamToJSONObject();
        if(json==null){
            JLog.e(this, TAG,"参数转换错误");
            return;
        }
        table.insert(json.toString(), mHeartBeatEntity.getPn());
    }

    /**
     * 从 meta-data 中获取游戏ID
     * @param context c
     * @return ID 未获取到为-1
     */
    private int getGameID(Context context){
        return getInteger(context, "3KWAN_GAMEID",-1);
    }

    /**
     * 从 meta-data 中获取平台ID
     * @param context c
     * @return ID 未获取到为-1
     */
    private int getGamePlatformID(Context context){
        return getInteger(context, "3KWAN_Platform_Id",-1);
    }


    /**
     * 从 meta-data 中获取渠道包ID
     * @param context c
     * @return ID 未获取到为-1
     */
    private int getPackageId(Context context){
        return getInteger(context, "3KWAN_ChanleId", -1);
    }

    /**
     * Returns cr when the package lookup fails, the meta-data bundle is absent, the key is absent,
     * or any exception is thrown. If the key holds a non-integer value, Bundle.getInt returns 0
     * rather than cr.
     */
    private int getInteger(Context context,String key,int cr) {
        int resultStr = cr;
        // 获取包管理器
        PackageManager pManager = context.getPackageManager();
        // 获取包信息
        try {
            ApplicationInfo appInfo = pManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if(bundle!=null && bundle.containsKey(key)){
                resultStr = bundle.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return resultStr;
    }
}
