package com.kk.dict.server;

import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers: accounts. A phone gets a verification code (auth.do; a test
 * reads it with ServerControl.code), registers with it and a password, signs in with the
 * password or the code; a third-party sign-in makes or finds the account of that openid. A
 * sign-in answers the session in a "ssid" cookie; cancelling the account ends its sessions.
 * A phone is bound with the code sent to it. One-tap phone sign-in and binding by the carrier's
 * token answer 401: no token is ever valid.
 * The encrypted gateway unwraps the inner request and answers it sealed.
 */
final class AuthArea implements Routes.Area {
    private static final Gson GSON = new Gson();

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("oauth/auth.do", c -> {
            String phone = phone(c);
            c.need("token");
            store.sendCode(phone);
            return Reply.ok(byPhone(phone) == null ? "0" : "1");
        }).on("oauth/auth_phone.do", c -> {
            String phone = checkCode(c);
            return Reply.ok(byPhone(phone) == null ? "0" : "1");
        }).on("oauth/reg_phone.do", c -> {
            String phone = checkCode(c);
            if (byPhone(phone) != null) {
                return Reply.fail(409, "该手机号已注册");
            }
            Map<String, Object> user = newUser(Reply.of("phone", phone, "passwd", c.need("passwd")));
            return signedIn(user, Reply.ok(user.get("uid")));
        }).on("oauth/login_phone.do", c -> {
            Map<String, Object> user = byPhone(phone(c));
            if (user == null || !c.need("passwd").equals(user.get("passwd"))) {
                return Reply.fail(401, "手机号或密码错误");
            }
            return signedIn(user, Reply.ok(user.get("uid")));
        }).on("oauth/alter_passwd.do", c -> {
            Map<String, Object> user = byPhone(checkCode(c));
            if (user == null) {
                return Reply.fail(404, "该手机号未注册");
            }
            synchronized (store) {
                user.put("passwd", c.need("passwd"));
            }
            return Reply.ok(user.get("uid"));
        }).on("api/auth/phoneVerifyCodeLogin", c -> {
            String phone = checkCode(c);
            Map<String, Object> user = byPhone(phone);
            if (user == null) {
                user = newUser(Reply.of("phone", phone));
            }
            return signedIn(user, Reply.ok(user.get("uid")));
        }).on("api/auth/fastPhoneLogin", c -> Reply.fail(401, "一键登录未授权"))
                .on("api/auth/phoneBinding", c -> {
                    if (c.str("auth").isEmpty()) {
                        return Reply.fail(401, "一键绑定未授权");
                    }
                    String phone = checkCode(c);
                    Map<String, Object> user = c.user() == null ? null : find("uid", c.user());
                    if (user != null) {
                        synchronized (store) {
                            user.put("phone", phone);
                        }
                    }
                    return Reply.ok(null);
                })
                .on("account/loginByThird.do", c -> {
                    String openid = c.need("thirdType") + ":" + c.need("thirdUserId");
                    c.need("accessToken");
                    Map<String, Object> user = find("openid", openid);
                    if (user == null) {
                        user = newUser(Reply.of("openid", openid, "type", 1));
                    }
                    return signedIn(user, Reply.ok(user));
                }).on("api/auth/cancel", c -> {
                    String uid = c.needUser();
                    synchronized (store) {
                        store.list("users").removeIf(user -> uid.equals(user.get("uid")));
                        store.endSessions(uid);
                    }
                    return Reply.ok(null);
                }).on("api/gateway/encrypt", this::gateway);
    }

    /**
     * The gateway: "data" is the inner request, JSON {"url", "method", "params"}, sent as Base64 of
     * its AES encryption (or plain). The inner path is answered as if called directly, with the
     * caller's cookie, and the reply goes back sealed.
     */
    @SuppressWarnings("unchecked")
    private Object gateway(Call c) throws Exception {
        String data = c.need("data");
        String inner = Crypto.decrypt(data);
        if (inner == null) {
            inner = data;
        }
        Map<String, Object> req;
        try {
            req = GSON.fromJson(inner, Map.class);
        } catch (RuntimeException e) {
            req = null;
        }
        if (req == null || req.get("url") == null) {
            return Reply.fail(400, "bad data");
        }
        URI uri = URI.create(String.valueOf(req.get("url")));
        Map<String, String> params = new HashMap<>();
        Object innerParams = req.get("params");
        if (innerParams instanceof Map) {
            ((Map<String, Object>) innerParams).forEach((k, v) -> params.put(k, String.valueOf(v)));
        }
        Call call = new Call(String.valueOf(req.getOrDefault("method", "POST")), uri.getHost(),
                uri.getPath().replaceFirst("^/+", ""), params, c.headers);
        return Crypto.seal(DictServer.instance.answer(call));
    }

    private static String phone(Call c) {
        String phone = c.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Reply.Failure(Reply.fail(400, "手机号格式不对"));
        }
        return phone;
    }

    /** The phone of the call when its "auth" is the code last sent to it. */
    private static String checkCode(Call c) {
        String phone = phone(c);
        String code = Store.get().code(phone);
        if (code == null || !code.equals(c.need("auth"))) {
            throw new Reply.Failure(Reply.fail(403, "验证码错误"));
        }
        return phone;
    }

    private static Map<String, Object> byPhone(String phone) {
        return find("phone", phone);
    }

    private static Map<String, Object> find(String key, String value) {
        Store store = Store.get();
        synchronized (store) {
            for (Map<String, Object> user : store.list("users")) {
                if (value.equals(user.get(key))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> newUser(Map<String, Object> user) {
        Store store = Store.get();
        String uid = String.valueOf(store.nextId());
        user.put("uid", uid);
        user.put("nickname", "用户" + uid);
        user.put("protrait", "");
        synchronized (store) {
            store.list("users").add(user);
        }
        return user;
    }

    private static Reply.Raw signedIn(Map<String, Object> user, Object reply) {
        Reply.Raw raw = DictServer.json(reply);
        raw.headers.put("Set-Cookie", "ssid=" + Store.get().newSession(String.valueOf(user.get("uid"))) + "; Path=/");
        return raw;
    }

    /** The public profile (nickname, protrait) of a user; a default one for an unknown uid. */
    static Map<String, Object> profile(String uid) {
        Map<String, Object> user = uid == null ? null : find("uid", uid);
        return user != null ? user : Reply.of("uid", uid, "nickname", "用户" + uid, "protrait", "");
    }
}
