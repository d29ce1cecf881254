/*
 * Holds one network report as a flat set of fields, filled through setters that each return the
 * same object so a report can be built in one chained expression, and read back through plain
 * getters. The fields cover request and response details, user, role and payment details, and a
 * domain group with a name, a resolution flag, addresses, delays, a loss percentage and two
 * further strings. Nothing here validates, derives or cross-checks values: each setter stores its
 * argument and each getter returns what was stored. The Context is only passed on to BaseEntity.
 */
package cn.draritro.networknat;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.draritro.vision.BaseEntity;

/**
 * 2. 网络上报
 * package_id	String			是	appid
 * game_id       String            游戏id
 * platform_id   String            平台id
 * pn 	            String			是	包标识
 * sdk_version 	String			是	sdk版本
 * ct 	            String			是	网络类型 wifi/2g/3g/4g
 * ac 	            String			是	动作，第一版都填 connect
 * req_domain 	String			否	本次请求的域名
 * req_url 	    String			是	本次请求的接口
 * req_data 	    String			否	接口带的参数 加密过的原文 url编码
 * req_time     String 	        是	请求时间 出去时ms
 * resp_time	String 	        是	接收到数据时间 ms
 * req_ip4	    String 	        否	请求时数据包ipv4地址
 * req_ip6	    String 	        否	请求时数据包ipv6地址
 * game_language	String			是	当前语种
 * advertising_id	String			是	广告标识
 * order_id	    String			否	订单号 			支付相关
 * resp_data_len	int 			是	返回包大小		支付相关
 * resp_data 	String 			是	返回包数据 原文 支付相关
 * msg 	        String 			否	错误信息		支付相关
 * role_id 	    String			否	角色id			支付相关
 * role_name 	    String			否	角色名称			支付相关
 * role_level	    int 			否	角色等级			支付相关
 * user_id 	    String			是	连接用户的id		支付相关
 * server_id 	    String			是	服务器id			支付相关
 * server_name 	String			否	服务器名称		支付相关
 * amount 	        String			是	购买付费币总量(支付币) 支付相关
 * amount_type	    String			是	支付币类型 目前是USD	支付相关
 * pay_type	    String			是	支付类型 ONECARD USD等	支付相关
 * cp_product_id	String			是	商品id			支付相关
 * product_name	String			是	商品名称			支付相关
 * notify_url	    String			是	支付回调地址		支付相关
 * callback_info	String			否	透传参数			支付相关
 * sdk_callback_info	String			是	sdk对支付的回调	支付相关
 * sdk_callback_error	String			否	sdk对支付的回调错误	支付相关
 * client_ts	    String			是	客户端ts			支付相关
 * game_init_spent	String			是	游戏初始化总耗时	支付相关
 */
public class NetEntity extends BaseEntity {
    /**
     * Only package_id, game_id and platform_id start as empty strings; every other String field
     * starts null and every number at 0, so readers of the getters must expect null for any field
     * the caller never set.
     */
    private String package_id = "";
    private String game_id = "";
    private String platform_id = "";
    /**
     * pn has no default here, whereas HeartBeatEntity presets its own pn.
     */
    private String pn;
    private String sdk_version;
    private String ct;
    private String ac;
    private String req_domain;
    private String req_url;
    private String req_data;
    /**
     * req_time and resp_time are kept as Strings and no elapsed time is computed from them, so any
     * duration must be worked out by the caller.
     */
    private String req_time;
    private String resp_time;
    private String req_ip4;
    private String req_ip6;
    private String game_language;
    private String advertising_id;
    private String order_id;
    /**
     * resp_data_len is a separate int, not derived from resp_data; setting one never updates the
     * other, so the caller keeps the two consistent.
     */
    private int resp_data_len;
    private String resp_data;
    private String msg;
    private String role_id;
    private String role_name;
    private int role_level;
    private String user_id;
    private String server_id;
    private String server_name;
    /**
     * amount is a String, so no numeric parsing or rounding happens here.
     */
    private String amount;
    private String amount_type;
    private String pay_type;
    private String cp_product_id;
    private String product_name;
    private String notify_url;
    private String callback_info;
    private String sdk_callback_info;
    private String sdk_callback_error;
    private String client_ts;
    /**
     * game_init_spent is also a String, stored without any conversion to a number.
     */
    private String game_init_spent;

    /**
     * 域名相关
     */
    private String domain_name;
    /**
     * dns_resolved holds 1 or 0 and is written only through setDns_resolved(boolean);
     * setDns_resolved(true) stores 1, and getDns_resolved then returns the int 1, not true.
     */
    private int dns_resolved;
    private String domain_ip4;
    private String domain_ip6;
    /**
     * The three delays are doubles and loss_percent an int, the same types that CommandTask's
     * getPingMaxDelay, getPingMinDelay, getPingAvgDelay and getLossPercent return; unset, all four
     * read 0 here, whereas getLossPercent itself reports 100 when it finds nothing to parse.
     */
    private double max_delay;
    private double min_delay;
    private double avg_delay;
    private int loss_percent;

    private String tr_info;
    private String balance;

    /**
     * The context goes to BaseEntity; this class keeps no field of its own for it.
     */
    public NetEntity(@NonNull Context baseContext) {
        super(baseContext);
    }

    /**
     * Each setter stores its argument unchanged, null included, and returns this, so
     * setPn(a).setAc(b).setCt(c) sets three fields on one object; a later call for the same field
     * overwrites the earlier value, and null here replaces the empty-string default.
     */
    public NetEntity setPackage_id(String package_id) {
        this.package_id = package_id;
        return this;
    }

    public NetEntity setGame_id(String game_id) {
        this.game_id = game_id;
        return this;
    }

    public NetEntity setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
        return this;
    }

    public NetEntity setPn(String pn) {
        this.pn = pn;
        return this;
    }

    public NetEntity setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
        return this;
    }

    /**
     * ct is free text; nothing limits it to a fixed set of network types.
     */
    public NetEntity setCt(String ct) {
        this.ct = ct;
        return this;
    }

    public NetEntity setAc(String ac) {
        this.ac = ac;
        return this;
    }

    public NetEntity setReq_domain(String req_domain) {
        this.req_domain = req_domain;
        return this;
    }

    public NetEntity setReq_url(String req_url) {
        this.req_url = req_url;
        return this;
    }

    /**
     * req_data is stored verbatim; no encoding or encryption is applied here, so the caller passes
     * the value already in the form to be reported.
     */
    public NetEntity setReq_data(String req_data) {
        this.req_data = req_data;
        return this;
    }

    public NetEntity setReq_time(String req_time) {
        this.req_time = req_time;
        return this;
    }

    public NetEntity setResp_time(String resp_time) {
        this.resp_time = resp_time;
        return this;
    }

    public NetEntity setReq_ip4(String req_ip4) {
        this.req_ip4 = req_ip4;
        return this;
    }

    public NetEntity setReq_ip6(String req_ip6) {
        this.req_ip6 = req_ip6;
        return this;
    }

    public NetEntity setGame_language(String game_language) {
        this.game_language = game_language;
        return this;
    }

    public NetEntity setAdvertising_id(String advertising_id) {
        this.advertising_id = advertising_id;
        return this;
    }

    public NetEntity setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }

    /**
     * Any int is stored, negatives included, with no check against the length of resp_data.
     */
    public NetEntity setResp_data_len(int resp_data_len) {
        this.resp_data_len = resp_data_len;
        return this;
    }

    public NetEntity setResp_data(String resp_data) {
        this.resp_data = resp_data;
        return this;
    }

    public NetEntity setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public NetEntity setRole_id(String role_id) {
        this.role_id = role_id;
        return this;
    }

    public NetEntity setRole_name(String role_name) {
        this.role_name = role_name;
        return this;
    }

    /**
     * Any int is accepted for the level, with no range check.
     */
    public NetEntity setRole_level(int role_level) {
        this.role_level = role_level;
        return this;
    }

    public NetEntity setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public NetEntity setServer_id(String server_id) {
        this.server_id = server_id;
        return this;
    }

    public NetEntity setServer_name(String server_name) {
        this.server_name = server_name;
        return this;
    }

    /**
     * The amount string is kept as given, with no check that it parses as a number or that
     * amount_type is set alongside it.
     */
    public NetEntity setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public NetEntity setAmount_type(String amount_type) {
        this.amount_type = amount_type;
        return this;
    }

    public NetEntity setPay_type(String pay_type) {
        this.pay_type = pay_type;
        return this;
    }

    public NetEntity setCp_product_id(String cp_product_id) {
        this.cp_product_id = cp_product_id;
        return this;
    }

    public NetEntity setProduct_name(String product_name) {
        this.product_name = product_name;
        return this;
    }

    public NetEntity setNotify_url(String notify_url) {
        this.notify_url = notify_url;
        return this;
    }

    public NetEntity setCallback_info(String callback_info) {
        this.callback_info = callback_info;
        return this;
    }

    public NetEntity setSdk_callback_info(String sdk_callback_info) {
        this.sdk_callback_info = sdk_callback_info;
        return this;
    }

    public NetEntity setSdk_callback_error(String sdk_callback_error) {
        this.sdk_callback_error = sdk_callback_error;
        return this;
    }

    public NetEntity setClient_ts(String client_ts) {
        this.client_ts = client_ts;
        return this;
    }

    public NetEntity setGame_init_spent(String game_init_spent) {
        this.game_init_spent = game_init_spent;
        return this;
    }

    /**
     * Getters return the stored value directly, so a field never set comes back null for Strings
     * or 0 for numbers, except the three preset to empty strings.
     */
    public String getPackage_id() {
        return package_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getPn() {
        return pn;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getCt() {
        return ct;
    }

    public String getAc() {
        return ac;
    }

    public String getReq_domain() {
        return req_domain;
    }

    public String getReq_url() {
        return req_url;
    }

    public String getReq_data() {
        return req_data;
    }

    public String getReq_time() {
        return req_time;
    }

    public String getResp_time() {
        return resp_time;
    }

    public String getReq_ip4() {
        return req_ip4;
    }

    public String getReq_ip6() {
        return req_ip6;
    }

    public String getGame_language() {
        return game_language;
    }

    public String getAdvertising_id() {
        return advertising_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Returns 0 when never set, even if resp_data holds text.
     */
    public int getResp_data_len() {
        return resp_data_len;
    }

    public String getResp_data() {
        return resp_data;
    }

    public String getMsg() {
        return msg;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getCp_product_id() {
        return cp_product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getCallback_info() {
        return callback_info;
    }

    public String getSdk_callback_info() {
        return sdk_callback_info;
    }

    public String getSdk_callback_error() {
        return sdk_callback_error;
    }

    public String getClient_ts() {
        return client_ts;
    }

    public String getGame_init_spent() {
        return game_init_spent;
    }

    /**
     * Like most String fields, domain_name stays null until setDomain_name runs.
     */
    public String getDomain_name() {
        return domain_name;
    }

    public NetEntity setDomain_name(String domain_name) {
        this.domain_name = domain_name;
        return this;
    }

    /**
     * Returns the int form, and 0 also when setDns_resolved was never called, so an unset flag
     * reads the same as false.
     */
    public int getDns_resolved() {
        return dns_resolved;
    }

    /**
     * Maps true to 1 and false to 0, so only those two values can reach the field.
     */
    public NetEntity setDns_resolved(boolean dns_resolved) {
        this.dns_resolved = dns_resolved ? 1 : 0;
        return this;
    }

    public String getDomain_ip4() {
        return domain_ip4;
    }

    /**
     * Stored as given; nothing checks that domain_ip4 is a dotted IPv4 address or that domain_ip6
     * holds an IPv6 one.
     */
    public NetEntity setDomain_ip4(String domain_ip4) {
        this.domain_ip4 = domain_ip4;
        return this;
    }

    public String getDomain_ip6() {
        return domain_ip6;
    }

    public NetEntity setDomain_ip6(String domain_ip6) {
        this.domain_ip6 = domain_ip6;
        return this;
    }

    public double getMax_delay() {
        return max_delay;
    }

    /**
     * Each delay setter writes only its own field, so no ordering between min, avg and max is
     * enforced here.
     */
    public NetEntity setMax_delay(double max_delay) {
        this.max_delay = max_delay;
        return this;
    }

    public double getMin_delay() {
        return min_delay;
    }

    public NetEntity setMin_delay(double min_delay) {
        this.min_delay = min_delay;
        return this;
    }

    public double getAvg_delay() {
        return avg_delay;
    }

    public NetEntity setAvg_delay(double avg_delay) {
        this.avg_delay = avg_delay;
        return this;
    }

    public int getLoss_percent() {
        return loss_percent;
    }

    /**
     * Any int is stored; nothing clamps it to the range 0 to 100.
     */
    public NetEntity setLoss_percent(int loss_percent) {
        this.loss_percent = loss_percent;
        return this;
    }

    public String getTr_info() {
        return tr_info;
    }

    /**
     * tr_info and balance are plain Strings with chaining setters like the rest; nothing here
     * parses or formats them.
     */
    public NetEntity setTr_info(String tr_info) {
        this.tr_info = tr_info;
        return this;
    }

    public String getBalance() {
        return balance;
    }

    public NetEntity setBalance(String balance) {
        this.balance = balance;
        return this;
    }
}
