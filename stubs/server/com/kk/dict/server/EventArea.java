package com.kk.dict.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: the playground's event list (banner.example), from
 * data/events.json. An event with a channel is listed to that channel only; a request without
 * app id, channel or token is refused. Each event's picture is served at its address.
 */
final class EventArea implements Routes.Area {

    @Override
    public void register(Routes routes) {
        routes.on("bannerActivity/list.do", c -> {
            c.need("appId");
            c.need("token");
            String channel = c.need("channel");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> event : Store.get().rows("events")) {
                String only = String.valueOf(event.get("channel"));
                if (only.isEmpty() || only.equals(channel)) {
                    Map<String, Object> listed = new LinkedHashMap<>(event);
                    listed.remove("channel");
                    out.add(listed);
                }
            }
            return Reply.ok(out);
        });
        // the events' pictures, at the addresses events.json gives them: a PNG of one colour
        for (Map<String, Object> event : Store.get().rows("events")) {
            routes.on(java.net.URI.create(String.valueOf(event.get("actPhoto"))).getPath().substring(1), c -> NewsArea.photo());
        }
    }
}
