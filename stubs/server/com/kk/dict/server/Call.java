package com.kk.dict.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers: one request as a handler sees it (path, query and form fields,
 * the signed-in user from the Cookie), with the reply builders the app's beans parse.
 */
public final class Call {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;

    Call(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        parse(exchange.getRequestURI().getRawQuery());
        body = readAll(exchange.getRequestBody());
        String type = header("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A call made inside the server (the encrypted gateway hands its inner request on). */
    Call(String method, String host, String path, Map<String, String> params, Map<String, String> headers) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.params.putAll(params);
        this.headers.putAll(headers);
        this.body = new byte[0];
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The value of the named field, or a 400 reply (thrown) when it is missing or empty. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply.Failure(Reply.fail(400, "missing " + name));
        }
        return value.trim();
    }

    /** The signed-in user: the uid of the session cookie ("ssid=..."), else null. */
    public String user() {
        String cookie = header("cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String trimmed = part.trim();
                if (trimmed.startsWith("ssid=")) {
                    return Store.get().sessionUser(trimmed.substring(5));
                }
            }
        }
        return null;
    }

    /** Whose stored things a call reads: the signed-in user, else the device's "uuid", else null. */
    public String owner() {
        String uid = user();
        if (uid == null && !str("uuid").isEmpty()) {
            uid = "device:" + str("uuid");
        }
        return uid;
    }

    /** The signed-in user, or a -304 reply (thrown: the app's "please sign in" status). */
    public String needUser() {
        String uid = user();
        if (uid == null) {
            throw new Reply.Failure(Reply.fail(-304, "请先登录"));
        }
        return uid;
    }
}
