/*
 * Builds GET and POST request tasks, returning null and logging a message instead when the URL is
 * null or empty. The String POST variant encodes its body as UTF-8 bytes before handing it to
 * PostRunnable, so both POST variants produce the same task type.
 */
package cn.draritro.hawkeye.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.log.JLog;
import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.hawkeye.net.runnable.BaseRunnable;
import cn.draritro.hawkeye.net.runnable.GetRunnable;
import cn.draritro.hawkeye.net.runnable.PostRunnable;

import java.io.UnsupportedEncodingException;

/**
 * IRunnable 简单类工厂
 * 
 */
public class RunnableFactory {

	public static BaseRunnable get(String url, @NonNull INetCallBack back) {
		
		BaseRunnable mReq = null;
		
		if(TextUtils.isEmpty(url)) {
			// The object passed is a Class instance, so the logged message is prefixed "Class:".
			JLog.i(RunnableFactory.class, "Hawkeye", "RunnableFactory get func param url can't be null...");
		}else {
			mReq = new GetRunnable(url, back);
		}
		
		return mReq;
	}
	
	public static BaseRunnable post(String url, @NonNull String str, @NonNull INetCallBack back) throws UnsupportedEncodingException {
		
		BaseRunnable mReq = null;
		
		if(TextUtils.isEmpty(url)) {
			JLog.i(RunnableFactory.class, "Hawkeye", "RunnableFactory post func param url can't be null...");
		}else {
			// Every Java platform is required to support UTF-8, so the declared exception is not
			// expected here.
			byte[] postData = str.getBytes("UTF-8");
			mReq = new PostRunnable(url, postData, back);
		}

		return mReq;
	}

	public static BaseRunnable post(String url, @NonNull byte[] postData, @NonNull INetCallBack back) {

		BaseRunnable mReq = null;

		if(TextUtils.isEmpty(url)) {
			JLog.i(RunnableFactory.class, "Hawkeye", "RunnableFactory post func param url can't be null...");
		}else {
			mReq = new PostRunnable(url, postData, back);
		}

		return mReq;
	}
}
