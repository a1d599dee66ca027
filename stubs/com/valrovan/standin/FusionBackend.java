package com.valrovan.standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN: the fusion back end's routes and state, inside {@link BackendStandIn}. Route
 * api.fusion.example/sdk/login (com.valrovan.sdk.common.Platform.doFusionSdkLogin): it accepts a
 * channel login whose user name and token the deep back end issued, gives each such account one
 * fusion user id and a new fusion token per login. Answers in the ret/msg envelope
 * (OkHttpAsyncTask): {"ret":0,"msg":...,"uid":...,"token":...}, else a non-zero ret with a msg.
 */
public class FusionBackend {
    static final String HOST = "api.fusion.example";

    private final BackendStandIn server;
    /** channel account -> fusion user id. */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    /** fusion user id -> the token of its last login. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    FusionBackend(BackendStandIn server) {
        this.server = server;
        server.route(HOST + "/sdk/login", this::login);
    }

    private String login(BackendStandIn.Request r) {
        String account = r.param("account");
        String token = r.param("token");
        if (account == null || token == null || !token.equals(server.deep.tokens.get(account))) {
            return "{\"ret\":1001,\"msg\":\"渠道登录校验失败\"}";
        }
        String uid = users.computeIfAbsent(account, a -> "F" + (100000 + users.size()));
        String fusionToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(uid, fusionToken);
        return "{\"ret\":0,\"msg\":\"登录成功\",\"uid\":\"" + uid + "\",\"token\":\"" + fusionToken + "\"}";
    }
}
