/*
 * Cancel handler for the download dialog: clears DownAndInstall.isDownload, deletes any temp file
 * at DownAndInstall.getTempPath(), then dismisses BDGameSDK.mDownDailog.
 */
package com.baidu.gamesdk;

import android.view.View;

import com.duoku.platform.util.DownAndInstall;

import java.io.File;

class BDGameSDKClosure5x1 implements View.OnClickListener {

	BDGameSDKClosure5x1() {
	}

	@Override
	public void onClick(View view) {
		DownAndInstall.isDownload = false;
		// 取消时删除已下载的临时文件
		File dfile = new File(DownAndInstall.getTempPath());
		if (dfile.exists()) {
			dfile.delete();
		}
		BDGameSDK.mDownDailog.dismiss();
	}
}
