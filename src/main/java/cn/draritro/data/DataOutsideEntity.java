/*
 * Holds the international report record on top of BaseEntity's fields. Only package_id, game_id
 * and platform_id start as empty strings, and the rest stay null until set. filterData fills only
 * a missing client timestamp, and toString prints own and inherited fields together.
 */
package cn.draritro.data;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.vision.BaseEntity;

/**
 * 国际化版输出参数
 */
public class DataOutsideEntity extends BaseEntity {
    //---自定义参数--
    public String package_id = "";      //分包(tracker标识)标识,由中台分配
    public String game_id = "";    //游戏id(游戏标识)（int）,由中台分配
    public String platform_id = "";    //平台的唯一 ID，由中台分配
    /**
     * From here on the fields have no initializer, so an unset one is null and toString prints it
     * as "null".
     */
    public String sdk_version;   //SDK版本
    public String game_init_spent;  //游戏初始化SDK耗时
    public String pn;     //固定开屏时间在 GAME_LAUNCH 里上报，游戏初始化开始在 GAME_INIT_START 里上报，游戏初始化结束在 GAME_INIT_FINISH 里上报。
    public String client_ts;  //客户端事件发起时间戳（秒级）
    public String user_id;  //SDK 的用户 ID
    public String server_id;   //服务器 id
    public String server_name;  //服务器名字
    public String role_id;  //角色 ID
    public String role_name   ;  //角色名字
    public String role_level  ;  //角色等级
    public String balance  ;  //虚拟币数量
    public String advertising_id  ;  //广告追踪 id，安卓是 GAID，iOS 是 IDFA
    public String game_language;  //游戏语言

    public DataOutsideEntity(Context context) {
        super(context);
    }

    /**
     * Returns null for null input; otherwise it returns the same instance with only client_ts
     * filled. It applies none of the other defaults that the domestic record's filterData applies.
     */
    public static DataOutsideEntity filterData(Context context, DataOutsideEntity dataOutsideEntity) {
        if (null == dataOutsideEntity) return null;
        if(TextUtils.isEmpty(dataOutsideEntity.client_ts)){
            // The timestamp is in whole seconds: 1234567 ms becomes "1234". A caller-supplied
            // value is kept.
            dataOutsideEntity.client_ts = (System.currentTimeMillis() / 1000) + "";
        }
        return dataOutsideEntity;
    }

    /**
     * Interleaves own and inherited fields. A newly added field appears in logs only if it is
     * listed here.
     */
    @Override
    public String toString() {
        return "DataOutsideEntity{" +
                "package_id='" + package_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", platform_id='" + platform_id + '\'' +
                ", pn='" + pn + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", game_language='" + game_language + '\'' +
                ", advertising_id='" + advertising_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", datasdk_ver='" + datasdk_ver + '\'' +
                ", balance='" + balance + '\'' +
                ", user_id='" + user_id + '\'' +
                ", imei='" + imei + '\'' +
                ", server_id='" + server_id + '\'' +
                ", idfa='" + idfa + '\'' +
                ", server_name='" + server_name + '\'' +
                ", client_ts='" + client_ts + '\'' +
                ", device='" + device + '\'' +
                ", game_init_spent='" + game_init_spent + '\'' +
                ", screen='" + screen + '\'' +
                ", system=" + system +
                ", system_version='" + system_version + '\'' +
                ", system_language='" + system_language + '\'' +
                ", model='" + model + '\'' +
                ", root=" + root +
                ", prison_break=" + prison_break +
                ", simulator=" + simulator +
                ", mac='" + mac + '\'' +
                ", net=" + net +
                ", operator='" + operator + '\'' +
                ", location='" + location + '\'' +
                ", country='" + country + '\'' +
                ", game_version='" + game_version + '\'' +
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
