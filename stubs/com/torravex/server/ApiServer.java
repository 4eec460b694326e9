// Stand-in for the teacher app's API server: a small HTTP server on this machine that keeps its state
// in memory, seeded from stubs/data/seed.json, and computes each reply from that state and the request.
package com.torravex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** One request: its path groups, query and form fields. */
    public static class Request {
        public final HttpExchange exchange;
        public final Matcher path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public byte[] body;

        Request(HttpExchange exchange, Matcher path) {
            this.exchange = exchange;
            this.path = path;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    /** A reply: JSON, or bytes of a content type. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    public final JSONObject state;
    final File dataDir;
    /** Where uploads are kept while the server runs. */
    final File uploads;

    public ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.uploads = Files.createTempDirectory("uploads").toFile();
        this.state = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), "UTF-8"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        new Routes(this).register();
        new AccountRoutes(this).register();
        new DiagnosisRoutes(this).register();
        new MainRoutes(this).register();
        new ProfileRoutes(this).register();
        new LiveRoutes(this).register();
        http.start();
    }

    /** Starts on a free port with the data of stubs/data. */
    public static ApiServer start() throws IOException {
        return new ApiServer(0, new File("stubs/data"));
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/data"));
        System.out.println("API server on " + server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (reply.bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(reply.bytes);
            out.close();
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                Request request = new Request(exchange, m);
                request.body = readAll(exchange.getRequestBody());
                parse(exchange.getRequestURI().getRawQuery(), request.params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(request.body, "UTF-8"), request.params);
                }
                synchronized (this) {
                    return route.handler.handle(request);
                }
            }
        }
        return new Reply(404, "text/plain", ("no route " + path).getBytes("UTF-8"));
    }

    private static void parse(String query, Map<String, List<String>> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = into.get(name);
            if (values == null) {
                into.put(name, values = new ArrayList<>());
            }
            values.add(value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The signed-in user of a request (header "Authorization: accessToken=..."), or null. */
    JSONObject user(Request request) {
        String header = request.exchange.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? null : header.replace("accessToken=", "");
        return token == null ? null : find("users", state.getJSONObject("tokens").getString(token));
    }

    /** The item of a seeded list with the given id, or null. */
    JSONObject find(String list, String id) {
        for (Object item : state.getJSONArray(list)) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** A route that needs a signed-in user: without one the app is told its session is gone. */
    void route(String method, String pattern, final UserHandler handler) {
        route(method, pattern, new Handler() {
            @Override
            public Reply handle(Request request) throws Exception {
                JSONObject user = user(request);
                return user == null ? denied(1103, "登录已过期，请重新登录") : handler.handle(request, user);
            }
        });
    }

    public interface UserHandler {
        Reply handle(Request request, JSONObject user) throws Exception;
    }

    /** The app's reply envelope: code 0 with data. */
    static Reply ok(Object data) throws IOException {
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("hasErrors", false);
        if (data != null) {
            result.put("data", data);
        }
        return json(result);
    }

    /** A refused request: the message the app shows. */
    static Reply error(String message) throws IOException {
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("hasErrors", true);
        result.put("hasActionErrors", true);
        result.put("actionErrors", new String[]{message});
        return json(result);
    }

    /** A refused session (code 901–905, 907 or 1103 make the app log out). */
    static Reply denied(int code, String message) throws IOException {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("message", message);
        return json(result);
    }

    static Reply json(Object value) throws IOException {
        return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(value).getBytes("UTF-8"));
    }
}
