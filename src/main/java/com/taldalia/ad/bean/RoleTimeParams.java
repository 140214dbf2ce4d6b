package com.taldalia.ad.bean;

/**
 * One role's play minutes on one day (yyyy-MM-dd), as RoleTimeCache stores it (Gson field names).
 */
public class RoleTimeParams {
    private String roleId;
    private String date;
    /**
     * Minutes. RoleTimeCache keeps one running total per role and day, and a role's new day
     * replaces its old one.
     */
    private int durationTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }
}
