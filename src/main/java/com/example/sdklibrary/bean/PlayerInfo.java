/*
 * Holds a player's role, server, recharge and VIP data and is built through the nested Builder.
 * The Builder gathers values with chained setters, and build() passes itself to the PlayerInfo
 * constructor, which copies all six fields at that moment. Later Builder changes therefore do not
 * reach an object already built. Values never set arrive as null, or false for isStaffService.
 */
package com.example.sdklibrary.bean;

/**
 * 作用：用户其他信息
 */
public class PlayerInfo {
    /**
     * 角色名
     */
    public String playerName;
    /**
     * 玩家角色ID
     */
    public String playerUid;
    /**
     * 所属服务器ID
     */
    public String serverId;
    /**
     * 累计充值
     */
    public String totalRecharge;
    /**
     * 玩家vip等级
     */
    public String vipRank;
    /**
     * 是否为代玩账号
     */
    public boolean isStaffService;

    /**
     * Reads the builder at once, so a null builder throws NullPointerException. totalRecharge and
     * vipRank have no setter on this class, so after construction they change only through the
     * public fields.
     */
    public PlayerInfo(Builder builder) {
        this.playerName = builder.playerName;
        this.playerUid = builder.playerUid;
        this.serverId = builder.serverId;
        this.vipRank = builder.vipRank;
        this.totalRecharge = builder.totalRecharge;
        this.isStaffService = builder.isStaffService;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerUid() {
        return playerUid;
    }

    public String getServerId() {
        return serverId;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public String getVipRank() {
        return vipRank;
    }

    public boolean isStaffService() {
        return isStaffService;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerUid(String playerUid) {
        this.playerUid = playerUid;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setStaffService(boolean staffService) {
        isStaffService = staffService;
    }

    /**
     * The class is static, so a Builder needs no PlayerInfo instance. Its no-arg constructor
     * starts every field at null or false.
     */
    public static class Builder {
        public String playerName;

        public String playerUid;

        public String serverId;

        public String totalRecharge;

        public String vipRank;

        public boolean isStaffService;

        public Builder() {
        }

        public Builder setPlayerName(String playerName) {
            this.playerName = playerName;
            return this;
        }

        public Builder setPlayerUid(String playerUid) {
            this.playerUid = playerUid;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setTotalRecharge(String totalRecharge) {
            this.totalRecharge = totalRecharge;
            return this;
        }

        public Builder setVipRank(String vipRank) {
            this.vipRank = vipRank;
            return this;
        }

        public Builder setStaffService(boolean staffService) {
            isStaffService = staffService;
            return this;
        }

        /**
         * Each call returns a new PlayerInfo, so one Builder can produce several objects, e.g.
         * with setServerId changed between two build() calls.
         */
        public PlayerInfo build() {
            return new PlayerInfo(this);
        }
    }
}
