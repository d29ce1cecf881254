/*
 * Gathers device, system and app facts into protected fields on construction, then turns them into
 * JSON by reflection. entityParamToJSONObject reads the declared fields of the runtime class and
 * of its direct superclass, so a subclass's own fields and these base fields become keys named
 * after the fields. User-added extension pairs go under "extra" as one JSON string. The put,
 * remove and replace methods for extension pairs log instead of overwriting, and replaceElement
 * sets a superclass field by name.
 */
package cn.draritro.vision;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.jarvis.log.JLog;
import cn.draritro.jarvis.tools.DeviceUtil;
import cn.draritro.tools.device.DeviceInfoUtils;
import cn.draritro.tools.location.LocationUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备与应用的基础上报字段
 */
public class BaseEntity {
    /**
     * datasdk版本号
     **/
    protected String datasdk_ver = "";
    /**
     * imei
     **/
    protected String imei = "";
    /**
     * Identifier for Advertising
     **/
    protected String idfa = "";
    /**
     * 设备
     **/
    protected String device = "";
    /**
     * 分辨率
     **/
    protected String screen = "";
    /**
     * 操作系统  2：安卓
     **/
    protected int system = 2;
    /**
     * 系统版本
     **/
    protected String system_version = "";
    /**
     * 系统语言
     **/
    protected String system_language = "cn";
    /**
     * 手机型号
     **/
    protected String model = "";
    /**
     * 是否ROOTED
     * 0：否, 1：是
     **/
    protected int root = 0;
    /**
     * 0：否, 1：是(默认为0)
     */
    protected int prison_break = 0;
    /**
     * 是否模拟器
     * 0：否, 1：是
     **/
    protected int simulator = 0;
    /**
     * Mac地址
     **/
    protected String mac = "";
    /**
     * 网络类型
     **/
    protected int net = 0;
    /**
     * 运营商id
     **/
    protected String operator = "";
    /**
     * 地理位置
     **/
    protected String location = "";
    /**
     * 国家代码
     **/
    protected String country = "";
    /**
     * 游戏版本
     **/
    protected String game_version = "";
    /**
     * 设备厂商
     **/
    protected String mfrs = "";
    /**
     * cpu型号
     **/
    protected String cpu_model = "";
    /**
     * cpu核数
     **/
    protected String cpu_core = "";
    /**
     * cpu频率
     **/
    protected String cpu_rate = "";
    /**
     * 运行内存ram总大小
     **/
    protected String ram = "";
    /**
     * 时区
     **/
    protected String timezone = "";
    /**
     * android_id
     **/
    protected String android_id = "";
    /**
     * 序列号
     **/
    protected String serial_number = "";

    /**
     * IMSI
     **/
    protected String imsi = "";

    //用户主动设置扩展参数
    protected Map<String, String> extendParam = new HashMap<String, String>();

    /**
     * The constructor fills every field at once, so creating an entity queries device info,
     * location and the SIM. padding can be called again later to refresh the values.
     */
    public BaseEntity(@NonNull Context context) {
        padding(context);
    }

    /**
     * 填充数据
     */
    public void padding(Context context) {
        datasdk_ver = Version.Version;
        imei = DeviceInfoUtils.getImei(context);
        // padding sets idfa and device to blank strings.
        idfa = "";
        device = "";
        screen = DeviceInfoUtils.getDisplay(context);
        system = 2;//2-安卓
        system_version = Build.VERSION.RELEASE;
        system_language = DeviceUtil.getLanguage();
        model = DeviceInfoUtils.getModel();
        root = DeviceInfoUtils.isRooted() ? 1 : 0;
        prison_break = 0;
        simulator = DeviceInfoUtils.isEmulator(context) ? 1 : 0;
        mac = DeviceInfoUtils.getMacAddress(context);
        net = DeviceInfoUtils.getNetworkType(context);
        String operatorTemp = DeviceInfoUtils.getSimOperator(context);
        // An empty SIM operator string is reported as "-1" rather than blank, and a null here
        // would make isEmpty throw.
        operator = operatorTemp.isEmpty() ? "-1" : operatorTemp;
        location = LocationUtils.getLocations(context);
        country = DeviceInfoUtils.getCountry();
        game_version = Utils.getChannelVersion(context);

        mfrs = DeviceInfoUtils.getDeviceBrand();
        cpu_model = DeviceInfoUtils.getCpuAbi();
        cpu_core = DeviceInfoUtils.getCpuCount();
        cpu_rate = DeviceInfoUtils.getCpuFreq();
        ram = DeviceInfoUtils.getRam();

        // getDisplayName(true, SHORT) asks for the short daylight-saving name of the device's
        // default time zone.
        timezone = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);
        android_id = DeviceInfoUtils.getAndroidDeviceId(context);

        serial_number = DeviceInfoUtils.getSerialNumber();
        imsi = DeviceInfoUtils.getImsi(context);
    }

    /**
     * 将设备属性参数转化为json对象
     *
     * @return jsonObject对象
     */
    public JSONObject entityParamToJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            //通过反射机制,动态读取属性,取到参数
            //1.首先得到当前类的所有**属性**
            Field[] fields = this.getClass().getDeclaredFields();
            Object obj = null;
            String k = null;

            if (fields.length > 0) {

                for (Field field : fields) {
                    // Each field is opened for reflective reading, then closed again once its
                    // value is stored.
                    field.setAccessible(true);
                    k = field.getName();
                    // extendParam is skipped here because its entries are written separately under
                    // "extra".
                    if (k.equals("extendParam")) {
                        continue;
                    }

                    // Primitive fields come back boxed, so int fields such as system become JSON
                    // numbers. A null is stored as an empty string, so each field still yields a
                    // key.
                    obj = field.get(this);
                    if (obj == null) {
                        jsonObject.put(k, "");
                    } else {
                        jsonObject.put(k, obj);
                    }

                    field.setAccessible(false);
                }

            }

            //2.取到父类的属性
            Class<?> superClass2 = this.getClass().getSuperclass();
            // For a subclass of BaseEntity, this second pass adds the base fields. JSONObject.put
            // replaces earlier values, so a name in both classes keeps the value read here.
            if (superClass2 != null) {
                Field[] superfields2 = superClass2.getDeclaredFields();
                if (superfields2.length > 0) {

                    for (Field field : superfields2) {
                        field.setAccessible(true);
                        k = field.getName();

                        if (k.equals("extendParam")) {
                            continue;
                        }

                        obj = field.get(this);
                        if (obj == null) {
                            jsonObject.put(k, "");
                        } else {
                            jsonObject.put(k, obj);
                        }

                        field.setAccessible(false);
                    }

                }
            }

            // The extension map is stored as one string, not as a nested object; for example,
            // {"a":"1"} is stored under the key extra.
            if (extendParam != null && extendParam.size() > 0) {
                JSONObject jsonObject_extra = new JSONObject();
                for (Map.Entry<String, String> elem : extendParam.entrySet()) {
                    jsonObject_extra.put(elem.getKey(), elem.getValue());
                }

                jsonObject.put("extra", jsonObject_extra.toString());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            jsonObject = null;
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    //-----------
    //通过接口,手动去扩展参数

    /**
     * 添加扩展参数
     *
     * @param k key
     * @param v value
     */
    public void putExtraElement(@NonNull String k, @NonNull String v) {
        // An add is refused with only a log line when the key exists or any key already holds the
        // same value; for example, after put("a","1"), put("b","1") is ignored.
        if (extendParam.containsKey(k)) {
            JLog.d(this, Const.LOG_TAG, "扩展参数已有对应的key值...");
        } else if (extendParam.containsValue(v)) {
            JLog.d(this, Const.LOG_TAG, "扩展参数已有对应的value值...");
        } else {
            extendParam.put(k, v);
        }
    }

    /**
     * 删除扩展参数
     *
     * @param k key
     */
    public void removeExtraElement(@NonNull String k) {
        // Removing an absent key only logs.
        if (!extendParam.containsKey(k)) {
            JLog.d(this, Const.LOG_TAG, "扩展参数没有找到对应的key值...");
        } else {
            extendParam.remove(k);
        }
    }

    /**
     * 替换扩展参数的值
     *
     * @param k
     * @param v
     */
    public void replaceExtraElement(String k, String v) {
        if (!extendParam.containsKey(k)) {
            JLog.d(this, Const.LOG_TAG, "扩展参数没有找到对应的key值...");
        } else {
            // Replacement is a remove followed by putExtraElement, so the new value goes through
            // the same duplicate-value check as an add.
            removeExtraElement(k);
            putExtraElement(k, v);
        }
    }

    /**
     * 替换自定义属性的值
     *
     * @param fieldName 属性名称
     * @param v         属性的值
     */
    public void replaceElement(String fieldName, String v) {
        try {
            // The field is looked up on the runtime class's direct superclass, so BaseEntity's
            // fields are reached only from a direct subclass. Any failure, such as an unknown name
            // or a non-String field, is printed and ignored.
            Field field = this.getClass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 数据转换,根据不同SDK进行一些数据装配
     */
    @SuppressWarnings("unused")
    public void transformation() {

    }
}
