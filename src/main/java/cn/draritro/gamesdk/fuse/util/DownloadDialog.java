/*
 * Drives an app-update prompt through three stages. setUpdateInfo fills the title and text and
 * shows one or two buttons. updateDownloadState(2) reveals the progress bar and the browser link.
 * updateDownloadState(3) together with showInstallButton turns the right button into an install
 * action. While downloading, callers push progress and speed and attach their own button
 * listeners. The constructor's context is kept and reused to open the browser, install the apk and
 * report the update event.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.tools.AppUtils;

import java.io.File;

public class DownloadDialog extends Dialog {

	private Context context;
	private TextView titleText;
	private TextView contentText;
	private TextView speedText;
	int updateType; // 1: 单按钮, 2/3: 双按钮
	private RelativeLayout downloadLayout;
	private SeekBar progressBar;
	private LinearLayout webLayout;
	private TextView webText;
	private View divider;
	
	Button leftButton;
	Button rightButton;
	/**
	 * If setApkFile was called, this file is installed in preference to the one passed to
	 * showInstallButton.
	 */
	File apkFile;

	public DownloadDialog(Context context) {
		super(context);
		// 点击窗口外可取消
		setCanceledOnTouchOutside(true);
		// 设置窗口背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// 去掉窗口标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化各个控件
		initViews(context, false, false);
	}

	/**
	 * @param context 创建的上下文
	 * 其余两个参数未使用
	 */
	private void initViews(Context context, Boolean colorTitle,
			Boolean requestHide) {
		this.context = context;

		// This runs after the constructor's setCanceledOnTouchOutside(true). With cancelable
		// false, neither the back key nor an outside tap dismisses the dialog.
		this.setCancelable(false);
		// Every view is resolved by name at run time, so all ten ids must exist in this layout;
		// later methods use most of them without null checks.
		setContentView(getResourceId("kkk_fuse_down_seekbar", "layout", context));

		speedText = (TextView) findViewById(getResourceId("kkk_fuse_tv_downspeed", "id", context));
		progressBar = (SeekBar) findViewById(getResourceId("kkk_fuse_seekbar", "id", context));
		leftButton = (Button) findViewById(getResourceId("kkk_fuse_dialog_btn_left", "id", context));
		rightButton = (Button) findViewById(getResourceId("kkk_fuse_dialog_btn_right", "id", context));
		downloadLayout = (RelativeLayout) findViewById(getResourceId("kkk_fuse_rl_down", "id", context));
		contentText = (TextView) findViewById(getResourceId("kkk_fuse_dialog_content", "id", context));
		titleText = (TextView) findViewById(getResourceId("kkk_fuse_dialog_title", "id", context));
		divider = findViewById(getResourceId("kkk_fuse_dialog_line", "id", context));
		webLayout = (LinearLayout) findViewById(getResourceId("kkk_fuse_ll_do_to_web", "id", context));
		webText = (TextView) findViewById(getResourceId("kkk_fuse_tv_do_to_web", "id", context));
		//禁止拖动 seekbar
		progressBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch means the user cannot move the SeekBar; only setProgress
				// changes it.
				return true;
			}
		});
		
		//刚开始隐藏下载布局
		downloadLayout.setVisibility(View.GONE);
		// Both stay hidden until updateDownloadState(2).
		webLayout.setVisibility(View.GONE);
		
		webText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
	}

	private int getResourceId(String name, String type, Context context) {
		return ResourceHelper.getResId(context, name, type);
	}

	/**
	 * 设置更新面板信息
	 * @param title 标题
	 * @param text 内容
	 * @param updateType 更新类型
	 */
	public void setUpdateInfo(String title, String text, int updateType) {
		if (titleText != null) {
			titleText.setText(title);
		}
		if (contentText != null) {
			// The HTML is flattened to plain text and trimmed, so markup and link spans are lost;
			// for example "<b>v2</b> fixes " becomes "v2 fixes".
			contentText.setText(Html.fromHtml(text).toString().trim());
			contentText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		this.updateType = updateType;

		// Types 2 and 3 look the same here. Any other value leaves the buttons as the layout
		// declares them.
		switch (updateType) {
		case 1:
			divider.setVisibility(View.GONE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("立即更新");
			break;
		case 2:
		case 3:
			divider.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("稍后更新");
			rightButton.setText("立即更新");
			break;
		}
	}
	 
	/**
	 * 根据下载状态刷新下载面板
	 * @param downloadState
	 */
	public void updateDownloadState(int downloadState) {
		// Only states 2 and 3 change the views. State 2 hides the left button and the divider, so
		// a two-button prompt becomes single-button once the download starts.
		switch (downloadState) {
		case 2: // 开始下载
			downloadLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			rightButton.setText("下载中");
			break;
		case 3: //下载完成
			// State 3 leaves the progress bar and speed text visible; showInstallButton hides
			// them.
			speedText.setText("下载完成");
			rightButton.setText("安装");
			webLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 设置跳转地址链接
	 * @param url
	 */
	public void setLinkUrl(final String url) {
		// Without a context or link view nothing is bound, and the link stays inert.
		if (context==null||webText==null) {
			return;
		}
		
		webText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// NEW_TASK lets the view intent start even when the stored context is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * 设置APK文件
	 * @param apkFile
	 */
	public void setApkFile(File apkFile) {
		this.apkFile=apkFile;
	}
	
	/**
	 * 显示安装按钮
	 * @param file
	 */
	public void showInstallButton(final File file){
		speedText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		
		// This replaces any right-button listener set through setButtonListeners, so it must be
		// called after that method for install to take over.
		rightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (apkFile!=null) {
					AppUtils.installPackage(context, apkFile);
				}else {
					AppUtils.installPackage(context, file);
				}
				
				// Event 80005 is reported on every tap, after the install call returns.
				CommonSdkMangerImpl.invokeTrackSdkUpdate(context, 80005);
			}
		});
	}


	/**
	 * 更新下载进度
	 * @param progress
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	/**
	 * 设置下载速度
	 * @param speed
	 */
	public void setDownloadSpeed(long speed){
		// The value is printed as given, so the caller must already pass KB/s; for example, 512
		// shows as 下载速度：512KB/S.
		speedText.setText("下载速度："+speed+"KB/S");
	}
	
	public void setSpeedText(String mess){
		speedText.setText(mess);
	}
	
	/**
	 * 设置左右按钮的监听事件
	 * @param rightButtonListener
	 * @param leftButtonListener
	 */
	public void setButtonListeners(View.OnClickListener rightButtonListener, View.OnClickListener leftButtonListener){
		if (rightButton!=null) {
			// Each listener is set only if its button was found, and a null listener is passed
			// straight through.
			rightButton.setOnClickListener(rightButtonListener);
		}
		if (leftButton!=null) {
			leftButton.setOnClickListener(leftButtonListener);
		}
	}
	 
}
