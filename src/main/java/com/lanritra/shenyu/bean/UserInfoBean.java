/*
 * Holds the token, user name and uid. uid has a getter but no setter in this class.
 */
package com.lanritra.shenyu.bean;

/**
 * The user the deep back end logged in.
 */
public class UserInfoBean {

    private String token;
    private String username;
    private String uid;

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getUid() {
        return uid;
    }
}
