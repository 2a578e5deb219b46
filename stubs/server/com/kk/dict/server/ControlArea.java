package com.kk.dict.server;

/**
 * Stand-in for the app's servers: the paths a test calls to set what only a test may set (VIP,
 * a paid order, a path's answer) and to read the code "sent" to a phone. Under __stub/, which the
 * app never calls. ServerControl calls them.
 */
final class ControlArea implements Routes.Area {

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("__stub/ping", c -> "dict-server")
                .on("__stub/reset", c -> {
                    store.reset();
                    return Reply.ok(null);
                })
                .on("__stub/vip", c -> {
                    store.setVip(c.need("uid"), c.num("vip", 1) == 1);
                    return Reply.ok(null);
                })
                .on("__stub/pay", c -> store.setPaid(c.need("orderNo")) ? Reply.ok(null) : Reply.fail(404, "no such order"))
                .on("__stub/answer", c -> {
                    store.setAnswer(c.need("path"), c.num("code", 0), c.str("body"));
                    return Reply.ok(null);
                })
                .on("__stub/code", c -> Reply.ok(store.code(c.need("phone"))));
    }
}
