package com.valrovan.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN, not the real thing: the channel back end (a987st.kyzh.com.config.ApiUrls,
 * api.sdk-channel.example/?ct=action), a sign-in service not in this repository, inside
 * {@link BackendStandIn}. It knows the apps in {@link #apps} (app 1001 with the login key of
 * sdk_config.properties) and checks the login signature md5(user_name + password + appid + time +
 * key) the login screen computes; it keeps the accounts it registers (seeded: "tester" /
 * "test1234", phone 13800138000), their sessions and uids, the codes it "sends" (the player's inbox
 * is {@link #sentCode}), gift codes and recharge records. Answers: {"code":"1",...} on success,
 * another code with the message in the field each caller reads otherwise.
 */
public class ChannelBackend {
    static final String HOST = "api.sdk-channel.example";
    private static final String NAME_OR_PASSWORD = "^[A-Za-z0-9_]{6,16}$";
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    /** One account: a guest (shiwan) until it gets a user name of its own. */
    static final class Account {
        final String uid;
        String userName;
        String password;
        String petName;
        String mobile = "";
        String email = "";
        String name = "";
        String idcard = "";
        boolean guest;
        final Map<String, String> giftCodes = new HashMap<>();
        final List<Map<String, String>> orders = new ArrayList<>();

        Account(String uid, String userName, String password) {
            this.uid = uid;
            this.userName = userName;
            this.password = password;
            this.petName = userName;
        }
    }

    /** A gift package of an app and how many codes are left. */
    static final class Gift {
        final String id;
        final String name;
        final String content;
        int left;

        Gift(String id, String name, String content, int left) {
            this.id = id;
            this.name = name;
            this.content = content;
            this.left = left;
        }
    }

    private final BackendStandIn server;
    private final SecureRandom random = new SecureRandom();
    /** appid -> login key of the apps it knows. */
    public final Map<String, String> apps = new HashMap<>();
    private final Map<String, List<Gift>> gifts = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Session id -> uid, for the sessions the login handed out. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Register-code ticket -> {phone or e-mail, code}. */
    private final Map<String, String[]> tickets = new HashMap<>();
    /** Phone -> the pending recovery code; "sessionid phone" -> the pending bind code. */
    private final Map<String, String> recoveryCodes = new HashMap<>();
    private final Map<String, String> bindCodes = new HashMap<>();
    /** Phone or e-mail -> the last code sent to it (what the player reads). */
    private final Map<String, String> inbox = new HashMap<>();
    private int nextUid = 10001;

    ChannelBackend(BackendStandIn server) {
        this.server = server;
        // Only app 1001 is known here and its login key is fixed; every route that checks apps
        // refuses any other appid.
        apps.put("1001", "kyzh-demo-login-key");
        gifts.put("1001", new ArrayList<>(List.of(new Gift("1", "新手礼包", "金币x1000", 100),
                new Gift("2", "首充礼包", "钻石x100", 0))));
        // The seeded account takes uid 10001, the first value of nextUid, so later accounts start
        // at 10002.
        newAccount("tester", "test1234").mobile = "13800138000";
        route("login", this::login);
        route("tourist", this::tourist);
        route("register", this::register);
        route("phonecode", r -> registerCode(r, "phone", MOBILE));
        route("emailcode", r -> registerCode(r, "email", "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"));
        route("phonereg", this::phoneRegister);
        route("userinfo", this::userInfo);
        route("nickname", this::nickname);
        route("changepwd", this::changePassword);
        route("repwdcode", this::recoveryCode);
        route("repwd", this::resetPassword);
        route("setuser", this::setUser);
        route("verified", this::verify);
        route("giftlist", this::giftList);
        route("getgift", this::claimGift);
        route("order", this::orders);
        route("checkpwd", this::checkPassword);
        route("bindcode", this::bindCode);
        route("bindphone", this::bindPhone);
        route("changephone", this::changePhone);
        payRoutes();
    }

    /** The uid a channel login handed this session id to; null if unknown. */
    public synchronized String uidForSession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** The last code sent to this phone or e-mail address (the player's inbox); null if none. */
    public synchronized String sentCode(String to) {
        return inbox.get(to);
    }

    /** Keeps a recharge record of the player (for the pay route); status e.g. "0" unpaid, "1" paid. */
    public synchronized void recordOrder(String uid, String orderid, String money, String status) {
        Account account = byUid(uid);
        if (account != null) {
            account.orders.add(map("orderid", orderid, "money", money, "status", status,
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
    }

    private void route(String action, BackendStandIn.Route route) {
        server.route(HOST + "/?ct=" + action, r -> {
            synchronized (this) {
                return route.answer(r);
            }
        });
    }

    private String login(BackendStandIn.Request r) throws Exception {
        String appid = r.param("appid");
        String name = r.param("user_name");
        String password = r.param("password");
        String key = appid == null ? null : apps.get(appid);
        if (key == null || name == null || password == null
                || !md5(name + password + appid + r.param("time") + key).equals(r.param("sign"))) {
            return json("code", "2", "message", "签名错误", "data", "签名错误");
        }
        Account account = byName(name);
        if (account == null || !account.password.equals(password)) {
            return json("code", "0", "message", "账号或密码错误", "data", "账号或密码错误");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, account.uid);
        return json("code", "1", "message", "登录成功", "data", map("uid", account.uid, "sessionid", sessionId));
    }

    private String tourist(BackendStandIn.Request r) {
        if (r.param("appid") == null || !apps.containsKey(r.param("appid"))) {
            return json("code", "0", "message", "游戏不存在");
        }
        String name;
        do {
            name = "yk" + (10000000 + random.nextInt(90000000));
        } while (byName(name) != null);
        Account account = newAccount(name, Long.toString(100000000L + random.nextInt(900000000), 36));
        account.guest = true;
        return json("code", "1", "message", "游客登录", "data", map("user_name", account.userName, "password", account.password));
    }

    private String register(BackendStandIn.Request r) {
        String name = r.param("user_name");
        String password = r.param("passwd");
        if (name == null || password == null || r.param("appid") == null || !apps.containsKey(r.param("appid"))) {
            return json("code", "0", "message", "参数错误");
        }
        if (!name.matches(NAME_OR_PASSWORD) || !password.matches(NAME_OR_PASSWORD)) {
            return json("code", "3", "message", "账号或密码格式错误");
        }
        if (byName(name) != null) {
            return json("code", "2", "message", "账号已存在");
        }
        newAccount(name, password);
        return json("code", "1", "message", "注册成功", "data", map("user_name", name, "password", password));
    }

    /** Sends a register code to a phone or e-mail address; the answer's "success" is its ticket. */
    private String registerCode(BackendStandIn.Request r, String field, String format) {
        String to = r.param(field);
        if (to == null || !to.matches(format)) {
            return json("code", "2", "success", "phone".equals(field) ? "手机号格式错误" : "邮箱格式错误");
        }
        if (byContact(to) != null) {
            return json("code", "3", "success", "该账号已注册");
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, new String[]{to, send(to)});
        return json("code", "1", "success", ticket);
    }

    private String phoneRegister(BackendStandIn.Request r) {
        String phone = r.param("phone");
        String password = r.param("passwd");
        if (phone == null || password == null || r.param("appid") == null || !apps.containsKey(r.param("appid"))) {
            return json("code", "0", "message", "参数错误");
        }
        String[] sent = r.param("sessionid") == null ? null : tickets.get(r.param("sessionid"));
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(r.param("code"))) {
            return json("code", "2", "message", "验证码错误");
        }
        if (byContact(phone) != null) {
            return json("code", "3", "message", "该手机号已注册");
        }
        if (!password.matches(NAME_OR_PASSWORD)) {
            return json("code", "4", "message", "密码格式错误");
        }
        tickets.remove(r.param("sessionid"));
        Account account = newAccount(phone, password);
        if (phone.matches(MOBILE)) {
            account.mobile = phone;
        } else {
            account.email = phone;
        }
        return json("code", "1", "message", "注册成功", "data", map("user_name", phone, "password", password));
    }

    private String userInfo(BackendStandIn.Request r) {
        Account a = bySession(r);
        if (a == null || !a.uid.equals(r.param("uid"))) {
            return json("code", "0", "message", "登录已失效");
        }
        // The coin balance is a fixed "0" here; no balance is kept for any account.
        Map<String, Object> data = new LinkedHashMap<>(map("user_name", a.userName, "pet_name", a.petName,
                "coin", "0", "shiwan", a.guest ? "1" : "0", "mobile", a.mobile,
                "mobile_verify", a.mobile.isEmpty() ? "0" : "1", "email_verify", a.email.isEmpty() ? "0" : "1",
                "idcard_verify", a.idcard.isEmpty() ? "0" : "1", "name", a.name, "idcard", a.idcard));
        // The VIP level is just the number of recorded orders, capped at 10; an account with three
        // orders shows level 3.
        data.put("vip", map("level", String.valueOf(Math.min(a.orders.size(), 10))));
        return json("code", "1", "message", "成功", "data", data);
    }

    private String nickname(BackendStandIn.Request r) {
        Account a = bySession(r);
        String petName = r.param("pet_name");
        if (a == null || petName == null || petName.trim().isEmpty()) {
            return json("code", "0", "message", a == null ? "登录已失效" : "昵称不能为空");
        }
        a.petName = petName.trim();
        return json("code", "1", "message", "修改成功");
    }

    private String changePassword(BackendStandIn.Request r) {
        Account a = bySession(r);
        String password = r.param("passwd");
        String error = a == null ? "登录已失效"
                : !a.password.equals(r.param("old_passwd")) ? "原密码错误"
                : password == null || !password.equals(r.param("re_passwd")) ? "两次密码不一致"
                : !password.matches(NAME_OR_PASSWORD) ? "密码格式错误" : null;
        if (error != null) {
            return json("code", "0", "message", error);
        }
        a.password = password;
        return json("code", "1", "message", "密码修改成功");
    }

    private String recoveryCode(BackendStandIn.Request r) {
        String phone = r.param("phone");
        if (phone == null || !phone.matches(MOBILE)) {
            return json("code", "0", "success", "手机号格式错误");
        }
        if (byContact(phone) == null) {
            return json("code", "2", "success", "该手机号未绑定账号");
        }
        recoveryCodes.put(phone, send(phone));
        return json("code", "1", "success", "发送成功");
    }

    private String resetPassword(BackendStandIn.Request r) {
        String phone = r.param("phone");
        String password = r.param("passwd");
        if (phone == null || password == null) {
            return json("code", "0", "success", "参数错误");
        }
        if (!recoveryCodes.containsKey(phone)) {
            return json("code", "2", "success", "请先获取验证码");
        }
        if (!recoveryCodes.get(phone).equals(r.param("code"))) {
            return json("code", "2", "success", "验证码错误");
        }
        if (!password.matches(NAME_OR_PASSWORD)) {
            return json("code", "3", "success", "密码格式错误");
        }
        Account a = byContact(phone);
        if (a == null) {
            return json("code", "4", "success", "该手机号未绑定账号");
        }
        recoveryCodes.remove(phone);
        a.password = password;
        return json("code", "1", "success", "密码重置成功");
    }

    private String setUser(BackendStandIn.Request r) {
        Account a = bySession(r);
        String name = r.param("user_name");
        String password = r.param("passwd");
        String error = a == null ? "登录已失效" : !a.guest ? "已设置过用户名"
                : name == null || password == null || !name.matches(NAME_OR_PASSWORD)
                || !password.matches(NAME_OR_PASSWORD) ? "用户名或密码格式错误" : null;
        if (error != null) {
            return json("code", "0", "message", error);
        }
        if (byName(name) != null) {
            return json("code", "2", "message", "用户名已存在");
        }
        a.userName = name;
        a.password = password;
        a.guest = false;
        return json("code", "1", "message", "设置成功");
    }

    private String verify(BackendStandIn.Request r) {
        Account a = bySession(r);
        String name = r.param("name");
        String idcard = r.param("idcard");
        String error = a == null ? "登录已失效" : !a.idcard.isEmpty() ? "已实名认证"
                : name == null || name.trim().isEmpty() ? "请输入姓名"
                : idcard == null || !validIdCard(idcard.toUpperCase()) ? "身份证号码错误" : null;
        if (error != null) {
            return json("code", "0", "message", error);
        }
        a.name = name.trim();
        a.idcard = idcard.toUpperCase();
        return json("code", "1", "message", "认证成功");
    }

    private String giftList(BackendStandIn.Request r) {
        Account a = bySession(r);
        List<Gift> list = r.param("appid") == null ? null : gifts.get(r.param("appid"));
        if (a == null || list == null) {
            return json("code", "0", "message", a == null ? "登录已失效" : "游戏不存在");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (Gift g : list) {
            String style = a.giftCodes.containsKey(g.id) ? "2" : g.left > 0 ? "1" : "3";
            data.add(map("id", g.id, "name", g.name, "content", g.content, "style", style));
        }
        return json("code", "1", "message", "成功", "data", data);
    }

    private String claimGift(BackendStandIn.Request r) {
        Account a = bySession(r);
        Gift gift = null;
        for (Gift g : r.param("appid") == null ? List.<Gift>of() : gifts.getOrDefault(r.param("appid"), List.of())) {
            gift = g.id.equals(r.param("lb_id")) ? g : gift;
        }
        if (a == null || gift == null) {
            return json("code", "0", "message", a == null ? "登录已失效" : "礼包不存在");
        }
        String code = a.giftCodes.get(gift.id);
        if (code == null) {
            if (gift.left <= 0) {
                return json("code", "0", "message", "礼包已领完");
            }
            gift.left--;
            // Gift codes are made up here: "LB" plus the first 12 hex characters of a random UUID
            // in upper case. A second claim returns the stored code and does not use up another.
            code = "LB" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
            a.giftCodes.put(gift.id, code);
        }
        return json("code", "1", "message", "领取成功", "cord_no", code);
    }

    private String orders(BackendStandIn.Request r) {
        Account a = bySession(r);
        if (a == null || a.orders.isEmpty()) {
            return json("code", "0", "message", a == null ? "登录已失效" : "暂无记录");
        }
        return json("code", "1", "message", "成功", "order", a.orders);
    }

    private String checkPassword(BackendStandIn.Request r) {
        Account a = bySession(r);
        boolean right = a != null && a.password.equals(r.param("passwd"));
        return json("code", right ? "1" : "0", "message", right ? "验证成功" : "密码不正确");
    }

    private String bindCode(BackendStandIn.Request r) {
        Account a = bySession(r);
        String phone = r.param("phone");
        if (a == null) {
            return json("code", "0", "success", "登录已失效");
        }
        if (phone == null || !phone.matches(MOBILE)) {
            return json("code", "2", "success", "手机号格式错误");
        }
        if (byContact(phone) != null) {
            return json("code", "3", "success", "该手机号已被绑定");
        }
        bindCodes.put(r.param("sessionid") + " " + phone, send(phone));
        return json("code", "1", "success", "发送成功");
    }

    private String bindPhone(BackendStandIn.Request r) {
        String error = newPhoneError(r, r.param("phone"));
        if (error != null) {
            return json("code", error.substring(0, 1), "success", error.substring(1));
        }
        bySession(r).mobile = r.param("phone");
        return json("code", "1", "success", "绑定成功");
    }

    private String changePhone(BackendStandIn.Request r) {
        Account a = bySession(r);
        if (a != null && !a.mobile.equals(r.param("phone"))) {
            return json("code", "0", "message", "原手机号不正确");
        }
        String error = newPhoneError(r, r.param("new_phone"));
        if (error != null) {
            return json("code", error.substring(0, 1), "message", error.substring(1));
        }
        a.mobile = r.param("new_phone");
        return json("code", "1", "message", "更换成功");
    }

    /**
     * Code and message ("2请先获取验证码") when this session may not take the phone with the code
     * sent to it, else null (the code is then used up).
     */
    private String newPhoneError(BackendStandIn.Request r, String phone) {
        if (bySession(r) == null) {
            return "0登录已失效";
        }
        String key = r.param("sessionid") + " " + phone;
        if (phone == null || !bindCodes.containsKey(key)) {
            return "2请先获取验证码";
        }
        if (!bindCodes.get(key).equals(r.param("code"))) {
            return "2验证码错误";
        }
        if (byContact(phone) != null) {
            return "3该手机号已被绑定";
        }
        bindCodes.remove(key);
        return null;
    }

    private Account newAccount(String name, String password) {
        Account account = new Account(String.valueOf(nextUid++), name, password);
        accounts.put(account.uid, account);
        return account;
    }

    private Account byUid(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    private Account bySession(BackendStandIn.Request r) {
        return byUid(uidForSession(r.param("sessionid")));
    }

    private Account byName(String name) {
        for (Account a : accounts.values()) {
            if (a.userName.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** The account with this phone or e-mail address (a phone account's user name is its phone). */
    private Account byContact(String to) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(to) || a.email.equals(to) || a.userName.equals(to)) {
                return a;
            }
        }
        return null;
    }

    /** "Sends" a new 6-digit code to a phone or e-mail address. */
    private String send(String to) {
        // No message is delivered: the 6-digit code (100000 to 999999) is only stored in inbox,
        // where sentCode reads it. It is also returned to the caller, which keeps it as a ticket,
        // recovery or bind code.
        String code = String.valueOf(100000 + random.nextInt(900000));
        inbox.put(to, code);
        return code;
    }

    /** 18 characters: 17 digits and a check digit (ISO 7064 mod 11-2, "X" for 10). */
    private static boolean validIdCard(String id) {
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return toJson(map);
    }

    /** JSON text of strings, maps and lists (no JSON library: the stand-in runs on the JDK alone). */
    private static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() == 0 ? "{" : ",").append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.append(out.length() == 0 ? "[" : ",").append(toJson(item));
            }
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        if (value == null) {
            return "null";
        }
        out.append('"');
        for (char c : value.toString().toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---- core2: the pay screen's action (billing: always unpaid) and the platform-coin page ----

    private void payRoutes() {
        route("pay", this::pay);
        route("ptb", this::coinPage);
    }

    /** Keeps the order as an unpaid record and answers unpaid ("0"): "3" unknown app, "2" no order id. */
    private String pay(BackendStandIn.Request r) {
        if (r.param("appid") == null || !apps.containsKey(r.param("appid"))) {
            return json("code", "3", "message", "该游戏未配置支付");
        }
        String orderid = r.param("cporderid");
        if (orderid == null || orderid.isEmpty()) {
            return json("code", "2", "message", "订单号不存在");
        }
        Account a = bySession(r);
        if (a == null || !a.uid.equals(r.param("uid"))) {
            return json("code", "0", "message", "登录已失效");
        }
        String money = r.param("money");
        if (money == null || !money.matches("^\\d+(\\.\\d{1,2})?$") || Double.parseDouble(money) <= 0) {
            return json("code", "0", "message", "金额错误");
        }
        recordOrder(a.uid, orderid, money, "0");
        return json("code", "0", "message", "未支付");
    }

    /** The platform-coin recharge page of a player: the account and its coin balance. */
    private String coinPage(BackendStandIn.Request r) {
        Account a = byUid(r.param("user_id"));
        // The balance shown is a fixed "0", and the page needs no session: the user_id alone
        // selects the account.
        return a == null ? json("code", "0", "message", "用户不存在")
                : json("code", "1", "message", "平台币充值", "user_name", a.userName, "coin", "0");
    }
}
