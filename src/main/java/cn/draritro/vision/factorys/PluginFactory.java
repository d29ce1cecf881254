package cn.draritro.vision.factorys;

import android.content.Context;
import android.util.Xml;

import cn.draritro.jarvis.log.JLog;
import cn.draritro.vision.BasePlugin;
import cn.draritro.vision.Const;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 插件工厂: 按 assets/avenger_plugins_config.xml 中 plugin 节点的 class 创建插件, 以插件的 getPluginName() 为 Key
 */
public class PluginFactory {

    private static PluginFactory instance = null;

    private Map<String, BasePlugin> pluginMap = new HashMap<String, BasePlugin>();

    private PluginFactory() {
    }

    public static synchronized PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 加载配置中的插件, 需在 AvengerConfig.setContext 之后调用
     */
    public synchronized void loadPlugin(Context context) {
        Map<String, BasePlugin> plugins = new HashMap<String, BasePlugin>();
        InputStream in = null;
        try {
            in = context.getAssets().open(Const.PluginConst.PLUGIN_CONFIG_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    String className = parser.getAttributeValue(null, "class");
                    try {
                        BasePlugin plugin = (BasePlugin) Class.forName(className).newInstance();
                        plugins.put(plugin.getPluginName(), plugin);
                    } catch (Exception e) {
                        JLog.e(this, Const.LOG_TAG, "无法创建插件 " + className, e);
                    }
                }
            }
        } catch (Exception e) {
            JLog.e(this, Const.LOG_TAG, "读取 " + Const.PluginConst.PLUGIN_CONFIG_FILE + " 失败", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        pluginMap = plugins;
    }

    /**
     * 获取插件
     * @param key 插件名称
     */
    public synchronized BasePlugin getPluginEntity(String key) {
        return pluginMap.get(key);
    }
}
