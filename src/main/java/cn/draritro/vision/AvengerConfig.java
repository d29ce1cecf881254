/*
 * Holds the plugin system's shared state: the application context, the inited flag, properties
 * read from an asset file, and a cache of plugins keyed by their sub-plugin string. obtainPlugin
 * serves from the cache, or asks the factory and caches the result. onDestory calls onDestroy on
 * each cached plugin and resets everything.
 */
package cn.draritro.vision;

import android.content.Context;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.vision.factorys.PluginFactory;
import cn.draritro.vision.tools.AssetsTool;

import java.util.HashMap;
import java.util.Map;

public class AvengerConfig {

    private Context mContext = null;

    //初始化完成标记
    private boolean isInited = false;

    //本地配置
    private Map<String,String> localMap = null;

    //插件
    private Map<String,BasePlugin> basePluginMap = null;

    public AvengerConfig() {
        basePluginMap = new HashMap<String,BasePlugin>();
    }

    /**
     * 保存Context
     * @param context
     */
    public void setContext(Context context) {
        this.mContext=context;
    }

    /**
     * 获取保存的Context
     * @return
     */
    public Context getContext() {
        return mContext;
    }

    public boolean isInited() {
        return isInited;
    }

    public void setInited(boolean isInited) {
        this.isInited = isInited;
    }

    /**
     * 获取插件
     * @param plugin
     * @return
     */
    public BasePlugin obtainPlugin(AvengerSubPlugin plugin) {
        BasePlugin mPlugin = null;


        // A cached null is dropped, and the lookup then falls through to the factory just like a
        // missing key.
        if(basePluginMap.containsKey(plugin.subPlugin)) {

            mPlugin = basePluginMap.get(plugin.subPlugin);
            if(mPlugin!=null) {
                mPlugin = mPlugin.obtain();
                return mPlugin;
            }else {
                basePluginMap.remove(plugin.subPlugin);
            }

        }

        // On a miss the factory builds the plugin. A null result means the type is not configured:
        // it is logged, nothing is cached, and the next call asks the factory again.
        mPlugin = PluginFactory.getInstance().getPluginEntity(plugin.subPlugin);
        if(mPlugin==null) {
            JLog.d(this,Const.LOG_TAG,"无法初始化"+plugin+"插件,请确保已配置Avenger系统支持"+plugin+"插件");
            return null;
        }

        basePluginMap.put(plugin.subPlugin, mPlugin);

        mPlugin = mPlugin.obtain();
        return mPlugin;
    }

    /**
     * 加载本地配置
     */
    public void loadLocalConfig() {
        localMap = AssetsTool.getAssetPropConfig(mContext, Const.PluginConst.AVENGER_LOCAL_CONFIG);
    }

    /**
     * 返回本地配置对象
     * @return
     */
    public Map<String,String> getLocalMap(){
        // Loading is lazy, and because the loader reads mContext it depends on setContext having
        // run first.
        if(localMap==null) {
            loadLocalConfig();
        }

        return localMap;
    }


    /**
     * avenger退出
     */
    public void onDestory() {
        if(localMap!=null && localMap.size()>0) {
            localMap.clear();
            localMap=null;
        }

        // Each plugin gets onDestroy before the map is cleared, and a fresh empty map replaces it
        // so later obtainPlugin calls still work.
        if(basePluginMap!=null && basePluginMap.size()>0) {
            for (BasePlugin plugin : basePluginMap.values()) {
                plugin.onDestroy();
            }
            basePluginMap.clear();
            basePluginMap=new HashMap<String,BasePlugin>();
        }

        isInited=false;
        mContext=null;
    }

    /**
     * Avenger插件类型
     */
    public enum AvengerSubPlugin{

        /**
         * Each constant's string is the key used for both the plugin cache and the factory lookup.
         */
        DataSDK("datasdk"),NetWorkNat("networknat");

        private String subPlugin;
        AvengerSubPlugin(String subPluginStr){
            subPlugin=subPluginStr;
        }
    }

}
