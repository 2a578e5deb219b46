package com.kk.dict.server;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers: goods, orders and privileges (no ads = type 2, VIP = 18, paid
 * dictionaries = 6 and 7).
 * Packages, articles and member numbers come from data/goods.json (each request for member numbers
 * gets the next free ones of the pool in turn). An order is created unpaid and
 * stays unpaid unless a test pays it (ServerControl.setPaid); only paid orders give privileges,
 * show in the history and in the tip ranking. VIP is given only by paid VIP orders or a test
 * (ServerControl.setVip).
 */
final class PayArea implements Routes.Area {
    static final int VIP_TYPE = 18;

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("api/privilege/privilegePackage", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : packages()) {
                if (DictArea.num(p.get("type")) == c.num("type", 0)) {
                    out.add(p);
                }
            }
            return Reply.ok(Reply.of("packages", out));
        }).on("api/privilege/buyPrivilege", c -> {
            Map<String, Object> p = pack(c.num("packageId", -1));
            if (p == null) {
                return Reply.fail(404, "套餐不存在");
            }
            Object reply = order(c, "privilege:" + p.get("id"), DictArea.num(p.get("discountFee")));
            if (!c.str("no").isEmpty()) {
                store.order(orderNo(reply)).put("no", c.str("no"));
            }
            return reply;
        }).on("api/privilege/buyPrivilegeOrderStatus", PayArea::orderStatus)
                .on("api/privilege/myPrivilegeList", c -> Reply.ok(Reply.of("privileges", privileges(c.needUser()))))
                .on("api/privilege/buyPrivilegeHistory", c -> {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> o : store.paidOrders(c.needUser())) {
                        String goods = String.valueOf(o.get("goods"));
                        Map<String, Object> p = goods.startsWith("privilege:") ? pack(Integer.parseInt(goods.substring(10))) : null;
                        out.add(Reply.of("name", p == null ? goods : p.get("name"), "type", p == null ? 0 : p.get("type"),
                                "fee", o.get("fee"), "createTime", o.get("createTime")));
                    }
                    return Reply.ok(Reply.of("historys", Reply.page(out, c.num("pageNo", 1), c.num("pageSize", 20))));
                }).on("api/privilege/closeContract", c -> {
                    c.needUser();
                    return Reply.fail(404, "没有自动续费的合约");
                }).on("api/tip/payTip", c -> {
                    int fee = c.num("fee", 0);
                    if (fee <= 0) {
                        return Reply.fail(400, "金额不对");
                    }
                    return order(c, "tip", fee);
                }).on("api/tip/tipOrderStatus", PayArea::orderStatus)
                .on("api/tip/tipRank", c -> {
                    List<Map<String, Object>> ranks = new ArrayList<>();
                    synchronized (store) {
                        for (Map<String, Object> u : store.list("users")) {
                            for (Map<String, Object> o : store.paidOrders(String.valueOf(u.get("uid")))) {
                                if ("tip".equals(o.get("goods"))) {
                                    ranks.add(Reply.of("avatar", u.get("protrait"), "nickname", u.get("nickname"),
                                            "fee", o.get("fee"), "createTime", o.get("createTime")));
                                }
                            }
                        }
                    }
                    if (c.num("sort", 0) == 1) {
                        ranks.sort((a, b) -> DictArea.num(b.get("fee")) - DictArea.num(a.get("fee")));
                    } else {
                        ranks.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
                    }
                    return Reply.ok(Reply.of("ranks", Reply.page(ranks, c.num("page", 1), c.num("pagesize", 20))));
                }).on("api/goods/article", c -> {
                    for (Map<String, Object> a : goods("articles")) {
                        if (DictArea.num(a.get("articleId")) == c.num("articleId", -1)) {
                            return Reply.ok(Reply.of("article", a));
                        }
                    }
                    return Reply.fail(404, "文章不存在");
                }).on("goods/view.do", c -> {
                    // a goods article's page (the goods detail screen's web page)
                    for (Map<String, Object> a : goods("articles")) {
                        if (DictArea.num(a.get("articleId")) == c.num("id", -1)) {
                            Reply.Raw raw = new Reply.Raw(200, ("<html><head><meta charset=\"utf-8\"><title>" + a.get("title")
                                    + "</title></head><body><h1>" + a.get("title") + "</h1><p>" + a.get("content") + "</p></body></html>")
                                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                            raw.headers.put("Content-Type", "text/html; charset=utf-8");
                            return raw;
                        }
                    }
                    return new Reply.Raw(404, "<html><body>商品不存在</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }).on("api/goods/poster", c -> {
                    List<Object> posters = new ArrayList<>();
                    for (Map<String, Object> a : goods("articles")) {
                        posters.add(Reply.of("id", a.get("articleId"), "articleId", a.get("articleId"), "title", a.get("title"),
                                "smallBanner", a.get("smallBanner"), "bigBanner", a.get("bigBanner"), "targetType", 1,
                                "targetValue", String.valueOf(a.get("articleId"))));
                    }
                    return Reply.ok(Reply.of("posters", posters));
                }).on("appRecommend/list.do", c -> {
                    // the shop's app list (TradeActivity): apps of the type, from startIndex, limit at a time
                    List<Object> apps = new ArrayList<>();
                    for (Map<String, Object> a : goods("apps")) {
                        if (DictArea.num(a.get("type")) == c.num("type", 1)) {
                            apps.add(a);
                        }
                    }
                    int from = Math.min(c.num("startIndex", 0), apps.size());
                    return Reply.ok(apps.subList(from, Math.min(from + c.num("limit", 10), apps.size())));
                }).on("api/auth/goodNumbers", c -> {
                    Set<Object> taken = new HashSet<>();
                    for (Map<String, Object> o : store.orders()) {
                        if (Integer.valueOf(1).equals(o.get("status")) && o.get("no") != null) {
                            taken.add(o.get("no"));
                        }
                    }
                    List<Object> free = new ArrayList<>();
                    for (Object no : (List<?>) store.<Map<String, Object>>file("goods").get("goodNumbers")) {
                        if (!taken.contains(no)) {
                            free.add(no);
                        }
                    }
                    // each call answers the next free numbers, going on where the last batch ended (round the pool)
                    int size = Math.min(c.num("size", 10), free.size());
                    int from = store.giveNumbers(size);
                    List<Object> nos = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        nos.add(free.get((from + i) % free.size()));
                    }
                    return Reply.ok(Reply.of("nos", nos));
                });
        // the goods articles' banner pictures, at the addresses goods.json gives them: a PNG of one colour
        for (Map<String, Object> a : goods("articles")) {
            for (String banner : new String[] {"smallBanner", "bigBanner"}) {
                routes.on(java.net.URI.create(String.valueOf(a.get(banner))).getPath().substring(1), c -> NewsArea.photo());
            }
        }
        // the recommended apps' icons, likewise
        for (Map<String, Object> a : goods("apps")) {
            routes.on(java.net.URI.create(String.valueOf(a.get("iconUrl"))).getPath().substring(1), c -> NewsArea.photo());
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> goods(String key) {
        return (List<Map<String, Object>>) Store.get().<Map<String, Object>>file("goods").get(key);
    }

    static List<Map<String, Object>> packages() {
        return goods("packages");
    }

    static Map<String, Object> pack(int id) {
        for (Map<String, Object> p : packages()) {
            if (DictArea.num(p.get("id")) == id) {
                return p;
            }
        }
        return null;
    }

    /** A new unpaid order of the signed-in user, as ConvertBasicBean<BuyPrivilegeOrder>. */
    static Object order(Call c, String goods, int fee) {
        String uid = c.needUser();
        String payType = c.str("paytype").isEmpty() ? "weixin" : c.str("paytype");
        Map<String, Object> o = Store.get().newOrder(uid, goods, fee, payType);
        String no = String.valueOf(o.get("orderNo"));
        String nonce = Integer.toHexString(no.hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> pay = Reply.of("paytype", payType, "body", goods, "nonceStr", nonce, "timeStamp", time,
                "prepayId", "weixin".equals(payType) ? "wx" + no : null,
                "paySign", "weixin".equals(payType) ? md5("wx" + no + nonce + time) : null,
                "qrcode", "weixin".equals(payType) ? null : "https://api.dictservice.example/pay/qr/" + no);
        return Reply.ok(Reply.of("orderNo", no, "payParam", pay));
    }

    @SuppressWarnings("unchecked")
    static String orderNo(Object orderReply) {
        return String.valueOf(((Map<String, Object>) ((Map<String, Object>) orderReply).get("data")).get("orderNo"));
    }

    /** The state of the user's order "orderNo": status 1 paid, 0 unpaid. */
    static Object orderStatus(Call c) {
        Map<String, Object> o = Store.get().order(c.need("orderNo"));
        if (o == null || !o.get("uid").equals(c.needUser())) {
            return Reply.fail(404, "订单不存在");
        }
        // an auto-renewal contract is never signed here (contractStatus 0)
        Map<String, Object> reply = Reply.ok(Reply.of("orderNo", o.get("orderNo"), "status", o.get("status"), "contractStatus", 0));
        if (!"1".equals(String.valueOf(o.get("status")))) {
            reply.put("message", "订单未支付");
        }
        return reply;
    }

    /** Whether the user has a paid order for the goods. */
    static boolean paid(String uid, String goods) {
        for (Map<String, Object> o : Store.get().paidOrders(uid)) {
            if (goods.equals(o.get("goods"))) {
                return true;
            }
        }
        return false;
    }

    /** The privileges of the user: paid packages, and VIP when a test made the user VIP. */
    static List<Object> privileges(String uid) {
        List<Object> out = new ArrayList<>();
        boolean vip = false;
        for (Map<String, Object> o : Store.get().paidOrders(uid)) {
            String goods = String.valueOf(o.get("goods"));
            Map<String, Object> p = goods.startsWith("privilege:") ? pack(Integer.parseInt(goods.substring(10))) : null;
            if (p != null) {
                long days = DictArea.num(p.get("billingCycle"));
                out.add(Reply.of("packageId", p.get("id"), "name", p.get("name"), "type", p.get("type"), "fee", p.get("fee"),
                        "discountFee", p.get("discountFee"), "forlife", p.get("forlife"), "status", 1, "autoRenewal", 0,
                        "billingCycle", p.get("billingCycle"),
                        "expire", days == 0 ? 0 : (Long) o.get("createTime") + days * 24 * 3600 * 1000));
                vip |= DictArea.num(p.get("type")) == VIP_TYPE;
            }
        }
        if (!vip && Store.get().isVip(uid)) {
            out.add(Reply.of("packageId", 0, "name", "会员", "type", VIP_TYPE, "status", 1, "forlife", 1));
        }
        return out;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
