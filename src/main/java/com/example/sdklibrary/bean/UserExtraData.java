/*
 * Holds role and server data that a game reports, with dataType set to one of the TYPE_ constants.
 * The object starts empty, and its values are set one at a time through setters.
 */
package com.example.sdklibrary.bean;

/**
 * 作用：游戏上报用户扩展信息
 */
public class UserExtraData {
    /**
     * The codes are 3, 2 and 5, which are neither consecutive nor in declaration order, so code
     * that branches on dataType must compare with these constants. A new object's dataType is 0,
     * which matches none of them until setDataType runs.
     */
    public static final int TYPE_ENTER_GAME = 3;//进入游戏
    public static final int TYPE_CREATE_ROLE = 2;//创建角色
    public static final int TYPE_LEVEL_UP = 5;//角色升级

    public int roleLevel;//角色等级 int
    public String roleName;
    public String roleID; //角色ID
    public String serverID;
    public String serverName;
    public int dataType; //扩展操作类型
    public int roleVipLevel;

    public UserExtraData(){}

    public int getDataType() {
        return dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVipLevel(int roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
