package com.galdelio.eight.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small working server on the JDK's
 * HttpServer. Each NetworkService method is a form POST to /methodName, answered from the state kept
 * in memory ({"stat":0,"msg":...,"key":[rows]}; a refused request gets a non-zero stat and the
 * reason). Any other GET serves an uploaded file back under the path the upload returned.
 * Run alone: java ... com.galdelio.eight.stubserver.StubServer PORT
 */
public class StubServer {

    /** One API method: takes the form fields, returns the reply (see ok) or throws Refused. */
    public interface Api {
        Map<String, Object> call(Map<String, String> form) throws Refused;
    }

    /** A request the server turns down; its message goes back as msg with a non-zero stat. */
    public static class Refused extends Exception {
        public Refused(String msg) {
            super(msg);
        }
    }

    private static StubServer running;

    public final Store store = new Store();

    private final Map<String, Api> apis = new HashMap<>();

    private final Gson gson = new Gson();

    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AccountApi.register(this);
        LeaveApi.register(this);
        ReportApi.register(this);
        AttendanceApi.register(this);
        CardApi.register(this);
        MeApi.register(this);
        ClientApi.register(this);
        AnnounceApi.register(this);
        ContactsApi.register(this);
        FriendsApi.register(this);
        CompanyApi.register(this);
        ManageApi.register(this);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts the server once per JVM on the port and returns it (the running one when already up). */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("stand-in server on port " + args[0]);
    }

    public void on(String method, Api api) {
        apis.put(method, api);
    }

    /** A success reply with a message and rows. */
    public static Map<String, Object> ok(String msg, List<?> key) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("stat", 0);
        reply.put("msg", msg);
        reply.put("key", key);
        return reply;
    }

    public static Map<String, Object> ok(String msg, Object... rows) {
        return ok(msg, new ArrayList<>(Arrays.asList(rows)));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
            Map<String, Object> reply;
            Api api = apis.get(path);
            synchronized (store) {
                try {
                    if (api == null) {
                        throw new Refused("未知的接口: " + path);
                    }
                    reply = api.call(form);
                } catch (Refused e) {
                    reply = new LinkedHashMap<>();
                    reply.put("stat", 1);
                    reply.put("msg", e.getMessage());
                }
            }
            out = gson.toJson(reply).getBytes("UTF-8");
        } else {
            out = store.files.get(path);
            if (out == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            type = path.endsWith(".csv") ? "text/csv; charset=utf-8" : "image/jpeg";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        OutputStream body = exchange.getResponseBody();
        body.write(out);
        body.close();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
