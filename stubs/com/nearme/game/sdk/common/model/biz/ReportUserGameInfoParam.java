// Stand-in for the OPPO game center SDK, which can't be had here: the role OppoChannel reports.
package com.nearme.game.sdk.common.model.biz;

public class ReportUserGameInfoParam {

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId, String realmName,
            String chapter, Object ext) {
    }
}
