package com.valrovan.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN, not the real thing: one small local server that answers for the SDK's back ends,
 * the channel back end (a987st.kyzh.com.config.ApiUrls), the "deep" back end
 * (com.lanritra.shenyu.common.HttpConstants), the fusion back end and the billing behind the pay
 * screen. Those are sign-in and billing services that are not part of this repository.
 *
 * The SDK keeps its own host names; runs and tests send its plain-HTTP traffic here with the JVM
 * proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port()), see {@link #useAsProxy()}.
 * A request is matched by host and path, and for the channel's "/?ct=action" URLs by the action too.
 * Each back end keeps its own state (see ChannelBackend, DeepBackend, FusionBackend).
 */
public class BackendStandIn {

    /** One route: answers the request with the body to send back (JSON text). */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    /** What a route sees of a request. */
    public static final class Request {
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Request(String host, String path, Map<String, String> query, String body) {
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.form = body.contains("=") && !body.trim().startsWith("{") ? parse(body) : new LinkedHashMap<>();
        }

        /** A form field, else a query field, else null. */
        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    public final ChannelBackend channel;
    public final DeepBackend deep;
    public final FusionBackend fusion;

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        channel = new ChannelBackend(this);
        deep = new DeepBackend(this);
        fusion = new FusionBackend(this);
        server.start();
    }

    /** Starts the stand-in on the port given (0: any free port). */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    /** Runs the stand-in alone: {@code BackendStandIn [port]} (default 8116). */
    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8116);
        System.out.println("Back-end stand-in listening on 127.0.0.1:" + standIn.port()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + standIn.port() + ")");
    }

    /** Adds a route: host plus path, and "?ct=action" for the channel's action URLs. */
    public void route(String hostAndPath, Route route) {
        routes.put(hostAndPath, route);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's plain-HTTP traffic at the stand-in. */
    public BackendStandIn useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Request request = new Request(host, path, query, read(exchange.getRequestBody()));
        Route route = query.containsKey("ct") ? routes.get(host + path + "?ct=" + query.get("ct")) : null;
        if (route == null) {
            route = routes.get(host + path);
        }
        int status = 200;
        String answer;
        try {
            if (route == null) {
                status = 404;
                answer = "{\"code\":\"0\",\"message\":\"no such route\"}";
            } else {
                answer = route.answer(request);
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"code\":\"0\",\"message\":\"" + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
