/*
 * Builds JSON request bodies for the SDK backend endpoints and hands them, with an endpoint URL
 * from HostFuse, to RandomUtil.request, RandomUtil.sendReport or LogManager.uploadFile. Most
 * bodies carry a "common" block from RequestBase, built from the inherited baseContext rather than
 * the context argument. fetchFuseHost sets HostFuse.FUSE_HOST from the server reply, or from a
 * preset for the current FUSE_MODEL, then calls HostFuse.updateUrls so that later calls use that
 * host. Several reports send nothing while CommonBackLoginInfo has no user id. A JSONException is
 * only printed, and the request call is still made with whatever was built.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.tools.encryption.Md5Utils;
import cn.draritro.tools.log.LogManager;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuseHttpClient extends RequestBase {


	/**
	 * 初始化一些网络配置
	 * 
	 * @param context
	 * @param config
	 */
	public static void initConfig(Context context, Config config) {
		RequestBase.initRequestConfig(context, config);
	}

	/**
	 * 检测服务器是否停服条件接口
	 * 
	 * @param context
	 * @param iRequestCallback
	 */
	public static void checkDowntime(Context context, IRequestCallback iRequestCallback) {
		// No body is built, and the caller's callback is passed straight through, so this method
		// does not read the reply.
		RandomUtil.request(context, HostFuse.BASIC_URL_DOWNTIME, iRequestCallback);
	}

	/**
	 * 获取地址接口
	 * 
	 * @param context
	 * @param iRequestCallback
	 */
	public static void fetchFuseHost(final Context context, final IRequestCallback iRequestCallback) {
		// The caller's callback is wrapped: the reply is used here to set the host, and the caller
		// only learns that this step has finished.
		RandomUtil.request(context, HostFuse.BASIC_URL_HOST, new IRequestCallback() {

			@Override
			public void onResponse(ResultInfo resultInfo) {
				// An empty data string, an empty array and any parse or read exception all go to
				// applyDefaultHost, so each failure path ends on the mode's preset host.
				if (!TextUtils.isEmpty(resultInfo.data)) {
					try {
						JSONArray jsonArray = new JSONArray(resultInfo.data);
						if (jsonArray.length() == 0) {
							applyDefaultHost();
						} else {
							if (HostFuse.FUSE_MODEL == 1
									|| HostFuse.FUSE_MODEL == 2) {
								HostFuse.FUSE_HOST = "http://" + jsonArray.getString(0);
							} else {
								HostFuse.FUSE_HOST = "https://" + jsonArray.getString(0);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						applyDefaultHost();
					}
				} else {
					applyDefaultHost();
				}
				// This runs on every path, so the derived endpoint URLs are rebuilt from whatever
				// FUSE_HOST now holds before the caller is told.
				HostFuse.updateUrls();
				// The caller receives null rather than the server reply, and must read HostFuse to
				// see which host was chosen.
				iRequestCallback.onResponse(null);
			}
		});
	}

	/**
	 * 初始化接口
	 * 
	 * @param ext_channel
	 *            可传null
	 * @param ext_update
	 *            可传null
	 */
	public static void initSdk(Context context, JSONObject ext_channel, JSONObject ext_update,
			IRequestCallback iRequestCallback) {
		JSONObject para = new JSONObject();
		try {
			// The common block is built from the inherited baseContext; the context argument is
			// only used to send the request.
			para.put("common", RequestBase.buildCommon(baseContext));
			// JSONObject.put with a null value removes the key, so a null ext_channel or
			// ext_update is left out of the body.
			para.put("ext_channel", ext_channel);
			para.put("ext_update", ext_update);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_INIT_SDK, para, iRequestCallback);
	}

	/**
	 * 插件更新接口
	 * 
	 * @param context
	 */
	public static void updatePlugins(Context context, JSONArray plugins, IRequestCallback iRequestCallback) {
		JSONObject para = new JSONObject();
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
			para.put("plugins", plugins);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_PLUGINS_UPDATE, para, iRequestCallback);
	}

	/**
	 * 刷新token
	 * 
	 * @param context
	 * @param data
	 *            刷新参数
	 */
	public static void refreshToken(Context context, JSONObject data) {
		Logger.d("refreshToken");
		JSONObject para = new JSONObject();
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
			para.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// No callback is passed, so no caller ever sees the reply.
		RandomUtil.request(context, HostFuse.BASIC_URL_TENCENT_REFRESH_TOKEN, para, null);
	}

	/**
	 * 令牌校验
	 * 
	 * @param ext_channel
	 *            可传null
	 */
	public static void userLogin(Context context, JSONObject ext_channel, IRequestCallback iRequestCallback) {
		Logger.d("user_login_verify");
		JSONObject para = new JSONObject();
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
			// Sent as whatever the login singleton holds at call time; this method has no empty
			// check like the role reports have.
			para.put("user_id", CommonBackLoginInfo.getInstance().userId);
			if (ext_channel != null) { // 防止空指针
				if (ext_channel.has("reg_type")) { // 取出注册类型,没有则为0
					// getInt throws if reg_type cannot be read as a number, and that skips the
					// rest of the block, including ext_channel. When ext_channel is null, neither
					// reg_type nor ext_channel is sent.
					para.put("reg_type", ext_channel.getInt("reg_type"));
				} else {
					para.put("reg_type", 0);
				}
				para.put("ext_channel", ext_channel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_USER_LOGIN, para, iRequestCallback);
	}

	/**
	 * 角色信息上报
	 * 
	 * @param scene_id
	 *            场景编号
	 */
	public static void reportRoleInfo(Context context, int scene_id, KKKGameRoleData gameRoleData) {
		// With no user id this returns before building anything, and there is no callback to
		// notify.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return;
		}
		JSONObject para = null;
		try {
			// buildRoleParams creates the body itself. Here the scene slot carries the caller's
			// scene_id and the last slot is 0, while the other role calls pass -1 as the scene.
			para = RequestBase.buildRoleParams(scene_id, gameRoleData, 0);
			para.put("common", RequestBase.buildCommon(baseContext));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_REPORT_ROLE_INFO, para, null);
	}

	/**
	 * 上报在线时长
	 * 
	 */
	public static void reportRoleOnlineTime(Context context, KKKGameRoleData gameRoleData,
			IRequestCallback iRequestCallback) {
		// The early return skips iRequestCallback, so a caller gets no reply at all while no user
		// is logged in.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return;
		}
		JSONObject para = null;
		try {
			para = RequestBase.buildRoleParams(-1, gameRoleData, 0);
			para.put("common", RequestBase.buildCommon(baseContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_REPORT_ROLE_ONLINE_TIME, para, iRequestCallback);
	}

	/**
	 * 分享接口
	 * 
	 */
	public static void reportShare(Context context, final int share_status, KKKGameRoleData gameRoleData,
			IRequestCallback iRequestCallback) {
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return;
		}
		JSONObject para = null;
		try {
			// share_status goes into the third buildRoleParams slot, which the other role calls
			// fill with 0.
			para = RequestBase.buildRoleParams(-1, gameRoleData, share_status);
			para.put("common", RequestBase.buildCommon(baseContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URI_SHARE, para, iRequestCallback);

	}

	/**
	 * 实名认证
	 * 
	 * @param real_name
	 *            姓名
	 * @param id_card
	 *            身份证号码
	 * @param pos
	 *            职位
	 */
	public static void realNameAuth(Context context, String real_name, String id_card, int pos,
			IRequestCallback iRequestCallback) {
		// As in the role reports, nothing is sent and the callback is not called until a user id
		// exists.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return;
		}
		JSONObject para = new JSONObject();
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
			para.put("user_id", CommonBackLoginInfo.getInstance().userId);

			para.put("real_name", real_name);
			para.put("id_card", id_card);
			para.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_REAL_NAME, para, iRequestCallback);
	}

	/**
	 * 下单
	 */
	public static void createOrder(Context context, KKKGameChargeInfo chargeInfo, JSONObject ext_channel,
			IRequestCallback iRequestCallback) {
		// The body starts as buildChargeParams' output, and each put below adds a key or replaces
		// one of the same name.
		JSONObject para = RequestBase.buildChargeParams(chargeInfo);
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
			para.put("ext_channel", ext_channel);

			// The user id comes from chargeInfo here, not from the login singleton.
			para.put("user_id", chargeInfo.getUid());
			para.put("server_id", chargeInfo.getServerId());
			para.put("server_name", chargeInfo.getServerName());
			para.put("pet_level", chargeInfo.getPetlevel());
			para.put("guild_level", chargeInfo.getSociatylevel());
			para.put("fort_level", chargeInfo.getFortlevel());
			para.put("role_channel_id", chargeInfo.getCpRoleChannelId());
			para.put("cp_sign", chargeInfo.getCpSign());
			para.put("notify_url", chargeInfo.getCallbackURL());
			para.put("callback_info", chargeInfo.getCallBackInfoCP());

			para.put("role_id", chargeInfo.getRoleId());
			para.put("role_level", chargeInfo.getRoleLevel());
			para.put("role_name", chargeInfo.getRoleName());

			para.put("new_cp_product_id", chargeInfo.getProductIdCp());

			// Concatenation with an empty string sends the amount as text; for example, 6 becomes
			// "6".
			para.put("amount", chargeInfo.getAmount() + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_ORDER, para, iRequestCallback);
	}

	/**
	 * 拉取角色信息
	 * 
	 */
	public static void getRoleInfo(Context context, KKKGameRoleData gameRoleData, IRequestCallback iRequestCallback) {
		// Unlike the reports above, this sends its request even when no user id is set.
		JSONObject para = null;
		try {
			para = RequestBase.buildRoleParams(-1, gameRoleData, 0);
			para.put("common", RequestBase.buildCommon(baseContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_GET_ROLE_INFO, para, iRequestCallback);
	}

	/**
	 * 获取GM页面地址
	 * 
	 */
	public static void openGmPage(Context context, KKKGameRoleData gameRoleData, IRequestCallback iRequestCallback) {
		// The body is the same as in getRoleInfo; only the endpoint differs.
		JSONObject para = null;
		try {
			para = RequestBase.buildRoleParams(-1, gameRoleData, 0);
			para.put("common", RequestBase.buildCommon(baseContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_GM_PAGE, para, iRequestCallback);
	}

	/**
	 * 广告展示上报
	 * 
	 * @param ad_type
	 *            广告类型
	 * @param ad_id
	 *            广告ID
	 * @param ad_count
	 *            显示次数
	 */
	public static void reportAd(Context context, String ad_type, int ad_id, int ad_count) {
		JSONObject para = new JSONObject();
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
			// No user id check is made here; a null id is dropped from the body by put.
			para.put("user_id", CommonBackLoginInfo.getInstance().userId);
			para.put("ad_type", ad_type);
			para.put("ad_id", ad_id);
			para.put("ad_count", ad_count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// No callback is passed, so the result of the report is not seen.
		RandomUtil.request(context, HostFuse.BASIC_URL_REPORT_AD, para, null);
	}

	/**
	 * 腾讯YSDK支付结果签名: 参数按key排序拼接后加上 3KWAN_Appkey 取md5
	 * 
	 * @param payParams
	 *            支付结果参数
	 * @return 加入 sign 的参数
	 */
	public static JSONObject putYSDKPaySign(JSONObject payParams) {
		// The sign is computed over every key except sign: TreeMap sorts the keys in String order,
		// each pair is joined as key=value&, the app key from MetaDataUtil is appended directly
		// after the last &, and the MD5 of that string is stored as sign. For example, {b:2, a:1,
		// sign:x} signs "a=1&b=2&" followed by the app key.
		try {
			TreeMap<String, String> sorted = new TreeMap<String, String>();
			Iterator<String> keys = payParams.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns numbers and booleans into text, so these values are signed in
				// their string form.
				sorted.put(key, payParams.getString(key));
			}
			// An existing sign is removed before signing, so signing the same values again gives
			// the same sign.
			sorted.remove("sign");
			StringBuilder signStr = new StringBuilder();
			for (Map.Entry<String, String> entry : sorted.entrySet()) {
				signStr.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
			signStr.append(MetaDataUtil.getAppkey(baseContext));
			// payParams is changed in place and also returned. If an exception stops the signing
			// early, the object comes back without a new sign.
			payParams.put("sign", Md5Utils.encodeByMD5(signStr.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payParams;
	}

	/**
	 * 检查imei接口
	 * 
	 * @param context
	 * @param iRequestCallback
	 */
	public static void checkImei(Context context, IRequestCallback iRequestCallback) {
		JSONObject para = new JSONObject();
		try {
			para.put("common", RequestBase.buildCommon(baseContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_CHECK_IMEI, para, iRequestCallback);
	}

	/**
	 * 媒体数据上报
	 * 
	 * @param context
	 * @param params
	 * @param iRequestCallback
	 */
	public static void reportMediaEvent(Context context, JSONObject params, IRequestCallback iRequestCallback) {
		try {
			// The common block goes under general_params rather than common, and it is written
			// into the caller's own object.
			params.put("general_params", RequestBase.buildCommon(baseContext));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This report is sent through sendReport using the application context, not through
		// request.
		RandomUtil.sendReport(context.getApplicationContext(), HostFuse.BASIC_URL_TF_MEDIA_REPORT, params,
				iRequestCallback);
	}

	/**
	 * 查询订单号接口
	 */
	public static void queryOrderStatus(Context context, String order_id, IRequestCallback iRequestCallback) {
		JSONObject para = new JSONObject();
		try {
			para.put("order_id", order_id);
			// From here on, common comes from RequestBase.getCommon() instead of
			// buildCommon(baseContext).
			para.put("common", RequestBase.getCommon());
		} catch (Exception e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_ORDER_STATUS, para, iRequestCallback);
	}

	/**
	 * 上报日志
	 * 
	 * @param context
	 *            上下文
	 * @param user_id
	 *            用户id
	 * @param report_task_id
	 *            任务编号
	 * @param report_type
	 *            上报类型
	 */
	public static void uploadLog(final Context context, final String user_id, final int report_task_id,
			int report_type) {
		Logger.d("上报日志执行...");
		JSONObject para = new JSONObject();
		try {
			para.put("report_task_id", report_task_id);
			para.put("user_id", user_id);
			para.put("common", RequestBase.getCommon());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The task id is also passed as text, for example 12 becomes "12". report_type goes only
		// to uploadFile and is not put in the JSON body.
		LogManager.uploadFile(context, report_type, "" + report_task_id, user_id, HostFuse.BASIC_URL_LOG_UPLOAD,
				para);
	}

	/**
	 * 安全校验
	 * 
	 * @param apk_sign
	 *            包签名
	 * @param apk_fingerpr
	 *            包指纹
	 * @param iRequestCallback
	 *            回调
	 */
	public static void securityCheck(final Context context, final String apk_sign, final String apk_fingerpr,
			final IRequestCallback iRequestCallback) {
		JSONObject para = new JSONObject();
		try {
			para.put("apk_sign", apk_sign);
			para.put("apk_fingerpr", apk_fingerpr);
			para.put("common", RequestBase.getCommon());
		} catch (Exception e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URL_SECURITY_CHECK, para, iRequestCallback);
	}

	/**
	 * 获取签名
	 * 
	 * @param ext
	 *            扩展字段
	 * @param iRequestCallback
	 *            回调
	 */
	public static void getSign(final Context context, final JSONObject ext, final IRequestCallback iRequestCallback) {
		JSONObject para = new JSONObject();
		try {
			// A null ext is dropped from the body by put.
			para.put("ext", ext);
			para.put("common", RequestBase.getCommon());
		} catch (Exception e) {
			e.printStackTrace();
		}
		RandomUtil.request(context, HostFuse.BASIC_URI_GET_SIGN, para, iRequestCallback);
	}

	/**
	 * 请求地址失败后，使用每个环境下预设好的默认地址
	 */
	private static void applyDefaultHost() {
		// Maps each known FUSE_MODEL to its preset host; modes 1 and 2 here are the same modes
		// that fetchFuseHost gives an http prefix.
		switch (HostFuse.FUSE_MODEL) {
		case 3:
			// 线上正式地址
			HostFuse.FUSE_HOST = HostFuse.DEFAULT_ONLINE_HOST;
			break;
		case 1:
			// demo地址
			HostFuse.FUSE_HOST = HostFuse.DEFAULT_DEMO_HOST;
			break;
		case 2:
			// 测试地址
			HostFuse.FUSE_HOST = HostFuse.DEFAULT_TEST_HOST;
			break;
		case 4:
			// 马甲地址
			HostFuse.FUSE_HOST = HostFuse.DEFAULT_MAJIA_HOST;
			break;
		// An unknown mode leaves FUSE_HOST unchanged, so it keeps any earlier value.
		default:

			break;
		}
	}

}
