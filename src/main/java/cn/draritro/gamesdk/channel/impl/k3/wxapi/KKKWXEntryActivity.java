/*
 * An Android activity that receives WeChat OpenSDK results for the k3 channel. onCreate builds an
 * IWXAPI with the wxAppId that K3Manager took from the init JSON. It hands the launching Intent to
 * that API, which calls back onReq or onResp on this activity. onResp forwards each handled
 * response type to an IWXApi listener and then finishes the activity.
 */
package cn.draritro.gamesdk.channel.impl.k3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.channel.impl.k3.K3Manager;
import cn.draritro.gamesdk.channel.util.WxApiHolder;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class KKKWXEntryActivity extends Activity implements IWXAPIEventHandler {

	String openId;
	String accessToken;
	String refreshToken;
	String scope;
	private IWXAPI wxApi;
	private String wxAppId = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null if handleInitInfo has not yet stored a wx_appid.
		wxAppId = K3Manager.getInstance().wxAppId;
		Logger.d("wxAppId = ["+wxAppId+"]");
		Logger.d("cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity.OnCreate ");
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.d("cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity.OnNewIntent ");
		// Replaces the stored Intent and copies four string extras into fields.
		setIntent(intent);
		openId = intent.getStringExtra("openId");
		accessToken = intent.getStringExtra("accessToken");
		refreshToken = intent.getStringExtra("refreshToken");
		scope = intent.getStringExtra("scope");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("cn.draritro.gamesdk.k3.wxapi KKKWXEntryActivity.onActivityResult ");
	}


	@Override
	public void onReq(BaseReq baseReq) {
		Logger.d("cn.draritro.gamesdk.k3.wxapi onReq:" + baseReq.openId);
		Logger.d("cn.draritro.gamesdk.k3.wxapi onReq:" + baseReq.toString());
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Logger.d("onResp code = " + (baseResp.getType()));
		switch (baseResp.getType()) {
		case 1: // 登录
			// Type 1 responses are cast to SendAuth.Resp, and the authorization code is forwarded
			// as kind 1.
			String code = ((SendAuth.Resp) baseResp).code;
			if (K3Manager.getInstance().getWXApi() != null)
				K3Manager.getInstance().getWXApi().onWxResp(1, code, null);
			break;
		case 2:
			// This type goes to the separately held WxApiHolder listener, with the error code as
			// text and kind 3.
			if (WxApiHolder.wxApi != null) {
				WxApiHolder.wxApi.onWxResp(3,"" + baseResp.errCode,null);
			}
			break;
		case 5:
			// The error code is sent as text with kind 2; getWXApi is called twice here, and each
			// call goes through reflection.
			if (K3Manager.getInstance().getWXApi() != null)
				K3Manager.getInstance().getWXApi().onWxResp(2, "" + baseResp.errCode, null);
			break;
		default:
			break;
		}
		// Runs for every response type, including unhandled ones, so the activity closes after any
		// response.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d("cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity.onDestroy ");
	}
}
