// Stand-in for the vivo union SDK, which can't be had here: the role CommonSdkImplVivo reports.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
    }
}
