package cn.draritro.gamesdk.base.inter;

public interface IRequestPermissionCallBack {

	void checkPermission(String[] permissionsGrant, String[] permissionsNotGranted);
}
