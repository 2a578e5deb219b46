package com.kk.dict.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's servers: what they know. The shipped data files (stubs/server/data/*.json,
 * read once) and what clients stored since the start: sessions, posted lists, orders, member numbers handed out. VIP and
 * orders stay unpaid unless a test sets them (setVip, setPaid).
 */
public final class Store {
    private static final Store INSTANCE = new Store();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, Object> files = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Set<String> vipUsers = new HashSet<>();
    private final Map<String, Reply.Raw> answers = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private int numbersGiven;

    public static Store get() {
        return INSTANCE;
    }

    /** The folder of the data files: stubs/server/data under the project. */
    static Path dataDir() {
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return Path.of(base, "stubs", "server", "data");
    }

    /** The parsed data file NAME.json: lists and objects as List and Map, numbers as Double. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T file(String name) {
        Object data = files.get(name);
        if (data == null) {
            try (Reader reader = Files.newBufferedReader(dataDir().resolve(name + ".json"), StandardCharsets.UTF_8)) {
                data = GSON.fromJson(reader, new TypeToken<Object>() { }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("data file " + name + ".json: " + e);
            }
            files.put(name, data);
        }
        return (T) data;
    }

    /** The rows of a list data file (NAME.json holds a JSON array of objects). */
    public List<Map<String, Object>> rows(String name) {
        return file(name);
    }

    /** A list that clients add to (moments, notes, plans ...), empty at the start. */
    public synchronized List<Map<String, Object>> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The note with the id, in whichever "notes:" list it is. */
    public synchronized Map<String, Object> note(int id) {
        for (Map.Entry<String, List<Map<String, Object>>> entry : lists.entrySet()) {
            if (entry.getKey().startsWith("notes:")) {
                for (Map<String, Object> note : entry.getValue()) {
                    if (Integer.valueOf(id).equals(note.get("id"))) {
                        return note;
                    }
                }
            }
        }
        return null;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    public synchronized String newSession(String uid) {
        String ssid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ssid, uid);
        return ssid;
    }

    public synchronized void endSessions(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    public synchronized String sessionUser(String ssid) {
        return sessions.get(ssid);
    }

    /** A new unpaid order of the user for the named goods and fee (fen). */
    public synchronized Map<String, Object> newOrder(String uid, String goods, int fee, String payType) {
        String no = "KK" + System.currentTimeMillis() + nextId();
        Map<String, Object> order = Reply.of("orderNo", no, "uid", uid, "goods", goods, "fee", fee,
                "paytype", payType, "status", 0, "createTime", System.currentTimeMillis());
        orders.put(no, order);
        return order;
    }

    public synchronized Map<String, Object> order(String no) {
        return orders.get(no);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Map<String, Object>> paidOrders(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (uid != null && uid.equals(order.get("uid")) && Integer.valueOf(1).equals(order.get("status"))) {
                out.add(order);
            }
        }
        return out;
    }

    /** Marks an order paid: only a test's own call does this. */
    public synchronized boolean setPaid(String no) {
        Map<String, Object> order = orders.get(no);
        if (order == null) {
            return false;
        }
        order.put("status", 1);
        return true;
    }

    public synchronized boolean isVip(String uid) {
        return uid != null && vipUsers.contains(uid);
    }

    /** Makes a user VIP or not: only a test's own call does this. */
    public synchronized void setVip(String uid, boolean vip) {
        if (vip) {
            vipUsers.add(uid);
        } else {
            vipUsers.remove(uid);
        }
    }

    /**
     * Makes the path answer with the HTTP code and body until reset (code 0: answer normally
     * again): only a test's own call does this.
     */
    public synchronized void setAnswer(String path, int code, String body) {
        if (code == 0) {
            answers.remove(path);
        } else {
            answers.put(path, new Reply.Raw(code, body.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
    }

    public synchronized Reply.Raw answer(String path) {
        return answers.get(path);
    }

    /** The last verification code sent to the phone (what the user reads in the text message). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    public synchronized String sendCode(String phone) {
        String code = String.format("%05d", new java.util.Random().nextInt(100000));
        codes.put(phone, code);
        return code;
    }

    /** How many member numbers were handed out so far (where the next batch starts); counts "count" more. */
    public synchronized int giveNumbers(int count) {
        int from = numbersGiven;
        numbersGiven += count;
        return from;
    }

    /** Forgets everything clients stored (the data files stay). */
    public synchronized void reset() {
        lists.clear();
        sessions.clear();
        orders.clear();
        vipUsers.clear();
        answers.clear();
        codes.clear();
        numbersGiven = 0;
    }
}
