/*
 * Defines the domestic report record, which holds string fields on top of the fields inherited
 * from BaseEntity. Callers set whichever fields they know and then pass the instance through
 * filterData. filterData fills every gap with a default or a device reading and returns the same
 * object. Fields that are already set are kept. toString then prints the own and inherited fields
 * interleaved, so it can be used to log the whole record.
 */
package cn.draritro.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.draritro.tools.UUIDUtils;
import cn.draritro.tools.device.DeviceIdentity;
import cn.draritro.tools.device.DeviceInfoUtils;
import cn.draritro.vision.BaseEntity;

/**
 * 统计：用户数据包体(29项)
 * <p>
 * [客户端类型]
 * android：1；ios：2；
 */
public class DataInsideEntity extends BaseEntity {

    /**
     * Every own field starts as an empty string, but callers can still assign null; filterData
     * treats null and empty alike as unset.
     */
    public String pn = "";       //业务行为类型
    public String game_id = "";  //游戏ID
    public String channel = "";  //渠道
    public String utma = "";     //tracker标识 //游戏投放的hash标识信息。e.g. ?hash=HGFDSFD  就是 hash=HGFDSFD
    public String kdid = "";     //设备标识
    public String addtime = "";  //接口调用时间
    public String os = "";       //操作系统
    public String os_version = "";   //操作系统版本
    public String device_uuid = "";  //设备唯一标识（被唯一绑定）
    public String operators = "";    //运营商
    public String isroot = "";       //是否越狱(0:未越狱，1:越狱)
    public String platform_version = "";   //平台版本
    public String version = "";      //游戏客户端版本号
    public String server_version = "";   //服务器版本号
    public String is_jsdk = "";      //jsdk模式
    public String cookie_uuid = "";  //cookieuuidSDK使用
    public String package_id = "";   //包ID
    public String from_id = "";      //发行商ID
    public String user_id = "";      //SDK的用户ID
    public String guid = "";         //中台数据库的用户id
    public String server_id = "";    //区服ID
    public String server_name = "";  //区服名称
    public String role_id = "";      //游戏里面的角色ID
    public String role_name = "";    //游戏里面的角色名称
    public String role_level = "";   //游戏里面的角色等级
    public String vip_level = "";
    public String balance = "";
    public String button_id = "";
    public String button_ext = "";   //按钮名称

    /**
     * Only forwards the context to BaseEntity; the own fields keep their empty defaults until
     * filterData runs.
     */
    public DataInsideEntity(Context context) {
        super(context);
    }

    /**
     * Mutates the given instance in place and returns it, or returns null for null input. Each
     * default is applied only when the field is null or empty, so a value the caller set, such as
     * user_id "42", passes through unchanged.
     */
    public static DataInsideEntity filterData(Context context, DataInsideEntity dataEntity) {
        if (null == dataEntity) return null;

        //---固定支持---
        //网络类型
        try {
            // getNet returns a string that must parse as an integer. Any exception, for example
            // from a non-numeric string, is caught and printed, and net keeps whatever value it
            // already had.
            dataEntity.net = Integer.parseInt(DeviceInfoUtils.getNet(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //---流程信息开始---
        if (null == dataEntity.user_id || dataEntity.user_id.isEmpty()) {
            // Id-like and numeric fields (user_id, guid, role_level, vip_level, balance) default
            // to "0", while name and text fields default to "". A null user_id therefore becomes
            // "0".
            dataEntity.user_id = "0";
        }
        if (null == dataEntity.guid || dataEntity.guid.isEmpty()) {
            dataEntity.guid = "0";
        }
        // For the fields whose default is "", this step only has an effect when the field is null,
        // turning it into "".
        if (null == dataEntity.server_id || dataEntity.server_id.isEmpty()) {
            dataEntity.server_id = "";
        }
        if (null == dataEntity.server_name || dataEntity.server_name.isEmpty()) {
            dataEntity.server_name = "";
        }
        if (null == dataEntity.role_id || dataEntity.role_id.isEmpty()) {
            dataEntity.role_id = "";
        }
        if (null == dataEntity.role_name || dataEntity.role_name.isEmpty()) {
            dataEntity.role_name = "";
        }
        if (null == dataEntity.role_level || dataEntity.role_level.isEmpty()) {
            dataEntity.role_level = "0";
        }
        if (null == dataEntity.vip_level || dataEntity.vip_level.isEmpty()) {
            dataEntity.vip_level = "0";
        }
        if (null == dataEntity.balance || dataEntity.balance.isEmpty()) {
            dataEntity.balance = "0";
        }
        if (null == dataEntity.button_id || dataEntity.button_id.isEmpty()) {
            dataEntity.button_id = "";
        }
        if (null == dataEntity.button_ext || dataEntity.button_ext.isEmpty()) {
            dataEntity.button_ext = "";
        }
        //---流程信息结束---

        //---设备与环境信息开始---
        if (null == dataEntity.device_uuid || dataEntity.device_uuid.isEmpty()) {
            // A generated id is used only when the caller left device_uuid unset.
            dataEntity.device_uuid = UUIDUtils.getUUID(context);   //唯一设备uuid
        }

        // TextUtils.isEmpty is true for both null and "", so it makes the same test as the
        // explicit checks above.
        if (TextUtils.isEmpty(dataEntity.kdid)) {
            dataEntity.kdid = DeviceIdentity.getDeviceIdentity(context);
        }

        if (TextUtils.isEmpty(dataEntity.addtime)) {
            // Integer division truncates milliseconds to whole seconds, so 12345678 ms becomes
            // "12345".
            dataEntity.addtime = System.currentTimeMillis() / 1000 + "";
        }

        if (TextUtils.isEmpty(dataEntity.os)) {
            // "1" is the android code from the client-type table in the class comment.
            dataEntity.os = "1";
        }
        if (TextUtils.isEmpty(dataEntity.os_version)) {
            // Build.VERSION.RELEASE is the Android release string reported by the device.
            dataEntity.os_version = Build.VERSION.RELEASE;
        }

        if (TextUtils.isEmpty(dataEntity.server_version)) {
            dataEntity.server_version = "1.0";
        }

        if (TextUtils.isEmpty(dataEntity.operators)) {
            // The operator is read from the device only when unset. An empty result is replaced
            // with "-1", so the field is never left as "".
            dataEntity.operators = DeviceInfoUtils.getSimOperator(context);
            if (dataEntity.operators.isEmpty()) {
                dataEntity.operators = "-1";
            }
        }

        if (TextUtils.isEmpty(dataEntity.isroot)) {
            // isroot ends up as "1" when the root check returns true and "0" otherwise.
            if (DeviceInfoUtils.isRooted()) {
                dataEntity.isroot = "1";
            } else {
                dataEntity.isroot = "0";
            }
        }

        if (TextUtils.isEmpty(dataEntity.is_jsdk)) {
            dataEntity.is_jsdk = "0";
        }
        //---设备与环境信息结束---

        return dataEntity;
    }

    /**
     * Mixes own fields with inherited BaseEntity fields in one flat list. A field added to either
     * class must be added here to show up in logs.
     */
    @Override
    public String toString() {
        return "DataInsideEntity{" +
                "pn='" + pn + '\'' +
                ", game_id='" + game_id + '\'' +
                ", channel='" + channel + '\'' +
                ", utma='" + utma + '\'' +
                ", kdid='" + kdid + '\'' +
                ", addtime='" + addtime + '\'' +
                ", os='" + os + '\'' +
                ", os_version='" + os_version + '\'' +
                ", operators='" + operators + '\'' +
                ", isroot='" + isroot + '\'' +
                ", platform_version='" + platform_version + '\'' +
                ", version='" + version + '\'' +
                ", server_version='" + server_version + '\'' +
                ", datasdk_ver='" + datasdk_ver + '\'' +
                ", is_jsdk='" + is_jsdk + '\'' +
                ", cookie_uuid='" + cookie_uuid + '\'' +
                ", imei='" + imei + '\'' +
                ", package_id='" + package_id + '\'' +
                ", idfa='" + idfa + '\'' +
                ", from_id='" + from_id + '\'' +
                ", device='" + device + '\'' +
                ", user_id='" + user_id + '\'' +
                ", screen='" + screen + '\'' +
                ", guid='" + guid + '\'' +
                ", server_id='" + server_id + '\'' +
                ", system=" + system +
                ", server_name='" + server_name + '\'' +
                ", system_version='" + system_version + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", system_language='" + system_language + '\'' +
                ", role_level='" + role_level + '\'' +
                ", model='" + model + '\'' +
                ", vip_level='" + vip_level + '\'' +
                ", balance='" + balance + '\'' +
                ", root=" + root +
                ", prison_break=" + prison_break +
                ", button_id='" + button_id + '\'' +
                ", simulator=" + simulator +
                ", mac='" + mac + '\'' +
                ", net=" + net +
                ", button_ext='" + button_ext + '\'' +
                ", operator='" + operator + '\'' +
                ", location='" + location + '\'' +
                ", country='" + country + '\'' +
                ", game_version='" + game_version + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", mfrs='" + mfrs + '\'' +
                ", cpu_model='" + cpu_model + '\'' +
                ", cpu_core='" + cpu_core + '\'' +
                ", cpu_rate='" + cpu_rate + '\'' +
                ", ram='" + ram + '\'' +
                ", timezone='" + timezone + '\'' +
                ", android_id='" + android_id + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", imsi='" + imsi + '\'' +
                ", extendParam=" + extendParam +
                '}';
    }
}
