package com.valrovan.sdk.dto;

/** The fusion back end's login answer: the fusion user id and the token the game server checks. */
public class LoginResponse extends BaseResponse {
    public String uid;
    public String token;
}
