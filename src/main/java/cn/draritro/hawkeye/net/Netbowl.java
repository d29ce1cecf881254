package cn.draritro.hawkeye.net;

import androidx.annotation.NonNull;

import cn.draritro.hawkeye.net.imps.INetCallBack;
import cn.draritro.hawkeye.net.runnable.BaseRunnable;
import cn.draritro.hawkeye.net.runnable.PostRunnable;

import java.io.UnsupportedEncodingException;

/**
 * 暴露给外部调用者的类，简化上层操作
 * 
 */
public class Netbowl {

	/**
	 *
	 * @param url 请求url
	 */
	public static void bowlGET(String url, @NonNull INetCallBack back) {
		
		// The factory returns null for a null or empty url, and the request is then dropped
		// without calling back.
		BaseRunnable get =  RunnableFactory.get(url, back);
		if(get != null)
			ThreadPoolTask.getInstance().execute(get);
	}

	/**
	 *
	 * @param url 请求URL
	 * @param postData post数据
	 * @param back 请求回调
	 */
	public static void bowlPOST(String url, String postData, INetCallBack back) throws UnsupportedEncodingException {

		// The factory encodes the text as UTF-8, and the encoding exception reaches the caller.
		PostRunnable post = (PostRunnable)RunnableFactory.post(url, postData, back);
		ThreadPoolTask.getInstance().execute(post);
	}

	/**
	 *
	 * @param url 请求URL
	 * @param postData 二进制post数据
	 * @param back 请求回调
	 */
	public static void bowlPOST(String url, byte[] postData, INetCallBack back){

		PostRunnable post = (PostRunnable)RunnableFactory.post(url, postData, back);
		ThreadPoolTask.getInstance().execute(post);
	}

}
