/*
 * Shows an image ad in a title-less dialog, using the portrait or landscape layout for the current
 * orientation. The close icon only dismisses the dialog. Tapping the image dismisses it and then
 * opens url, either through a view intent or the in-app web activity. The constructor wires both
 * listeners, starts the image load, and installs the view last. createDialog wraps the constructor
 * and fixes how the dialog can be cancelled.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.gamesdk.fuse.http.ImageLoader;

/**
 * 广告弹窗
 */
public class AdDialog extends Dialog {

	public AdDialog(final Context context, final String imgUrl, final String url,
			String couponsUrl, final int urlType)  {
		super(context);
		// 设置类似透明的背景
		this.getWindow().setBackgroundDrawable(new BitmapDrawable());
		// 去掉 dialog 的title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 根据是否横竖屏初始化界面
		View view;
		// Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so landscape or an undefined
		// orientation falls to the _land layout.
		if (context.getResources().getConfiguration().orientation == 1) {
			// 竖屏
			view = LayoutInflater.from(context).inflate(getResourceId(context,"layout", "kkk_fuse_notice_ad"), null);
		} else {
			// 横屏
			view = LayoutInflater.from(context).inflate(getResourceId(context,"layout", "kkk_fuse_notice_ad_land"), null);
		}
		// Both ids must exist in whichever layout was inflated; otherwise findViewById returns
		// null and the listener setup below throws.
		ImageView closeView = (ImageView) view.findViewById(getResourceId(context,"id","kkk_fuse_notice_ad_close"));
		ImageView adImage = (ImageView) view.findViewById(getResourceId(context,"id","kkk_fuse_notice_ad_img"));

		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
			}
		});

		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog is dismissed before any navigation, so it closes even when url is
				// empty or urlType is neither 0 nor 1.
				if (AdDialog.this.isShowing()) {
					AdDialog.this.dismiss();
				}

				if (!TextUtils.isEmpty(url)) {
					// 跳转网页
					if (urlType == 1) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// This branch adds no FLAG_ACTIVITY_NEW_TASK, so context must be an
						// Activity for this start to succeed.
						context.startActivity(intent);
					} else if(urlType == 0) {
						Intent intent = new Intent();
						intent.setClass(context, FuseWebActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The address travels in the gm_url extra, so the receiving activity must
						// read that same key.
						intent.putExtra("gm_url", url);
						context.startActivity(intent);
					}
				}
			}
		});

		try {
			// A load failure is only printed, and the dialog still shows with whatever the
			// ImageView holds.
			ImageLoader.loadImage3(context, adImage, imgUrl, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(view);
	}
	
	/**
	 * 工厂方法 创建 Dialog
	 * @param context 上下文
	 * @param imgUrl 图片地址
	 * @param url 跳转地址
	 * @param couponsUrl 未使用
	 * @param urlType 地址类型 1: 系统浏览器打开, 0: 内置网页打开
	 * 
	 */
	public static Dialog createDialog(final Context context, final String imgUrl, final String url, final String couponsUrl,
			final int urlType) {
		AdDialog adDialog = new AdDialog(context, imgUrl, url, couponsUrl,
				urlType);
		// The back key cancels the dialog, but a tap outside it does not.
		adDialog.setCancelable(true);
		adDialog.setCanceledOnTouchOutside(false);

		return adDialog;
	}

	/**
	 * 获取资源 ID
	 * 
	 * @param name
	 *			资源名称
	 * @param type
	 *			资源类型 layout , drawable , color , dimen等
	 * @return 对应的资源 ID
	 */
	private int getResourceId(Context context, String type, String name) {
		// ResourceHelper takes the name before the type, which is the reverse of this wrapper's
		// order.
		return ResourceHelper.getResId(context, name, type);
	}

}
