package cn.draritro.gamesdk.base.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.draritro.gamesdk.base.inter.IRequestPermissionCallBack;
import cn.draritro.tools.permission.PermissionsGrantActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtil {

	/**
	 * 已有全部权限时直接回调, 否则由PermissionsGrantActivity向用户申请后回调
	 */
	public static void checkPermission(Activity activity, String[] permissions, final IRequestPermissionCallBack callBack) {
		List<String> missing = new ArrayList<>();
		final List<String> held = new ArrayList<>();
		for (String permission : permissions) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			} else {
				held.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callBack.checkPermission(permissions, null);
			return;
		}
		PermissionsGrantActivity.grantPermissions(activity, missing.toArray(new String[0]),
				new PermissionsGrantActivity.PermissionListener() {
					@Override
					public void onResult(String[] granted, String[] denied) {
						// 已有的权限也算在同意之列
						if (granted != null) {
							held.addAll(Arrays.asList(granted));
						}
						callBack.checkPermission(held.isEmpty() ? null : held.toArray(new String[0]), denied);
					}
				});
	}
}
