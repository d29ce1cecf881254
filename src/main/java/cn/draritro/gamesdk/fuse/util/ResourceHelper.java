/*
 * Looks up a resource ID by name and type: in the "cn.draritro.fuse.core" package when
 * VirtualApk's PluginManager has that plugin loaded, otherwise in the host app's own package.
 * getIdentifier returns 0 when the resource is not found.
 */
package cn.draritro.gamesdk.fuse.util;

import android.content.Context;

import com.didi.virtualapk.PluginManager;

/**
 * 资源加载类
 */
public class ResourceHelper {

    public static int getResId(Context context, String resName, String resType) {
        if (PluginManager.getInstance(context).getLoadedPlugin("cn.draritro.fuse.core") != null) { //是否插件模式
            return context.getResources().getIdentifier(resName, resType, "cn.draritro.fuse.core");
        } else {
            return context.getResources().getIdentifier(resName, resType, context.getPackageName());
        }
    }
}
