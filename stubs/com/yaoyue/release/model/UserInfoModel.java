// Stand-in for the Yaoyue release SDK's signed-in user, which can't be had here: only what YyReleaseChannel reads.
package com.yaoyue.release.model;

public class UserInfoModel {
    public String id;
    public String userName;
    public String sessionId;
    public String pid;
    public String appId;
}
