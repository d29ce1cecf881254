package cn.draritro.gamesdk.api;

/**
 * 权限申请结果回调
 */
public interface PermissionCallBack {

	void checkPermissionResult(String[] permissionsGrant, String[] missingPermissions);
}
