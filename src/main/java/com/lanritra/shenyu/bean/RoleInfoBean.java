/*
 * A plain holder for one game role. role_type, role_id and the two times have setters but no
 * getters. Level, name and the server id and name have both. Unset numbers read 0 and unset
 * strings read null.
 */
package com.lanritra.shenyu.bean;

/**
 * The game role reported with upRoleMsg and used by pay.
 */
public class RoleInfoBean {

    private int role_type;
    private String role_id;
    /**
     * Reads 0 until setRole_level is called.
     */
    private int role_level;
    private String role_name;
    private String server_id;
    private String server_name;
    /**
     * Settable only through setRolelevel_ctime; this class never reads it back.
     */
    private long rolelevel_ctime;
    private long rolelevel_mtime;

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }
    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }
    public int getRole_level() {
        return role_level;
    }
    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }
    public String getRole_name() {
        return role_name;
    }
    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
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
    public void setRolelevel_ctime(long rolelevel_ctime) {
        this.rolelevel_ctime = rolelevel_ctime;
    }
    public void setRolelevel_mtime(long rolelevel_mtime) {
        this.rolelevel_mtime = rolelevel_mtime;
    }
}
