/*
 * Holds one heartbeat report as flat fields, each with a getter and a void setter. Every String
 * field starts empty and every int at 0, so a report created without any setter calls already has
 * a value in each entry; pn alone starts with a fixed non-empty name. No setter validates,
 * converts or cross-checks its argument, and nothing here derives one field from another, so
 * counts and timings are reported exactly as the caller supplies them. The Context is only passed
 * on to BaseEntity.
 */
package cn.draritro.networknat;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.draritro.vision.BaseEntity;

/**
 * 心跳上报数据结构
 * <p>
 * 1. 只在游戏操作过程中设定产生数据
 * 2. 每一个条目都要有值
 * <p>
 * package_id   	String		包id
 * pn 				String		包标识
 * user_id 			String		连接用户id
 * server_id 		String      角色server id
 * server_name 		String		角色server name
 * role_id 			String      角色id
 * role_name 		String		角色名称
 * role_level 		Int			角色等级
 * game_id            服戏id【主要强调】
 * platform_id        平台id
 * "game_language	String	语种"
 * "advertising_id	String	广告标示"
 * "sdk_version "	String	SDK版本号"
 * "client_ts	String 客户端ts【注意保留1位小数】"
 * "records		Int	总记录数"
 * "totalbytes	Int	总字节数"
 * "request_succ	Int	请求成功数"
 * "request_fail	Int	请求失败数"
 * "avg_req_time	Int	平均请求耗时"
 * "max_req_time	Int	最大请求耗时"
 * "report_ip	String	当前上报使用的IP 源地址”
 */
public class HeartBeatEntity extends BaseEntity {
    private String package_id = "";
    /**
     * The only preset non-empty value; setPn replaces it, and passing null leaves the field null.
     */
    private String pn = "intl_sdk_keepalive";
    private String user_id = "";
    private String server_id = "";
    private String server_name = "";
    private String role_id = "";
    private String role_name = "";
    private int role_level = 0;
    private String game_id = "";
    private String platform_id = "";
    private String game_language = "";
    private String advertising_id = "";
    private String sdk_version = "";
    /**
     * client_ts is a String, so any rounding or formatting of the timestamp must happen before
     * setClient_ts; it is stored exactly as given.
     */
    private String client_ts = "";
    /**
     * These six counters and timings are plain ints with no range checks; avg_req_time is not
     * computed from records or the other fields, so the caller supplies the average itself.
     */
    private int records = 0;
    private int totalbytes = 0;
    private int request_succ = 0;
    private int request_fail = 0;
    private int avg_req_time = 0;
    private int max_req_time = 0;
    private String report_ip = "";


    /**
     * The context goes to BaseEntity; this class keeps no field of its own for it.
     */
    public HeartBeatEntity(@NonNull Context baseContext) {
        super(baseContext);
    }

    public String getPackage_id() {
        return package_id;
    }

    /**
     * Setters return void, unlike NetEntity's chaining setters, and store null unchanged, which
     * replaces the empty-string default.
     */
    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getGame_language() {
        return game_language;
    }

    public void setGame_language(String game_language) {
        this.game_language = game_language;
    }

    public String getAdvertising_id() {
        return advertising_id;
    }

    public void setAdvertising_id(String advertising_id) {
        this.advertising_id = advertising_id;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public String getClient_ts() {
        return client_ts;
    }

    public void setClient_ts(String client_ts) {
        this.client_ts = client_ts;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getTotalbytes() {
        return totalbytes;
    }

    public void setTotalbytes(int totalbytes) {
        this.totalbytes = totalbytes;
    }

    public int getRequest_succ() {
        return request_succ;
    }

    /**
     * request_succ and request_fail are set independently; nothing checks that together they add
     * up to records.
     */
    public void setRequest_succ(int request_succ) {
        this.request_succ = request_succ;
    }

    public int getRequest_fail() {
        return request_fail;
    }

    public void setRequest_fail(int request_fail) {
        this.request_fail = request_fail;
    }

    public int getAvg_req_time() {
        return avg_req_time;
    }

    public void setAvg_req_time(int avg_req_time) {
        this.avg_req_time = avg_req_time;
    }

    public int getMax_req_time() {
        return max_req_time;
    }

    public void setMax_req_time(int max_req_time) {
        this.max_req_time = max_req_time;
    }

    public String getReport_ip() {
        return report_ip;
    }

    /**
     * Stored as given; nothing checks that the string is an IP address.
     */
    public void setReport_ip(String report_ip) {
        this.report_ip = report_ip;
    }
}
