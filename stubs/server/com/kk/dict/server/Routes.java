package com.kk.dict.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers: the paths the server answers. Each area (one file named
 * ...Area implementing Area, found by DictServer) adds its paths here; the host does not matter,
 * only the path (without the leading "/").
 */
public final class Routes {

    /** Answers one call with a reply: a Map (JSON), a String, a Reply.Raw, or any bean Gson writes. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One area of the API. */
    public interface Area {
        void register(Routes routes);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public Routes on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("path answered twice: " + path);
        }
        return this;
    }

    Handler find(String path) {
        return handlers.get(path);
    }
}
