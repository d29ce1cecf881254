/*
 * Carries one game role's profile as plain getter/setter pairs with no validation: ids, names,
 * levels, server, party, VIP, money, profession, gender, power, online time and a friend list.
 * String fields start as "" except power, which starts as "0"; onlineTime starts at 0 and
 * friendList at null, and toString prints every field.
 */
package cn.draritro.gamesdk.base.entity;

import java.util.List;

/**
 * Levels, money, VIP and power are held as strings, so nothing here parses them or checks a range;
 * a setter's argument comes back unchanged from the getter and in toString.
 */
public class KKKGameRoleData {
	// 角色id
	private String roleId = "";

	// 角色名称
	private String roleName = "";

	// 角色等级
	private String roleLevel = "";

	// 游戏角色创建时间
	private String roleCTime = "";

	// 游戏角色等级变化时间
	private String roleLevelMTime = "";

	// 所在服务器名称
	private String serverName = "";

	// 所在服务器id
	private String serverId = "";

	// 帮派id
	private String partyId = "";

	// 帮派名称
	private String partyName = "";

	// 角色职位名称
	private String partyRoleName = "";

	// 角色VIP等级
	private String vipLevel = "";

	// 角色拥有的游戏币值
	private String userMoney = "";

	// 角色职业id
	private String professionId = "";

	// 角色职业名称
	private String profession = "";

	// 角色性别
	private String gender = "";

	// 角色战力，默认值=0
	private String power = "0";

	// 帮派等级
	private String partyLevel = "";

	// 角色帮派职位id
	private String partyRoleId = "";

	// 城堡等级
	private String fortLevel = "";

	// 角色在线时长，默认值=0
	private int onlineTime;

	// 角色宠物等级
	private String petLevel = "";

	//角色亲友列表
	private List<RoleFriend>  friendList = null;

	public String getRoleId() {
		return roleId;
	}

	/**
	 * Setters accept null and overwrite the "" default, so after setRoleId(null) the getter
	 * returns null rather than an empty string; the same holds for every String setter below.
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	/**
	 * The creation time is an opaque string; this class imposes no format on it.
	 */
	public String getRoleCTime() {
		return roleCTime;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public String getRoleLevelMTime() {
		return roleLevelMTime;
	}

	public void setRoleLevelMTime(String roleLevelMTime) {
		this.roleLevelMTime = roleLevelMTime;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getUserMoney() {
		return userMoney;
	}

	public void setUserMoney(String userMoney) {
		this.userMoney = userMoney;
	}

	public String getProfessionId() {
		return professionId;
	}

	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Returns "0" until setPower is called; power is the only String field here whose default is
	 * not empty.
	 */
	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getPartyLevel() {
		return partyLevel;
	}

	public void setPartyLevel(String partyLevel) {
		this.partyLevel = partyLevel;
	}

	public String getPartyRoleId() {
		return partyRoleId;
	}

	public void setPartyRoleId(String partyRoleId) {
		this.partyRoleId = partyRoleId;
	}

	public String getPartyRoleName() {
		return partyRoleName;
	}

	public void setPartyRoleName(String partyRoleName) {
		this.partyRoleName = partyRoleName;
	}

	public String getFortLevel() {
		return fortLevel;
	}

	public void setFortLevel(String fortLevel) {
		this.fortLevel = fortLevel;
	}

	public String getPetLevel() {
		return petLevel;
	}

	public void setPetLevel(String petLevel) {
		this.petLevel = petLevel;
	}

	/**
	 * An int, unlike the other scalar fields, and 0 until set; this class fixes no unit for it.
	 */
	public int getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(int onlineTime) {
		this.onlineTime = onlineTime;
	}

	/**
	 * Null until setFriendList is called; returns the stored list object itself, so changes a
	 * caller makes to that list are seen through this getter.
	 */
	public List<RoleFriend> getFriendList() {
		return friendList;
	}

	/**
	 * Keeps the caller's list reference, not a copy of its elements.
	 */
	public void setFriendList(List<RoleFriend> friendList) {
		this.friendList = friendList;
	}

	@Override
	public String toString() {
		// Each string field is quoted, so an empty value prints as '' and a null one as 'null'.
		// friendList goes through List.toString, which prints each RoleFriend through its own
		// toString, or prints just null when unset. A fresh object prints power='0', onlineTime=0,
		// friendList=null. Field order differs from declaration order: vipLevel and userMoney come
		// before the party fields.
		return "KKKGameRoleData{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCTime='" + roleCTime + '\'' +
                ", roleLevelMTime='" + roleLevelMTime + '\'' +
                ", serverName='" + serverName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", userMoney='" + userMoney + '\'' +
                ", professionId='" + professionId + '\'' +
                ", profession='" + profession + '\'' +
                ", gender='" + gender + '\'' +
                ", power='" + power + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyLevel='" + partyLevel + '\'' +
                ", partyRoleId='" + partyRoleId + '\'' +
                ", partyRoleName='" + partyRoleName + '\'' +
                ", fortLevel='" + fortLevel + '\'' +
                ", petLevel='" + petLevel + '\'' +
                ", onlineTime=" + onlineTime +
                ", friendList=" + friendList +
                '}';
	}
}
