/*
 * Carries a reported role as five string fields, each with a plain getter and setter. Every field
 * starts as null and is stored exactly as given, with no check or trimming. Nothing here parses
 * the level, so "12" stays text and a value that is not a number is accepted too.
 */
package com.valrovan.sdk.vo;

/** The role the game reports: server, role id and name, and level (a decimal string). */
public class GameRoleBean {
    private String server_id;
    private String server_name;
    private String roleid;
    private String rolename;
    private String level;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
