/*
 * One entry of a role's friend list, filled through the constructor yet left public and mutable;
 * KKKGameRoleData.toString prints these through the toString here.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * 角色好友信息
 */
public class RoleFriend {
    public int roleid;       //角色id
    public int intimacy;    //亲密度
    public int nexusid;     //关系ID
    public String nexusName;//关系名称

    public RoleFriend(int roleid, int intimacy, int nexusid, String nexusName) {
        this.roleid = roleid;
        this.intimacy = intimacy;
        this.nexusid = nexusid;
        this.nexusName = nexusName;
    }

    @Override
    public String toString() {
        return "RoleFriend [roleid=" + roleid + ", intimacy=" + intimacy
                + ", nexusid=" + nexusid + ", nexusName=" + nexusName + "]";
    }
}
