package com.valrovan.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN, not the real thing: the "deep" back end (com.lanritra.shenyu.common.HttpConstants,
 * api.sdk-one.example), a sign-in and order service not in this repository, inside
 * {@link BackendStandIn}. Routes: Api/login, Api/buildOrder, Api/getRole, Api/checkChannelToken.
 * It knows the apps in {@link #apps} (pid and signing key, the pair in sdk_config.properties), checks
 * the "flag" signature the SDK computes with that key (RequestApi.getSign), checks channel sessions
 * with the channel back end, and keeps the users it logged in, their tokens, orders and roles.
 * Answers: {"state":"1",...} on success, {"state":"0","msg":...} otherwise.
 */
public class DeepBackend {
    static final String HOST = "api.sdk-one.example";

    private final BackendStandIn server;
    /** pid -> signing key of the apps it knows. */
    public final Map<String, String> apps = new ConcurrentHashMap<>();
    /** user name -> token, for the users it logged in. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** order id it made -> the order's fields. */
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** user name -> the roles reported for that user. */
    public final Map<String, List<Map<String, String>>> roles = new ConcurrentHashMap<>();
    private final AtomicLong nextOrder = new AtomicLong(1);

    DeepBackend(BackendStandIn server) {
        this.server = server;
        apps.put("2001", "deep-demo-pkey-2001");
        server.route(HOST + "/Api/login", this::login);
        server.route(HOST + "/Api/buildOrder", this::buildOrder);
        server.route(HOST + "/Api/getRole", this::getRole);
        server.route(HOST + "/Api/checkChannelToken", this::checkChannelToken);
    }

    /** The deep user name of a channel user id. */
    public static String userName(String openid) {
        return "sy" + openid;
    }

    private String login(BackendStandIn.Request r) throws Exception {
        String refused = refuse(r);
        if (refused != null) {
            return refused;
        }
        String openid = r.param("openid");
        String uid = r.param("token") == null ? null : server.channel.uidForSession(r.param("token"));
        if (uid == null || !uid.equals(openid)) {
            return fail("渠道登录已失效，请重新登录");
        }
        String username = userName(openid);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(username, token);
        return json("state", "1", "msg", "登录成功", "username", username, "token", token);
    }

    /** The refusal for a bad signature or a user the deep login never let in, else null. */
    private String refuseUnknownUser(BackendStandIn.Request r) throws Exception {
        String refused = refuse(r);
        if (refused != null) {
            return refused;
        }
        String username = r.param("username");
        return username == null || !tokens.containsKey(username) ? fail("用户未登录") : null;
    }

    private String buildOrder(BackendStandIn.Request r) throws Exception {
        String refused = refuseUnknownUser(r);
        if (refused != null) {
            return refused;
        }
        String username = r.param("username");
        if (r.param("order") == null || !(parseAmount(r.param("amount")) > 0)) {
            return fail("订单信息错误");
        }
        String orderid = "DP" + System.currentTimeMillis() + nextOrder.getAndIncrement();
        orders.put(orderid, new TreeMap<>(r.form));
        return json("state", "1", "msg", "下单成功", "orderid", orderid);
    }

    private String getRole(BackendStandIn.Request r) throws Exception {
        String refused = refuseUnknownUser(r);
        if (refused != null) {
            return refused;
        }
        String username = r.param("username");
        roles.computeIfAbsent(username, k -> new CopyOnWriteArrayList<>()).add(new TreeMap<>(r.form));
        return json("state", "1", "msg", "角色信息已保存");
    }

    private String checkChannelToken(BackendStandIn.Request r) {
        if (r.param("pid") == null || !apps.containsKey(r.param("pid"))) {
            return fail("应用不存在");
        }
        String uid = r.param("channelToken") == null ? null : server.channel.uidForSession(r.param("channelToken"));
        if (uid == null) {
            return fail("渠道token无效");
        }
        return "{\"state\":\"1\",\"msg\":\"ok\",\"data\":" + json("openid", uid) + "}";
    }

    /** The refusal for an unknown app or a wrong signature, or null when the request may pass. */
    private String refuse(BackendStandIn.Request r) throws Exception {
        String key = r.param("pid") == null ? null : apps.get(r.param("pid"));
        if (key == null) {
            return fail("应用不存在");
        }
        String flag = r.param("flag");
        if (flag == null || !flag.equalsIgnoreCase(sign(r.form, key))) {
            return fail("签名错误");
        }
        return null;
    }

    /** MD5 of the non-blank fields but "flag", ordered by name, as "a=1&b=2&key=KEY". */
    static String sign(Map<String, String> fields, String key) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!e.getKey().equals("flag") && e.getValue() != null && !e.getValue().trim().isEmpty()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fail(String msg) {
        return json("state", "0", "msg", msg);
    }

    /** A flat JSON object of the name/value pairs given. */
    static String json(String... pairs) {
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.add(quote(pairs[i]) + ":" + quote(pairs[i + 1]));
        }
        return "{" + String.join(",", fields) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
