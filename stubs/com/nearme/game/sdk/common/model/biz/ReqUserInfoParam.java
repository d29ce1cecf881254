// Stand-in for the OPPO game center SDK, which can't be had here: the player whose info OppoChannel asks for.
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {

    public final String token;
    public final String ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }
}
