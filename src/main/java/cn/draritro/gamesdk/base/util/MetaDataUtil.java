package cn.draritro.gamesdk.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 读取AndroidManifest.xml中application下的meta-data打包参数。
 * 多个值的参数用"|"分隔, 例如 {appId, appKey} 写作 "appId|appKey"。
 */
public class MetaDataUtil {

	private static String getValue(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (metaData != null && metaData.get(key) != null) {
				return String.valueOf(metaData.get(key)).trim();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	private static int getInt(Context context, String key) {
		try {
			return Integer.parseInt(getValue(context, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String[] getValues(Context context, String key) {
		String value = getValue(context, key);
		return TextUtils.isEmpty(value) ? null : value.split("\\|");
	}

	/**
	 * 平台渠道id, 决定使用哪个渠道
	 */
	public static int getPlatformChannelId(Context context) {
		return getInt(context, "3KWAN_Platform_Id");
	}

	public static String getGameId(Context context) {
		return getValue(context, "3KWAN_GAMEID");
	}

	public static String get3kPackageId(Context context) {
		return getValue(context, "3KWAN_PackageID");
	}

	public static String getChanleId(Context context) {
		return getValue(context, "3KWAN_ChanleId");
	}

	/**
	 * 是否配置了部署id
	 */
	public static boolean checkDeployId(Context context) {
		return !TextUtils.isEmpty(getValue(context, "3KWAN_DeployId"));
	}

	public static String getDeployId(Context context) {
		return getValue(context, "3KWAN_DeployId");
	}

	public static String getRealAppid(Context context) {
		return getValue(context, "3KWAN_RealAppid");
	}

	public static String getTapTapAppId(Context context) {
		return getValue(context, "3KWAN_TapTapAppId");
	}

	public static boolean getMaJiaFlag(Context context) {
		return Boolean.parseBoolean(getValue(context, "3KWAN_MaJia"));
	}

	public static boolean getH5GameFlag(Context context) {
		return Boolean.parseBoolean(getValue(context, "3KWAN_H5Game"));
	}

	public static boolean getHasLogo(Context context) {
		return Boolean.parseBoolean(getValue(context, "3KWAN_HasLogo"));
	}

	public static int getAppId(Context context) {
		return getInt(context, "3KWAN_AppId");
	}

	public static String getAppIdSting(Context context) {
		return getValue(context, "3KWAN_AppId");
	}

	public static String getAppkey(Context context) {
		return getValue(context, "3KWAN_Appkey");
	}

	public static int getCPID(Context context) {
		return getInt(context, "3KWAN_CPID");
	}

	public static String getCPIDByString(Context context) {
		return getValue(context, "3KWAN_CPID");
	}

	public static String getServerSeqNum(Context context) {
		return getValue(context, "3KWAN_ServerSeqNum");
	}

	public static String getGamePrivateKey(Context context) {
		return getValue(context, "3KWAN_GamePrivateKey");
	}

	public static String getGamePublicKey(Context context) {
		return getValue(context, "3KWAN_GamePublicKey");
	}

	/**
	 * {appId, appKey}
	 */
	public static String[] getKeyId(Context context) {
		return getValues(context, "3KWAN_KeyId");
	}

	/**
	 * {appId, appKey}
	 */
	public static String[] getKeyIdMi(Context context) {
		return getValues(context, "3KWAN_KeyIdMi");
	}

	/**
	 * {gameId, apiKey}
	 */
	public static String[] getKeyIdUC(Context context) {
		return getValues(context, "3KWAN_KeyIdUC");
	}

	/**
	 * {oldId, oldKey}
	 */
	public static String[] getBaiDuOldData(Context context) {
		return getValues(context, "3KWAN_BaiDuOldData");
	}

	public static String getAppIdBaiducps(Context context) {
		return getValue(context, "3KWAN_AppIdBaiducps");
	}

	public static String getAppkeyBaiducps(Context context) {
		return getValue(context, "3KWAN_AppkeyBaiducps");
	}

	public static String getAppidLenovo(Context context) {
		return getValue(context, "3KWAN_AppidLenovo");
	}

	public static String getXMWAppId(Context context) {
		return getValue(context, "3KWAN_XMWAppId");
	}

	public static String getMzwAppKey(Context context) {
		return getValue(context, "3KWAN_MzwAppKey");
	}

	public static String getLBGameId(Context context) {
		return getValue(context, "3KWAN_LBGameId");
	}

	public static String getAppidPPTV(Context context) {
		return getValue(context, "3KWAN_AppidPPTV");
	}

	public static String getZhiLeAppId(Context context) {
		return getValue(context, "3KWAN_ZhiLeAppId");
	}

	public static String getYouLongPId(Context context) {
		return getValue(context, "3KWAN_YouLongPId");
	}

	public static String getSinaGameAppkey(Context context) {
		return getValue(context, "3KWAN_SinaGameAppkey");
	}

	public static String getOppoGameId(Context context) {
		return getValue(context, "3KWAN_OppoGameId");
	}

	public static String getMOMOSCHEME(Context context) {
		return getValue(context, "3KWAN_MOMOSCHEME");
	}

	public static String getDangLeAppId(Context context) {
		return getValue(context, "3KWAN_DangLeAppId");
	}

	public static String getAppIdTX(Context context) {
		return getValue(context, "3KWAN_AppIdTX");
	}

	public static String getAppIdSpString(Context context) {
		return getValue(context, "3KWAN_AppIdSp");
	}

	public static String getAnFengAppId(Context context) {
		return getValue(context, "3KWAN_AnFengAppId");
	}

	/**
	 * {appId, appKey, platKey, clientId, clientSecret}
	 */
	public static String[] getSamsungData(Context context) {
		return getValues(context, "3KWAN_SamsungData");
	}

	/**
	 * {appName, aid, channel, enabled}
	 */
	public static String[] getTouTiaoEventTrackingParams(Context context) {
		return getValues(context, "3KWAN_TouTiaoEventTracking");
	}

	/**
	 * {enabled, appId, appKey}
	 */
	public static String[] getGDTEventTrackingParams(Context context) {
		return getValues(context, "3KWAN_GDTEventTracking");
	}

	/**
	 * {gmId, gmKey, wxId, wxKey, inviteKey}
	 */
	public static String[] getQuXuanGmParams(Context context) {
		return getValues(context, "3KWAN_QuXuanGmParams");
	}

	/**
	 * {qqAppId, qqAppKey, wxAppId, wxAppKey}
	 */
	public static String[] getQQGameData(Context context) {
		return getValues(context, "3KWAN_QQGameData");
	}

	/**
	 * {gameId, apiKey}
	 */
	public static String[] getMZYWParam(Context context) {
		return getValues(context, "3KWAN_MZYWParam");
	}

	/**
	 * {channel, subChannel, gameId, secret}
	 */
	public static String[] getLeiDianParameter(Context context) {
		return getValues(context, "3KWAN_LeiDianParameter");
	}

	/**
	 * {appId, appKey}
	 */
	public static String[] getLeHiHiParams(Context context) {
		return getValues(context, "3KWAN_LeHiHiParams");
	}

	/**
	 * {appId, cpId, privateKey}
	 */
	public static String[] getHuaWeiHMS(Context context) {
		return getValues(context, "3KWAN_HuaWeiHMS");
	}
}
