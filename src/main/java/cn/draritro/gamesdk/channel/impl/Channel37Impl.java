/*
 * Adapts the SQwanCore SDK to the shared CommonInterface and IActivityCycle contracts. init reads
 * an app key from metadata, initializes SQwanCore and registers a switch-account listener. Login,
 * relogin and switch-account results go through handleLoginBundle, which packs pid, gid, token and
 * the app key into JSON for onLoginSuccess. Payment, exit and role reports go to SQwanCore, and
 * their results are mapped onto ImplCallback codes. init must run first, because it sets the
 * callback and app key that every later path uses.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel37Impl implements CommonInterface, IActivityCycle {

	private Activity activity;

	/**
	 * Empty until init reads it. It is then passed to SQwanCore init and echoed in every login
	 * JSON as 3KWAN_Appkey.
	 */
	private String appKey = "";

	/**
	 * Overwritten by each handleLoginBundle call from its isChange argument.
	 */
	private boolean changingUser;
	protected ImplCallback callback;

	/**
	 * Init success or failure is reported asynchronously as initOnFinish(0) or initOnFinish(-1).
	 * The switch-account listener first reports reloginOnFinish(4) and then the new account as a
	 * change, so the common layer sees the logout before the new login.
	 */
	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {

		this.activity = activity;
		this.callback = callback;
		appKey = MetaDataUtil.getAppkey(activity);
		SQwanCore.getInstance().init(this.activity, appKey,
				new SQResultListener() {

					@Override
					public void onSuccess(Bundle b) {

						Channel37Impl.this.callback.initOnFinish(0, "初始化成功");
					}

					@Override
					public void onFailture(int errorCode, String errorMsg) {

						Channel37Impl.this.callback.initOnFinish(-1,
								"初始化失败,获取参数失败");
					}
				});
		SQwanCore.getInstance().setSwitchAccountListener(
				new SQResultListener() {

					@Override
					public void onSuccess(Bundle b) {
						Channel37Impl.this.callback.reloginOnFinish(4,
								"注销成功");
						handleLoginBundle(b, true);
					}

					@Override
					public void onFailture(int errorCode, String errorMsg) {
						System.out.println(errorMsg);
						Channel37Impl.this.callback
								.onLoginFail(-1);
					}
				});
	}

	/**
	 * An SDK failure becomes onLoginFail(-1); its error code and message are not passed on.
	 */
	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {

		this.activity = activity;
		SQwanCore.getInstance().login(this.activity, new SQResultListener() {

			@Override
			public void onSuccess(Bundle b) {
				handleLoginBundle(b, false);
			}

			@Override
			public void onFailture(int errorCode, String errorMsg) {
				Channel37Impl.this.callback
						.onLoginFail(-1);
			}
		});
	}

	/**
	 * A role level that is null or the literal "null" becomes 1, and an unparsable value such as
	 * "12a" also leaves 1 after the exception is printed. The amount is divided by 100 before it
	 * is passed, so 600 becomes 6. The product name fills two argument slots. Success maps to
	 * onPayFinish(0) and any failure to onPayFinish(-2).
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {

		this.activity = activity;
		int _rolelevel = 1;
		try {
			_rolelevel = chargeInfo.getRoleLevel() == null
					|| chargeInfo.getRoleLevel().equals("null") ? 1
					: Integer.parseInt(chargeInfo.getRoleLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		SQwanCore
				.getInstance()
				.pay(activity, chargeInfo.getOrderId(),
						chargeInfo.getProductName(),
						chargeInfo.getProductName(), chargeInfo.getServerId(),
						chargeInfo.getServerName(),
						chargeInfo.getCallBackInfo(), chargeInfo.getRoleId(),
						chargeInfo.getRoleName(), _rolelevel,
						chargeInfo.getAmount() / 100, chargeInfo.getRate(),
						new SQResultListener() {

							@Override
							public void onSuccess(Bundle bundle) {

								callback.onPayFinish(0);
							}

							@Override
							public void onFailture(int code, String msg) {
								System.out.println("pay onFailed，code:" + code
										+ " msg:" + msg);
								callback.onPayFinish(-2);
							}
						});
	}

	/**
	 * SQwanCore.logout drives the exit flow. Success reports exitViewOnFinish(0) and failure
	 * exitViewOnFinish(-1), and the method returns true either way.
	 */
	@Override
	public boolean showExitView(Activity activity) {

		this.activity = activity;
		SQwanCore.getInstance().logout(this.activity, new SQResultListener() {
			@Override
			public void onSuccess(Bundle b) {
				Channel37Impl.this.callback.exitViewOnFinish(0, "游戏退出");
			}

			@Override
			public void onFailture(int errorCode, String errorMsg) {
				Channel37Impl.this.callback.exitViewOnFinish(-1, "继续游戏");
			}
		});
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {

		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean b) {

	}

	/**
	 * A successful changeAccount is handled as a plain login with isChange false, unlike the
	 * switch-account listener set in init. A failure is only printed and triggers no callback.
	 */
	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {

		this.activity = activity;
		SQwanCore.getInstance().changeAccount(this.activity,
				new SQResultListener() {

					@Override
					public void onSuccess(Bundle b) {

						handleLoginBundle(b, false);
					}

					@Override
					public void onFailture(int errorCode, String errorMsg) {

						System.out.println(errorMsg);
					}
				});
	}

	/**
	 * Reads token, gid and pid from the SDK bundle and forwards them as JSON, with user id and
	 * name sent as empty strings. A fourth argument of "1" rather than null marks an account
	 * change. isChangeUser is overwritten on every call, so a normal login clears an earlier
	 * change flag. No handler is passed up.
	 */
	private void handleLoginBundle(Bundle b, boolean isChange) {
		this.changingUser = isChange;
		String token = b.getString("token");
		String userId = b.getString("gid");
		String pid = b.getString("pid");

		JSONObject json = new JSONObject();
		try {
			json.put("pid", pid);
			json.put("gid", userId);
			json.put("token", token);
			json.put("3KWAN_Appkey", appKey);

			CommonBackLoginInfo.getInstance().isChangeUser = changingUser;
			if (changingUser) {
				callback.onLoginSuccess("", "", json, "1", null);
			} else {
				callback.onLoginSuccess("", "", json, null, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean showPersonView(Activity activity) {

		this.activity = activity;

		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean canMove) {

		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {

		this.activity = activity;
		destroySdk();

	}

	/**
	 * Skipped until CommonBackLoginInfo holds a user id. Submits server, role, level, balance and
	 * VIP level on a new thread that has its own Looper; Looper.loop keeps that thread running
	 * after the submit. partyName is always sent empty.
	 */
	@Override
	public void roleLogin(Activity activity, final KKKGameRoleData data) {

		this.activity = activity;
		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Looper.prepare();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("serverId", data.getServerId());
					map.put("serverName", data.getServerName());
					map.put("roleId", data.getRoleId());
					map.put("roleName", data.getRoleName());
					map.put("roleLevel", data.getRoleLevel());
					map.put("balance", data.getUserMoney());
					map.put("partyName", "");
					map.put("vipLevel", data.getVipLevel());

					SQwanCore.getInstance().submitRoleInfo(map);

					Looper.loop();
				}
			}).start();
		}
	}

	/**
	 * Only the server id reaches the SDK; the rest of the role data is not used here.
	 */
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {

		SQwanCore.getInstance().creatRole(activity, data.getServerId());
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {

	}

	@Override
	public String getUserId() {

		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "2.1.1";
	}

	public void destroySdk() {
		SQwanCore.getInstance().onDestroy();
	}

	/**
	 * onStart and onRestart do nothing. Resume, pause, stop, activity results and new intents go
	 * to the SQwanCore singleton without the activity argument.
	 */
	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {
		SQwanCore.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		SQwanCore.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		SQwanCore.getInstance().onStop();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, final Intent data) {
		SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		SQwanCore.getInstance().onNewIntent(intent);
	}

	@Override
	public String getChannelName() {
		return "37";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

}
