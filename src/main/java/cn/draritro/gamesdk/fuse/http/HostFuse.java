package cn.draritro.gamesdk.fuse.http;

import android.content.Context;

import cn.draritro.tools.MetaUtils;

/**
 * 融合服务器域名与接口地址。
 * 各环境的默认域名来自打包参数 meta-data "3KWAN_FuseHost"(正式、马甲), "3KWAN_FuseHostDemo", "3KWAN_FuseHostTest"；
 * 域名列表接口(BASIC_URL_HOST)返回的域名写入 FUSE_HOST 后, 用 updateUrls() 重建接口地址。
 */
public class HostFuse {

	/**
	 * 域名模式: 1 demo, 2 test, 3 online, 4 majia
	 */
	public static int FUSE_MODEL = 3;

	/**
	 * 当前使用的融合域名(H5PayHelper 通过反射读取)
	 */
	public static String FUSE_HOST = "";

	public static String DEFAULT_ONLINE_HOST = "";
	public static String DEFAULT_DEMO_HOST = "";
	public static String DEFAULT_TEST_HOST = "";
	public static String DEFAULT_MAJIA_HOST = "";

	public static String BASIC_URL_HOST;
	public static String BASIC_URL_DOWNTIME;
	public static String BASIC_URL_INIT_SDK;
	public static String BASIC_URL_PLUGINS_UPDATE;
	public static String BASIC_URL_TENCENT_REFRESH_TOKEN;
	public static String BASIC_URL_USER_LOGIN;
	public static String BASIC_URL_REPORT_ROLE_INFO;
	public static String BASIC_URL_REPORT_ROLE_ONLINE_TIME;
	public static String BASIC_URL_REAL_NAME;
	public static String BASIC_URL_ORDER;
	public static String BASIC_URL_GET_ROLE_INFO;
	public static String BASIC_URL_CHECK_IMEI;
	public static String BASIC_URL_TF_MEDIA_REPORT;
	public static String BASIC_URL_ORDER_STATUS;
	public static String BASIC_URL_LOG_UPLOAD;
	public static String BASIC_URL_SECURITY_CHECK;
	public static String BASIC_URL_GM_PAGE;
	public static String BASIC_URL_REPORT_AD;
	public static String BASIC_URI_SHARE;
	public static String BASIC_URI_GET_SIGN;

	public static void setIpModel(int ipModel) {
		FUSE_MODEL = ipModel;
	}

	/**
	 * 读取打包参数中的默认域名, 取当前环境的默认域名作为初始域名
	 */
	static void initHosts(Context context) {
		String host = MetaUtils.getStringValue(context, "3KWAN_FuseHost");
		DEFAULT_ONLINE_HOST = host;
		DEFAULT_DEMO_HOST = MetaUtils.getStringValue(context, "3KWAN_FuseHostDemo");
		DEFAULT_TEST_HOST = MetaUtils.getStringValue(context, "3KWAN_FuseHostTest");
		DEFAULT_MAJIA_HOST = host;
		switch (FUSE_MODEL) {
		case 1:
			FUSE_HOST = DEFAULT_DEMO_HOST;
			break;
		case 2:
			FUSE_HOST = DEFAULT_TEST_HOST;
			break;
		case 4:
			FUSE_HOST = DEFAULT_MAJIA_HOST;
			break;
		default:
			FUSE_HOST = DEFAULT_ONLINE_HOST;
			break;
		}
		// 域名列表接口不随 FUSE_HOST 变化
		BASIC_URL_HOST = FUSE_HOST + "/?ct=init&ac=host";
		updateUrls();
	}

	/**
	 * FUSE_HOST 变化后重建各接口地址
	 */
	public static void updateUrls() {
		BASIC_URL_DOWNTIME = FUSE_HOST + "/?ct=init&ac=downtime";
		BASIC_URL_INIT_SDK = FUSE_HOST + "/?ct=init&ac=sdk";
		BASIC_URL_PLUGINS_UPDATE = FUSE_HOST + "/?ct=init&ac=plugins";
		BASIC_URL_SECURITY_CHECK = FUSE_HOST + "/?ct=init&ac=security";
		BASIC_URL_CHECK_IMEI = FUSE_HOST + "/?ct=init&ac=imei";
		BASIC_URL_REPORT_AD = FUSE_HOST + "/?ct=init&ac=ad";
		BASIC_URL_USER_LOGIN = FUSE_HOST + "/?ct=user&ac=login";
		BASIC_URL_TENCENT_REFRESH_TOKEN = FUSE_HOST + "/?ct=user&ac=refreshToken";
		BASIC_URL_REAL_NAME = FUSE_HOST + "/?ct=user&ac=realName";
		BASIC_URL_LOG_UPLOAD = FUSE_HOST + "/?ct=user&ac=log";
		BASIC_URL_ORDER = FUSE_HOST + "/?ct=pay&ac=order";
		BASIC_URL_ORDER_STATUS = FUSE_HOST + "/?ct=pay&ac=status";
		BASIC_URI_GET_SIGN = FUSE_HOST + "/?ct=pay&ac=sign";
		BASIC_URL_REPORT_ROLE_INFO = FUSE_HOST + "/?ct=role&ac=report";
		BASIC_URL_REPORT_ROLE_ONLINE_TIME = FUSE_HOST + "/?ct=role&ac=online";
		BASIC_URL_GET_ROLE_INFO = FUSE_HOST + "/?ct=role&ac=info";
		BASIC_URL_GM_PAGE = FUSE_HOST + "/?ct=role&ac=gm";
		BASIC_URI_SHARE = FUSE_HOST + "/?ct=role&ac=share";
		BASIC_URL_TF_MEDIA_REPORT = FUSE_HOST + "/?ct=media&ac=report";
	}
}
