package cn.draritro.wakanda.guard.entity;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.jarvis.tools.DeviceUtil;
import cn.draritro.wakanda.guard.imps.IAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * 实体类 ep内的json
 */
public abstract class BaseEntity implements IAdapter {

    protected int ver = 0;

    //时区
    protected String timezone = "";

    //系统语言
    protected String systemLanguage = "";

    //域名列表
    protected List<String> domains = new ArrayList<>();

    //时区与系统语言配对列表
    protected List<String> ip2area = new ArrayList<>();

    public BaseEntity(){
        timezone = "GMT" + DeviceUtil.getTimeZone();
        systemLanguage = DeviceUtil.getLanguage();
        JLog.d(this, "Wakanda", "timezone : " + timezone +
                "; systemLanguage : " + systemLanguage);
    }

    /****
     * 获取域名列表
     * @return
     */
    public List<String> getDomains() {
        return domains;
    }

    /****
     * 获取时区与系统语言配对列表
     * @return
     */
    public List<String> getIp2area(){
        return ip2area;
    }

    /****
     * 清除域名
     */
    public void clearDomains(){
        if(domains != null) {
            domains.clear();
            domains = null;
        }
    }

    /****
     * 清除ip2area
     */
    public void clearIp2area(){
        if(ip2area != null) {
            ip2area.clear();
            ip2area = null;
        }
    }

    /***
     * 获取domain
     * @return
     */
    public String randomDomain(){
        String domain = null;

        if(domains != null && domains.size() > 0) {
            if(domains.size() == 1){
                domain = domains.get(0);
            } else {
                Random random = new Random();
                int index = random.nextInt(domains.size());

                JLog.d(this, "Hawkeye", "获取到的随机域名 : " + domains.get(index));
                domain = domains.get(index);
            }
        }

        return domain;
    }

    /***
     * 获取ip2area
     * @return
     */
    public List<String> obtainIp2area(){
        return ip2area;
    }

    public int getVer(){
        return this.ver;
    }

    public String getTimezone(){
        return this.timezone;
    }

    public void setTimezone(String timezone){
        this.timezone = timezone;
    }

    public String getSystemLanguage(){
        return this.systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage){
        this.systemLanguage = systemLanguage;
    }

    @Override
    public void filter(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null){
            return;
        }
        if(jsonObject.has("ver")) {
            ver = jsonObject.optInt("ver");
        }
    }

    public void onDestory(){
        this.clearDomains();
        this.clearIp2area();
    }
}
