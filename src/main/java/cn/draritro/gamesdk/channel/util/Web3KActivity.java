/*
 * A full-screen activity that loads the URL from the gm_url extra into the layout's WebView, with
 * JavaScript, DOM storage and a JS bridge named KKKSDK. Links using the tel, weixin or alipays
 * scheme are handed to an external app instead of being loaded. A weixin hand-off records
 * schemeUrl, which then hides the back button and makes goBack() step over one or two history
 * entries. File inputs open a system image chooser whose result comes back through
 * onActivityResult() with request code 2. The back key and the back button share goBack(), which
 * walks the WebView history and finishes the activity once none is left.
 */
package cn.draritro.gamesdk.channel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.tools.device.DeviceInfoUtils;

import com.didi.virtualapk.PluginManager;

public class Web3KActivity extends Activity{

	/**显示网页的WebView*/
	private WebView webView;

	private TextView titleView;
	Button backButton = null;
	/**要打开的网页的地址*/
	private String url;

	private ValueCallback<Uri> fileCallback;
	/**
	 * Holds the page's pending file callback from onShowFileChooser() until onActivityResult()
	 * answers it; it is cleared after each answer.
	 */
	private ValueCallback<Uri[]> fileCallbackArray;
	
	//微信使用
	private String schemeUrl;
	/**
	 * The last URL passed to shouldOverrideUrlLoading(); goBack() compares it with schemeUrl to
	 * decide how far to step back.
	 */
	private String currentUrl;
	
	public static void start(Context context,String url){
		Intent intent = new Intent();
		intent.setClass(context, Web3KActivity.class);
		intent.putExtra("gm_url", url);
		// FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such
		// as the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("gm_url");
		Logger.d(url);
		// Must run before setContentView() on the next line, because window features cannot be
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResId("kkk_fuse_webview", "layout", this));
		backButton = (Button)findViewById(getResId("kkk_fuse_webview_back", "id", this)); 
		titleView = (TextView)findViewById(getResId("kkk_fuse_webview_title", "id", this));
		ImageView closeButton = (ImageView)findViewById(getResId("kkk_fuse_close", "id", this));
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initWebView(this);
	}
	
	private int getResId(String resName, String restype, Context context){
		int resId = 0;
		// When the plugin manager reports the core package as a loaded plugin, resources are
		// resolved in that package; otherwise they are resolved in the host's own package. A
		// result of 0 means not found.
		if(PluginManager.getInstance(context).getLoadedPlugin("cn.draritro.fuse.core") == null){			
			resId = context.getResources().getIdentifier(resName, restype,context.getPackageName());
		}else{
			resId = context.getResources().getIdentifier(resName, restype,"cn.draritro.fuse.core");
		}
		return resId;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
	private void initWebView(Context context) {
		webView = (WebView) findViewById(getResId("kkk_fuse_webview", "id", this));
		webView.setVisibility(View.VISIBLE);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setSavePassword(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(context.getCacheDir().getAbsolutePath());

		if (Build.VERSION.SDK_INT > 21) {
			// MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http subresources.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		webView.loadUrl(url);
		// Page scripts reach the JsBridge object as window.KKKSDK.
		webView.addJavascriptInterface(new JsBridge(this), "KKKSDK");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url,
									  Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logger.d("onPageStarted");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.d("onPageFinished");
				// The back button is visible only while the WebView has history. After a weixin
				// hand-off it stays hidden for the rest of the activity, because schemeUrl is
				// never cleared.
				if (view.canGoBack()) {
					backButton.setVisibility(View.VISIBLE);
				} else {
					backButton.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(schemeUrl) && schemeUrl.startsWith("weixin")){
					backButton.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.d("url = " + url);
				Uri uri = Uri.parse(url);
				// Returning true stops the WebView from loading the URL itself; any other scheme
				// returns false and loads normally.
				boolean retrunValue = false;
				
				currentUrl = url;
				
				Logger.d("uri scheme : " + uri.getScheme());
				if ("tel".equals(uri.getScheme()) || "weixin".equals(uri.getScheme()) || "alipays".equals(uri.getScheme())){
                    retrunValue = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    
                    schemeUrl = url;
                    
                    // check for app existence before starting activity
                    if  (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                    else{
                    	Logger.d("package not exists");
                    	if ("weixin".equals(uri.getScheme())){
                        	ToastUtil.toastInfo(getApplicationContext(), "请安装微信客户端后再使用");
                        	   finish();
                    	}
                    }
                }
			   return retrunValue;
			}
		});
	
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
			
			@Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Web3KActivity.this.openFileChooser(filePathCallback);
                // Returning true tells the WebView its callback will be answered, which
                // onActivityResult() does with request code 2.
                return true;
            }
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// With no network the title shows a fixed error text whatever the page says.
				// Otherwise a title longer than 10 characters is cut to its first 10 plus "...",
				// so a 15-character title keeps 10.
				if(!DeviceInfoUtils.isNetworkConnected(getApplicationContext())){
					titleView.setText("网络异常");
				}else if(titleView != null){
					if(!TextUtils.isEmpty(view.getTitle())){
						Logger.d("webview title:" + view.getTitle());
						String titleText = view.getTitle();
						if(titleText.length() > 10){
							titleText = titleText.substring(0, 10) + "...";
						}
						titleView.setText(titleText);
					}
				}
				
				
			}
		});
	}

	private void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
       // The callback is kept so that onActivityResult() can answer it; request code 2 routes the
       // result to that branch.
       fileCallbackArray = uploadMsg;
       Intent i = new Intent(Intent.ACTION_GET_CONTENT);
       i.addCategory(Intent.CATEGORY_OPENABLE);
       i.setType("image/*");

       Intent chooser = new Intent(Intent.ACTION_CHOOSER);
       chooser.putExtra(Intent.EXTRA_INTENT, i);
       chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

       startActivityForResult(chooser, 2);
   }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d("webview onActivityResult");
    	if (webView != null){
	    	switch (requestCode) {
			case 1:
				Logger.d("onActivityResult FILECHOOSER_RESULTCODE");
				if (null == fileCallback) return;
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				fileCallback.onReceiveValue(result);
				fileCallback = null;
				break;

			case 2:
				Logger.d("onActivityResult FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
				if (null == fileCallbackArray) return;
				Uri result2 = data == null || resultCode != RESULT_OK ? null : data.getData();
                // A cancelled or empty pick is answered with an empty array rather than skipped,
                // so each chooser request gets exactly one answer before the callback is dropped.
                if (result2 != null) {
                	fileCallbackArray.onReceiveValue(new Uri[]{result2});
                } else {
                	fileCallbackArray.onReceiveValue(new Uri[]{});
                }
				fileCallbackArray = null;
				break;

			default:
				break;
			}
    	}
	}

	@Override
	public void onBackPressed() {
		goBack();
	} 
	
	private void goBack(){
		// With no history the activity finishes, so repeated back presses always end by closing
		// it.
		if (webView != null && webView.canGoBack()){
			if (!TextUtils.isEmpty(schemeUrl) && schemeUrl.startsWith("weixin")){
				//当前url与跳转微信的url相同则后退一步，否则后退两步
				if(schemeUrl.equals(currentUrl)){
					webView.goBackOrForward(-1);
				}else{
					webView.goBackOrForward(-2);
				}
			}else{
				// Outside the weixin case a single history step is taken.
				webView.goBack();
			}
		}else{ 
			finish();
		}
	}
}
