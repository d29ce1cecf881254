/*
 * Shows a web page in a full-screen activity with back and close buttons and a title bar, and
 * connects the page to native code. start passes the URL in the gm_url extra. onCreate shows a
 * loading dialog, builds the views and calls initWebView, which configures the WebView, loads the
 * URL and registers a MyJavaScript bridge named KKKINTESDK. The loading dialog closes when
 * progress reaches 100, and the back button is visible only while page history can go back.
 * File-chooser requests from the page are answered in onActivityResult, and a reservation from the
 * page shows a notice dialog whose button closes the activity.
 */
package cn.draritro.gamesdk.fuse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.util.NoticeDialog;
import cn.draritro.gamesdk.fuse.util.ResourceHelper;
import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;
import cn.draritro.tools.device.DeviceInfoUtils;

public class FuseWebActivity extends Activity {
    private String url;
    /**
     * Taken from the static CommonSdkMangerImpl.webCallback when the activity is created, then
     * handed to the JS bridge, which checks it for null.
     */
    ICallback callback;
    Button backButton = null;
    private TextView titleView;
    private CircleProgressLoadingDialog loadingDialog;
    private ValueCallback<Uri> fileCallback;
    /**
     * Holds the page's pending file request from openFileChooser until onActivityResult. It is
     * cleared after one answer, so each request is answered only once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebView webView;
    /**
     * Built on the first reservation and reused for any later ones.
     */
    Dialog noticeDialog;

    /**
     * 静态的开启一个新的webViewActivity
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, FuseWebActivity.class);
        intent.putExtra("gm_url", url);
        // NEW_TASK lets callers start this activity from a context that is not an activity, such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private int resolveResource(String name, String type, Context context) {
        // Layouts and view ids are looked up by name and type at runtime rather than through R
        // constants.
        return ResourceHelper.getResId(context, name, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is shown before the layout is set and stays up until the
        // WebChromeClient reports 100 percent progress.
        loadingDialog = createLoadingDialog();
        loadingDialog.show();
        callback = CommonSdkMangerImpl.webCallback;
        url = getIntent().getStringExtra("gm_url");
        // The no-title feature requested next must come before setContentView, because the
        // platform throws if window features are requested after content is added.
        Logger.d(url);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载布局
        setContentView(resolveResource("kkk_fuse_webview", "layout", this));
        //顶部组件的处理
        backButton = (Button) findViewById(resolveResource("kkk_fuse_webview_back", "id", this));
        titleView = (TextView) findViewById(resolveResource("kkk_fuse_webview_title", "id", this));
        ImageView close = (ImageView) findViewById(resolveResource("kkk_fuse_close", "id", this));
        // Stays hidden until onPageFinished finds history to go back to.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top back button and the system back key both use goBackOrFinish, which steps
                // back through page history before closing.
                goBackOrFinish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes the activity at once, whatever the page history.
                finish();
            }
        });

        //加载页面
        initWebView(this);

    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "JavascriptInterface"})
    private void initWebView(Context context) {
        // The WebView id has the same name as the layout; the two are looked up as different
        // resource types.
        webView = (WebView) findViewById(resolveResource("kkk_fuse_webview", "id", this));
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //设置滚动条
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(context.getCacheDir().getAbsolutePath());
        // The check is strictly greater than 21, so on API 21 itself the platform's default
        // mixed-content mode stays in place.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(url);
        // Page script reaches MyJavaScript under the name KKKINTESDK. Its reservation callback is
        // posted to the main thread before onReserved runs.
        webView.addJavascriptInterface(new MyJavaScript(this, callback, new ReservationCallback() {

            @Override
            public void onReserved() {
                // The dialog is built once. Its button dismisses the dialog and then finishes the
                // activity.
                if (noticeDialog == null) {
                    noticeDialog = NoticeDialog.newNoticeDialog(FuseWebActivity.this, null, "恭喜您预约成功", "您已成功预约新服，游戏开服后短信通知，请留意手机短信", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (noticeDialog != null) {
                                noticeDialog.dismiss();
                            }
                            finish();
                        }
                    }, "1", "好的，我知道了");
                }
                noticeDialog.show();
            }
        }), "KKKINTESDK");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d("onPageStarted");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //设置顶部返回按钮状态
                Logger.d("onPageFinished");
                // Re-checked after every page finishes, so the back button follows whether any
                // history exists.
                if (view.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hit test result describes what the user last tapped, and the http branch
                // below uses it.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // tel: links go to an app that handles ACTION_VIEW, and returning true keeps the
                // WebView on the current page.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // With no history or no hit result, returning false lets the WebView load the
                    // link itself. Otherwise an unknown hit type also falls back to the WebView,
                    // and the remaining links are loaded explicitly.
                    if (!view.canGoBack() || hitTestResult == null) {
                        Logger.d("!view.canGoBack()");
                        return false;
                    } else {
                        if (hitTestResult != null) {
                            if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                                return false;
                            }
                            if (hitTestResult.getExtra() != null && hitTestResult.getExtra().contains("")) {
                                return false;
                            }
                        }
                        view.loadUrl(url);
                    }
                }
                // Any other scheme also returns true without loading, so the WebView does not
                // navigate to it.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The dialog is dismissed at full progress, and isShowing makes repeated 100
                // reports harmless.
                if (newProgress == 100) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }
            }

            /**
             * -- For Android 5.0+
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answering filePathCallback exactly once,
                // which onActivityResult does for request code 2.
                FuseWebActivity.this.openFileChooser(filePathCallback);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Without a network the page's title is not shown.
                if (!DeviceInfoUtils.isNetworkConnected(view.getContext())) {
                    //无网络
                    titleView.setText("");
                } else {
                    //有网络
                    if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                        Logger.d("" + view.getTitle());
                        String shortTitle = view.getTitle();
                        // Titles longer than 10 characters are cut to 10 plus an ellipsis. For
                        // example, a 14-character title shows its first 10 characters followed by
                        // three dots.
                        if (shortTitle.length() > 10) {
                            shortTitle = shortTitle.substring(0, 10) + "...";
                        }
                        titleView.setText(shortTitle);
                    }
                }
            }

        });
    }

    /**
     * 打开图片选择器，结果在onActivityResult中以请求码2返回
     */
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        FuseWebActivity.this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, wrapped in a system chooser. Request code 2 sends the result
        // back to the filePathCallback branch.
        i.setType("image/*");
        Intent content = new Intent(Intent.ACTION_CHOOSER);
        content.putExtra(Intent.EXTRA_INTENT, i);
        content.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(content, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("webview onActivityResult");
        if (webView == null) {
            return;
        }
        // Request code 1 answers a single-Uri callback. A cancelled pick or missing data gives
        // null.
        if (requestCode == 1) {
            Logger.d("onActivityResult FILECHOOSER_RESULTCODE");
            if (null == fileCallback) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == 2) {
            Logger.d("onActivityResult FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
            if (null == filePathCallback) {
                return;
            }
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            // On cancel the page receives an empty array rather than null, which still completes
            // its pending request.
            if (result != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * 处理顶部返回的逻辑
     */
    private void goBackOrFinish() {
        //处理顶部返回
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    /**
     * Built per activity and kept in loadingDialog so onProgressChanged can dismiss it.
     */
    private CircleProgressLoadingDialog createLoadingDialog() {
        cn.draritro.tools.view.dialog.CircleProgressLoadingDialog.Builder builder = new CircleProgressLoadingDialog.Builder(this);
        builder.setMessage("", 15, new int[]{255, 255, 255, 255});
        builder.hasMessage(true);
        return builder.build();
    }

    /**
     * Implemented inline in initWebView and called by MyJavaScript, on the main thread, after a
     * reservation result arrives.
     */
    public interface ReservationCallback {
        void onReserved();
    }
}
