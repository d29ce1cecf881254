/*
 * Callbacks an implementation calls back into: init and login results, pay signing and completion,
 * token refresh, server requests, order creation and notice, server-id lookup, and several event
 * posts that return strings. It extends KKKGameCallBack, so it carries that interface's methods as
 * well.
 */
package cn.draritro.gamesdk.base.inter;

import android.os.Handler;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;

import java.util.HashMap;

import org.json.JSONObject;

public interface ImplCallback extends KKKGameCallBack{
	
		void onInit(String msg,HashMap<String,String> resultMap);
		/**
		 * 登录成功回调
		 */
		void onLoginSuccess(String id, String username,JSONObject info,String sign,Handler loginHandler);
		/**
		 * 登录失败回调
		 */
		void onLoginFail(int failState);
		/**
		 * 获取支付签名
		 */
		JSONObject getPaySign(JSONObject signParms);
		/**
		 * 支付回调
		 */
		void onPayFinish(int status);
		/**
		 * 刷新token
		 */
		void refreshToken(JSONObject callout);

		/**
		 * Like getOrderId and getGameServerId below, this delivers its answer through an
		 * IRequestCallback instead of a return value.
		 */
		void callRequest(String orderServer,JSONObject resultInfo,IRequestCallback callback);
		/**
		 * 创建会话级订单
		 */
		void getOrderId(JSONObject resultInfo,KKKGameChargeInfo chargeInfo,IRequestCallback callback);
        /**
         * 传给后台订单和游戏产品id
         */
        void noticeOrder(String order,JSONObject productInfo);
        /**
         * 获取游戏区服id
         */
        void getGameServerId(KKKGameRoleData kkkGameRoleData,IRequestCallback callback);

        /**
         * These post methods take an event map and return a String synchronously instead of using
         * a callback.
         */
        String postQuXuanInviteFunc(HashMap<String, String> eventMap);
        /**
         * 是否邀请
         */
        String postQuXuanInviteState(HashMap<String, String> eventMap);
        /**
         * popWeChat
         */
        String postQuXuanWeChatState(HashMap<String, String> eventMap);
        /**
         * isSvip
         */
        String postQuXuanSvipState(HashMap<String, String> eventMap);
        /**
         * QRCode
         */
        String postQuXuanQRCodeState(HashMap<String, String> eventMap);
}
