package com.lanritra.shenyu.bean.response;

/**
 * What the deep back end knows of a channel token: the game's openid for it.
 */
public class BeforeLoginInfoBean {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
