/*
 * Carries an account and game-role profile: account id and name, role name, id and level, VIP
 * level, server id and name, plus a free-form string map. Values are set on the nested Builder
 * with chained setters and copied into a new instance by build(). The instance exposes only
 * getters, and toString() renders every field for logging.
 */
package com.taldalia.ad.bean;

import java.util.Map;

public class UserInfomation {
    /**
     * Levels are kept as strings, not numbers, exactly as the caller supplies them.
     */
    String accountId, accountName, roleName, roleId, serverId, serverName, roleLevel, roleVipLevel;
    Map<String, String> maps;

    private UserInfomation(Builder builder) {
        this.accountId = builder.accountId;
        this.accountName = builder.accountName;
        this.roleName = builder.roleName;
        this.roleId = builder.roleId;
        this.serverId = builder.serverId;
        this.serverName = builder.serverName;
        this.roleLevel = builder.roleLevel;
        // The map is stored by reference, not copied, so changes the caller makes to it after
        // build() show through getMaps().
        this.maps = builder.maps;
        this.roleVipLevel = builder.roleVipLevel;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public Map<String, String> getMaps() {
        return maps;
    }

    /**
     * No field has a default. Any value not set stays null, and build() does no validation.
     */
    public static final class Builder {
        private String accountId;
        private String accountName;
        private String roleName;
        private String roleId;
        private String serverId;
        private String serverName;
        private String roleLevel;
        private String roleVipLevel;

        Map<String, String> maps;

        public Builder setMaps(Map<String, String> maps) {
            this.maps = maps;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }


        public Builder setRoleVipLevel(String roleVipLevel) {
            this.roleVipLevel = roleVipLevel;
            return this;
        }

        public UserInfomation build() {
            return new UserInfomation(this);
        }
    }

    /**
     * Null fields print as the text null inside quotes. For example, with only accountId "a1" set,
     * the output begins UserInfomation{accountId='a1', accountName='null' and ends with
     * maps=null}.
     */
    @Override
    public String toString() {
        return "UserInfomation{" +
                "accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", maps=" + maps +
                '}';
    }
}
