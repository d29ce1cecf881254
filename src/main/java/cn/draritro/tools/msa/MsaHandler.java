/*
 * Initializes a device-identifier SDK and keeps the OAID, VAID and AAID it returns in public
 * static fields, reporting the outcome through an MsaInitCallback. init calls JLibrary.InitEntry
 * and then initMdidSdk, which stores the callback and passes the shared listener to
 * MdidSdkHelper.InitSdk. The listed InitSdk result codes go straight to callback.error, and the
 * listener fills the fields on success.
 */
package cn.draritro.tools.msa;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MsaHandler {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MsaHandler instance;

    private static final String VERSION = "1.0.10";

    /**
     * These stay empty until the listener receives a supplier that reports support.
     */
    public static String oadi = "";
    public static String vaid = "";
    public static String aaid = "";

    public static MsaHandler getInstance() {
        if (instance == null) {
            instance = new MsaHandler();
        }
        return instance;
    }

    /**
     * A null supplier returns early without any callback, so the caller is not notified in that
     * case.
     */
    private IIdentifierListener iIdentifierListener = new IIdentifierListener() {
        @Override
        public void OnSupport(boolean isSupport, IdSupplier supplier) {
            if (supplier == null) {
                return;
            }
            if (!supplier.isSupported()) {
                mdidInitCallback.error(1008612, "不支持的设备");
            } else {
                MsaHandler.oadi = supplier.getOAID();
                MsaHandler.vaid = supplier.getVAID();
                MsaHandler.aaid = supplier.getAAID();
                mdidInitCallback.success("获取补充设备参数成功");
            }
        }
    };

    /**
     * Assigned before InitSdk runs so that the listener can report through it.
     */
    private MsaInitCallback mdidInitCallback = null;

    private void initMdidSdk(Context context, MsaInitCallback callback) {
        mdidInitCallback = callback;
        int result = MdidSdkHelper.InitSdk(context, true, iIdentifierListener);
        // Any result code not listed here falls to default, so no callback is made at this point
        // and the listener alone reports the outcome.
        switch (result) {
            case 1008611:
                mdidInitCallback.error(1008611, "加载配置文件出错");
                break;
            case 1008612:
                mdidInitCallback.error(1008612, "不支持的设备");
                break;
            case 1008613:
                mdidInitCallback.error(1008613, "加载配置文件出错");
                break;
            case 1008615:
                mdidInitCallback.error(1008615, "反射调用出错");
                break;
            case 1008614:
                mdidInitCallback.error(1008614, "信息将会延迟返回，获取数据可能在异步线程，取决于设备");
                break;
            default:
                break;
        }
    }

    public void init(Application application, MsaInitCallback callback) {
        JLibrary.InitEntry(application);
        Log.d("kkk_tools","初始化MSA , version : " + VERSION);
        initMdidSdk(application, callback);
    }

}
