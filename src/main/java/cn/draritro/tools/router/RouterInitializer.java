package cn.draritro.tools.router;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import java.util.Map;

/**
 * Implementations fill the given maps in place. Route keys map to an Activity class, or for
 * fragment routes an Activity paired with a Fragment.
 */
public interface RouterInitializer {
    /**
     * 初始化支持打开Activity的路由表
     * key为路由地址
     * value为Activity的class
     */
    void initActivityTable(Map<String, Class<? extends Activity>> activityTable);

    /**
     * 初始化支持打开Fragment的路由表
     * key为路由地址
     * value为Pair
     * PairL 为 Activity 的 Class
     * PairR 为 Fragment 的 Class
     */
    void initFragmentTable(Map<String, Pair<Class<? extends Activity>, Class<? extends Fragment>>> fragmentTable);
}
