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
            for (Map<String, Object> pack : packages()) {
                if (DictArea.num(pack.get("type")) == c.num("type", 0)) {
                    out.add(pack);
                }
            }
            return Reply.ok(Reply.of("packages", out));
        }).on("api/privilege/buyPrivilege", c -> {
            Map<String, Object> pack = pack(c.num("packageId", -1));
            if (pack == null) {
                return Reply.fail(404, "套餐不存在");
            }
            Object reply = order(c, "privilege:" + pack.get("id"), DictArea.num(pack.get("discountFee")));
            if (!c.str("no").isEmpty()) {
                store.order(orderNo(reply)).put("no", c.str("no"));
            }
            return reply;
        }).on("api/privilege/buyPrivilegeOrderStatus", PayArea::orderStatus)
                .on("api/privilege/myPrivilegeList", c -> Reply.ok(Reply.of("privileges", privileges(c.needUser()))))
                .on("api/privilege/buyPrivilegeHistory", c -> {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> order : store.paidOrders(c.needUser())) {
                        String goods = String.valueOf(order.get("goods"));
                        Map<String, Object> pack = goods.startsWith("privilege:") ? pack(Integer.parseInt(goods.substring(10))) : null;
                        out.add(Reply.of("name", pack == null ? goods : pack.get("name"), "type", pack == null ? 0 : pack.get("type"),
                                "fee", order.get("fee"), "createTime", order.get("createTime")));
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
                        for (Map<String, Object> user : store.list("users")) {
                            for (Map<String, Object> order : store.paidOrders(String.valueOf(user.get("uid")))) {
                                if ("tip".equals(order.get("goods"))) {
                                    ranks.add(Reply.of("avatar", user.get("protrait"), "nickname", user.get("nickname"),
                                            "fee", order.get("fee"), "createTime", order.get("createTime")));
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
                    for (Map<String, Object> article : goods("articles")) {
                        if (DictArea.num(article.get("articleId")) == c.num("articleId", -1)) {
                            return Reply.ok(Reply.of("article", article));
                        }
                    }
                    return Reply.fail(404, "文章不存在");
                }).on("goods/view.do", c -> {
                    // a goods article's page (the goods detail screen's web page)
                    for (Map<String, Object> article : goods("articles")) {
                        if (DictArea.num(article.get("articleId")) == c.num("id", -1)) {
                            Reply.Raw raw = new Reply.Raw(200, ("<html><head><meta charset=\"utf-8\"><title>" + article.get("title")
                                    + "</title></head><body><h1>" + article.get("title") + "</h1><p>" + article.get("content") + "</p></body></html>")
                                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                            raw.headers.put("Content-Type", "text/html; charset=utf-8");
                            return raw;
                        }
                    }
                    return new Reply.Raw(404, "<html><body>商品不存在</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }).on("api/goods/poster", c -> {
                    List<Object> posters = new ArrayList<>();
                    for (Map<String, Object> article : goods("articles")) {
                        posters.add(Reply.of("id", article.get("articleId"), "articleId", article.get("articleId"), "title", article.get("title"),
                                "smallBanner", article.get("smallBanner"), "bigBanner", article.get("bigBanner"), "targetType", 1,
                                "targetValue", String.valueOf(article.get("articleId"))));
                    }
                    return Reply.ok(Reply.of("posters", posters));
                }).on("appRecommend/list.do", c -> {
                    // the shop's app list (TradeActivity): apps of the type, from startIndex, limit at a time
                    List<Object> apps = new ArrayList<>();
                    for (Map<String, Object> app : goods("apps")) {
                        if (DictArea.num(app.get("type")) == c.num("type", 1)) {
                            apps.add(app);
                        }
                    }
                    int from = Math.min(c.num("startIndex", 0), apps.size());
                    return Reply.ok(apps.subList(from, Math.min(from + c.num("limit", 10), apps.size())));
                }).on("api/auth/goodNumbers", c -> {
                    Set<Object> taken = new HashSet<>();
                    for (Map<String, Object> order : store.orders()) {
                        if (Integer.valueOf(1).equals(order.get("status")) && order.get("no") != null) {
                            taken.add(order.get("no"));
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
        for (Map<String, Object> article : goods("articles")) {
            for (String banner : new String[] {"smallBanner", "bigBanner"}) {
                routes.on(java.net.URI.create(String.valueOf(article.get(banner))).getPath().substring(1), c -> NewsArea.photo());
            }
        }
        // the recommended apps' icons, likewise
        for (Map<String, Object> app : goods("apps")) {
            routes.on(java.net.URI.create(String.valueOf(app.get("iconUrl"))).getPath().substring(1), c -> NewsArea.photo());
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
        for (Map<String, Object> pack : packages()) {
            if (DictArea.num(pack.get("id")) == id) {
                return pack;
            }
        }
        return null;
    }

    /** A new unpaid order of the signed-in user, as ConvertBasicBean<BuyPrivilegeOrder>. */
    static Object order(Call c, String goods, int fee) {
        String uid = c.needUser();
        String payType = c.str("paytype").isEmpty() ? "weixin" : c.str("paytype");
        Map<String, Object> order = Store.get().newOrder(uid, goods, fee, payType);
        String no = String.valueOf(order.get("orderNo"));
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
        Map<String, Object> order = Store.get().order(c.need("orderNo"));
        if (order == null || !order.get("uid").equals(c.needUser())) {
            return Reply.fail(404, "订单不存在");
        }
        // an auto-renewal contract is never signed here (contractStatus 0)
        Map<String, Object> reply = Reply.ok(Reply.of("orderNo", order.get("orderNo"), "status", order.get("status"), "contractStatus", 0));
        if (!"1".equals(String.valueOf(order.get("status")))) {
            reply.put("message", "订单未支付");
        }
        return reply;
    }

    /** Whether the user has a paid order for the goods. */
    static boolean paid(String uid, String goods) {
        for (Map<String, Object> order : Store.get().paidOrders(uid)) {
            if (goods.equals(order.get("goods"))) {
                return true;
            }
        }
        return false;
    }

    /** The privileges of the user: paid packages, and VIP when a test made the user VIP. */
    static List<Object> privileges(String uid) {
        List<Object> out = new ArrayList<>();
        boolean vip = false;
        for (Map<String, Object> order : Store.get().paidOrders(uid)) {
            String goods = String.valueOf(order.get("goods"));
            Map<String, Object> pack = goods.startsWith("privilege:") ? pack(Integer.parseInt(goods.substring(10))) : null;
            if (pack != null) {
                long days = DictArea.num(pack.get("billingCycle"));
                out.add(Reply.of("packageId", pack.get("id"), "name", pack.get("name"), "type", pack.get("type"), "fee", pack.get("fee"),
                        "discountFee", pack.get("discountFee"), "forlife", pack.get("forlife"), "status", 1, "autoRenewal", 0,
                        "billingCycle", pack.get("billingCycle"),
                        "expire", days == 0 ? 0 : (Long) order.get("createTime") + days * 24 * 3600 * 1000));
                vip |= DictArea.num(pack.get("type")) == VIP_TYPE;
            }
        }
        if (!vip && Store.get().isVip(uid)) {
            out.add(Reply.of("packageId", 0, "name", "会员", "type", VIP_TYPE, "status", 1, "forlife", 1));
        }
        return out;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
