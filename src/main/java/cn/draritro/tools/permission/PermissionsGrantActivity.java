package cn.draritro.tools.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明页面: 向用户申请权限, 结果交给调用方的监听
 */
public class PermissionsGrantActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1010;
    private static PermissionListener listener;

    public interface PermissionListener {
        /**
         * @param granted 已同意的权限, 没有时为null
         * @param denied  被拒绝的权限, 没有时为null
         */
        void onResult(String[] granted, String[] denied);
    }

    public static void grantPermissions(Activity activity, String[] permissions, PermissionListener permissionListener) {
        listener = permissionListener;
        Intent intent = new Intent(activity, PermissionsGrantActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionListener l = listener;
        listener = null;
        finish();
        if (l != null) {
            l.onResult(granted.isEmpty() ? null : granted.toArray(new String[0]),
                    denied.isEmpty() ? null : denied.toArray(new String[0]));
        }
    }
}
