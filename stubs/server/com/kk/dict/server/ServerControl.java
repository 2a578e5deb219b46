package com.kk.dict.server;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's servers: what a test may set on the server (through the __stub/ paths,
 * so a server in another process obeys too).
 */
public final class ServerControl {

    private ServerControl() {
    }

    /** Forgets what clients stored and what tests set. */
    public static void reset() {
        call("__stub/reset");
    }

    public static void setVip(String uid, boolean vip) {
        call("__stub/vip?uid=" + enc(uid) + "&vip=" + (vip ? 1 : 0));
    }

    public static void setPaid(String orderNo) {
        call("__stub/pay?orderNo=" + enc(orderNo));
    }

    /** Makes the path answer with the HTTP code and body until reset (code 0 ends it). */
    public static void setAnswer(String path, int code, String body) {
        call("__stub/answer?path=" + enc(path) + "&code=" + code + "&body=" + enc(body));
    }

    /**
     * Signs a new user in with a phone and the code sent to it, as the app's code login does;
     * returns the session cookie ("ssid=...").
     */
    public static String signIn(String phone) {
        post("oauth/auth.do", "phone=" + enc(phone) + "&type=1&token=t");
        return post("api/auth/phoneVerifyCodeLogin", "phone=" + enc(phone) + "&auth=" + code(phone));
    }

    private static String post(String path, String form) {
        try {
            DictServer.start();
            HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost/" + path).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            conn.getInputStream().readAllBytes();
            String cookie = conn.getHeaderField("Set-Cookie");
            return cookie == null ? null : cookie.split(";")[0];
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: " + path, e);
        }
    }

    /** The verification code last sent to the phone, as JSON {status, data}. */
    public static String code(String phone) {
        String json = call("__stub/code?phone=" + enc(phone));
        return json.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String call(String pathAndQuery) {
        try {
            DictServer.start();
            HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost/" + pathAndQuery).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: " + pathAndQuery, e);
        }
    }
}
