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
 * 插件工厂: assets/avenger_plugins_config.xml 的每个 plugin 节点给出插件名(与 getPluginName 一致)和类名, 取用时创建
 */
public class PluginFactory {

    private static PluginFactory instance = null;

    private Map<String, String> pluginClasses = new HashMap<String, String>();

    private PluginFactory() {
    }

    public static synchronized PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 读取插件配置
     */
    public synchronized void loadPlugin(Context context) {
        Map<String, String> classes = new HashMap<String, String>();
        InputStream in = null;
        try {
            in = context.getAssets().open(Const.PluginConst.PLUGIN_CONFIG_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    classes.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "class"));
                }
            }
            in.close();
        } catch (Exception e) {
            JLog.e(this, Const.LOG_TAG, "读取 " + Const.PluginConst.PLUGIN_CONFIG_FILE + " 失败", e);
        }
        pluginClasses = classes;
    }

    /**
     * 创建插件, 需在 AvengerConfig.setContext 之后调用(BasePlugin 创建时取 Context)
     * @param key 插件名
     * @return 未配置或无法创建时为 null
     */
    public synchronized BasePlugin getPluginEntity(String key) {
        String className = pluginClasses.get(key);
        if (className == null) {
            return null;
        }
        try {
            return (BasePlugin) Class.forName(className).newInstance();
        } catch (Exception e) {
            JLog.e(this, Const.LOG_TAG, "无法创建插件 " + className, e);
            return null;
        }
    }
}
