package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.os.Build;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.fuse.ShellInfo;
import cn.draritro.gamesdk.fuse.util.CommonParamMap;
import cn.draritro.tools.UUIDUtils;
import cn.draritro.tools.UtmaUtils;
import cn.draritro.tools.device.DeviceInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合请求的公共参数块 common, 以及角色、充值参数
 */
public class RequestBase {

	protected static Context baseContext;
	private static Config config;
	private static JSONObject roleInfo = new JSONObject();

	public static void initRequestConfig(Context context, Config config) {
		baseContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		RequestBase.config = config;
		HostFuse.initHosts(baseContext);
	}

	/**
	 * 公共参数: biz(包、游戏、渠道、用户状态), versions, device, package_name
	 */
	public static JSONObject buildCommon(Context context) {
		JSONObject common = new JSONObject();
		try {
			CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
			JSONObject biz = new JSONObject();
			biz.put("package_id", MetaDataUtil.get3kPackageId(context));
			biz.put("game_id", MetaDataUtil.getGameId(context));
			biz.put("channel", param("channel"));
			biz.put("channel_id", MetaDataUtil.getChanleId(context));
			biz.put("phone", loginInfo.phone);
			biz.put("is_realname", loginInfo.is_realname);
			biz.put("is_bind_phone", loginInfo.is_bind_phone);
			biz.put("is_h5_sdk", MetaDataUtil.getH5GameFlag(context) ? 1 : 0);
			biz.put("is_majia", MetaDataUtil.getMaJiaFlag(context) ? 1 : 0);

			JSONObject versions = new JSONObject();
			versions.put("shell_version", ShellInfo.shellVersion);
			versions.put("version", config != null && config.constants != null ? config.constants.sdkVersion : "");
			versions.put("game_version", PhoneInfoUtil.getGameVersion(context));
			versions.put("platform_version", param("platform_version"));

			JSONObject device = new JSONObject();
			device.put("imei", DeviceInfoUtils.getImei(context));
			device.put("android_id", DeviceInfoUtils.getAndroidDeviceId(context));
			device.put("utma", UtmaUtils.getUtmaInfo(context));
			device.put("device_uuid", UUIDUtils.getUUID(context));
			device.put("tkid", param("tkid"));
			device.put("mac", DeviceInfoUtils.getMacAddress(context));
			device.put("screen", DeviceInfoUtils.getDisplay(context));
			device.put("net", DeviceInfoUtils.getNet(context));
			device.put("os", "1");
			device.put("os_version", Build.VERSION.RELEASE);
			device.put("model", DeviceInfoUtils.getModel());

			common.put("biz", biz);
			common.put("versions", versions);
			common.put("device", device);
			common.put("package_name", context.getPackageName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return common;
	}

	public static JSONObject getCommon() {
		return buildCommon(baseContext);
	}

	/**
	 * 最近一次上报的角色信息
	 */
	public static JSONObject getRoleInfo() {
		return roleInfo;
	}

	/**
	 * 角色参数
	 *
	 * @param sceneId     场景编号: 0 创建, 1 登录, 2 升级, -1 非角色事件
	 * @param shareStatus 分享状态
	 */
	public static JSONObject buildRoleParams(int sceneId, KKKGameRoleData roleData, int shareStatus)
			throws JSONException {
		JSONObject role = new JSONObject();
		role.put("server_id", roleData.getServerId());
		role.put("server_name", roleData.getServerName());
		role.put("role_id", roleData.getRoleId());
		role.put("role_name", roleData.getRoleName());
		role.put("role_level", roleData.getRoleLevel());
		role.put("role_ctime", roleData.getRoleCTime());
		role.put("vip_level", roleData.getVipLevel());
		role.put("user_money", roleData.getUserMoney());
		roleInfo = role;

		JSONObject para = new JSONObject(role.toString());
		para.put("user_id", CommonBackLoginInfo.getInstance().userId);
		para.put("scene_id", sceneId);
		para.put("share_status", shareStatus);
		return para;
	}

	/**
	 * 充值商品参数
	 */
	public static JSONObject buildChargeParams(KKKGameChargeInfo chargeInfo) {
		JSONObject para = new JSONObject();
		try {
			para.put("product_id", chargeInfo.getProductId());
			para.put("product_name", chargeInfo.getProductName());
			para.put("rate", chargeInfo.getRate());
			para.put("des", chargeInfo.getDes());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return para;
	}

	private static Object param(String key) {
		Object value = CommonParamMap.getParam(key);
		return value == null ? "" : value;
	}
}
