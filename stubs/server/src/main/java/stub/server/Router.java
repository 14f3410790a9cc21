// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Routes "METHOD path" to handlers. Paths are written as in ApiService, without the leading slash;
 * a segment {name} matches any one segment and is read with Request.pathParam(name).
 * Routes added with auth() need the "token" header the app got at login (HttpClientManager sends
 * it on every request); a missing or unknown token is answered with HTTP 401, which GTObserver
 * turns into a logout. Handlers run one at a time, so they may read and change the store freely.
 * A handler that answers null leaves the request to the next route matching it (two areas share
 * one path, e.g. paying a visit and paying a sales order).
 */
public class Router implements HttpHandler {

    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String path, boolean needsToken, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.needsToken = needsToken;
            this.handler = handler;
        }

        boolean matches(Request req) {
            if (!method.equals(req.method)) {
                return false;
            }
            String[] parts = req.path.split("/");
            if (parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(parts[i])) {
                    return false;
                }
            }
            req.pathParams.clear();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    req.pathParams.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    public Router(Store store) {
        this.store = store;
    }

    /** A route anyone may call (captcha, SMS code, login, register). */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, trim(path), false, handler));
    }

    /** A route that needs the login token. */
    public void auth(String method, String path, Handler handler) {
        routes.add(new Route(method, trim(path), true, handler));
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request req = new Request(exchange);
        try {
            CountDownLatch held = store.heldAnswers.get(req.path);
            if (held != null) {
                held.await();
            }
            synchronized (store) {
                reply = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.http(500, "500", "服务器错误: " + e);
        }
        log(req, reply);
        byte[] bytes = reply.body instanceof byte[]
                ? (byte[]) reply.body
                : Json.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpCode, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Request req) throws Exception {
        for (Route route : routes) {
            if (route.matches(req)) {
                if (route.needsToken) {
                    JsonObject account = store.accountByToken(req.header("token"));
                    if (account == null) {
                        return Reply.http(401, "401", "登录已失效，请重新登录");
                    }
                    req.account = account;
                }
                Reply reply = route.handler.handle(req);
                if (reply != null) {
                    return reply;
                }
            }
        }
        return Reply.http(404, "404", "stub server has no endpoint " + req.method + " /" + req.path);
    }

    private static void log(Request req, Reply reply) {
        System.out.println("[stub] " + req.method + " /" + req.path
                + (req.exchange.getRequestURI().getRawQuery() == null ? "" : "?" + req.exchange.getRequestURI().getRawQuery())
                + " -> " + reply.httpCode
                + (reply.body instanceof JsonObject ? " " + Json.str((JsonObject) reply.body, "status") : ""));
    }
}
