package cn.draritro.wakanda.guard;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.Hawkeye;
import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.wakanda.guard.entity.BaseEntity;
import cn.draritro.wakanda.guard.entity.China;
import cn.draritro.wakanda.guard.entity.Global;
import cn.draritro.wakanda.guard.imps.IGuardCallback;
import cn.draritro.wakanda.guard.imps.IOptionsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Guard{

    private BaseEntity mBaseEntity = null;

    private Parse mParse = null;

    private Adapter mAdapter = null;

    //时区
    private String timezone = "";

    //系统语言
    private String systemLanguage = "";

    public Guard(){
        this.mParse = new DefaultParse();
        this.mAdapter = new DefaultAdapter(this);
    }

    public void obtainAPMOptions(String tsdUrl,final IOptionsCallback callback){
        JLog.d(this, "Wakanda","http : " +tsdUrl);

        Hawkeye.getInstance().get(tsdUrl, new INetCallBack() {
            @Override
            public void onSuccess(int i, String result) {
                if(result != null && !"".equals(result)){
                    JSONObject jsonObject = mParse.onParse(result);
                    JLog.d(this, "Wakanda","jsonObject enableReport : " +jsonObject.toString());
                    if(jsonObject.has("options")) {
                        //解析出参数
                        JSONObject options = jsonObject.optJSONObject("options");
                        if (options.has("enable.report")) {
                            boolean enableReport = options.optBoolean("enable.report");
                            JLog.d(this, "Wakanda", "enableReport : " + enableReport);
                            //回调
                            if (callback != null) {
                                callback.success(enableReport);
                            }
                        } else {
                            if (callback != null) {
                                callback.failure();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.failure();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (callback != null) {
                    callback.failure();
                }
            }

            @Override
            public void onException(int i, String s, String s1, String s2, byte[] bytes, long l) {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * 获取请求
     * @param tsdUrl
     * @param isDomestic
     */
    public void obtain(String tsdUrl, final boolean isDomestic, final IGuardCallback callback ){
        JLog.d(this, "Wakanda",";isDomestic : " + isDomestic);

        String url = tsdUrl + "/ep.gif";

        Hawkeye.getInstance().get(url, new INetCallBack() {
            @Override
            public void onSuccess(int i, String result) {
                JLog.d(this, "Wakanda","result : " + result);
                //解析
                if(mParse != null && !TextUtils.isEmpty(result)){
                    JSONObject json = mParse.onParse(result);
                    JLog.d(this, "Wakanda","json : " + json);
                    if(json != null) {
                        try {
                            if (isDomestic) {
                                //国内
                                mBaseEntity = new China();
                                mBaseEntity.filter(json);
                            } else {
                                //海外
                                mBaseEntity = new Global();
                                mBaseEntity.filter(json);
                            }

                            //返回domains
                            if (callback != null) {
                                callback.onSuccess(0, mBaseEntity.getDomains(), mBaseEntity.getIp2area());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onException(1, e.getLocalizedMessage());
                            }
                        }
                    }

                } else {
                    if(callback != null){
                        callback.onException(1, "failure");
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if(callback != null){
                    callback.onFailure(-1,s);
                }
            }

            @Override
            public void onException(int i, String s, String s1, String s2, byte[] bytes, long l) {
                if(callback != null){
                    callback.onException(1,"onException");
                }
            }
        });
    }

    public BaseEntity getBaseEntity(){
        return this.mBaseEntity;
    }

    public String getTimezone(){
        return this.timezone;
    }

    public String getSystemLanguage(){
        return this.systemLanguage;
    }

    public void setParse(@NonNull Parse parse){
        this.mParse = parse;
    }

    public Parse getParse(){
        return this.mParse;
    }

    public void setAdapter(@NonNull Adapter adapter){
        this.mAdapter = adapter;
    }

    public Adapter getAdapter(){
        return this.mAdapter;
    }

    public void onDestory(){
        if(mBaseEntity != null){
            mBaseEntity.onDestory();
        }
    }
}
