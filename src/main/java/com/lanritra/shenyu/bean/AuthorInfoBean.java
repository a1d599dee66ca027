/*
 * A plain holder of settings, all kept as strings with no checks or defaults, so any field that is
 * never set reads null.
 */
package com.lanritra.shenyu.bean;

/**
 * The settings MainSDK.initSdk is given (all as text).
 */
public class AuthorInfoBean {

    /**
     * Every setter stores the text unchanged; nothing in this class parses or trims it.
     */
    private String screentype;
    private String fullScreen;
    private String switchAco;
    private String pid;
    private String pKey;
    private String version;
    private String introduction;
    private String sourceId;
    private String other;

    public String getScreentype() {
        return screentype;
    }
    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }
    public String getFullScreen() {
        return fullScreen;
    }
    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }
    public String getSwitchAco() {
        return switchAco;
    }
    public void setSwitchAco(String switchAco) {
        this.switchAco = switchAco;
    }
    public String getPid() {
        return pid;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getpKey() {
        return pKey;
    }
    public void setpKey(String pKey) {
        this.pKey = pKey;
    }
    public String getVersion() {
        return version;
    }
    public String getIntroduction() {
        return introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public String getSourceId() {
        return sourceId;
    }
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    public String getOther() {
        return other;
    }
    public void setOther(String other) {
        this.other = other;
    }
}
