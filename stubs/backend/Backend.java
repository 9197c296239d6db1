/*
 * Backend stand-in: a small working replacement of the app's server, for running the app here.
 * HTTP on 127.0.0.1 (a free port). POST /oaiv2/<service> takes the app's envelope
 * {"head":{"method":"X"},"body":{params}} and answers {"head":{"code":0,"message":""},"body":"<Base64 JSON>"}.
 * Replies are computed from the request, the state kept while it runs (Store) and the catalogue
 * in catalog.json beside this file. What a real server would send by SMS is printed on System.out.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Backend {

    private static HttpServer server;
    private static Methods methods;

    private Backend() {
    }

    /**
     * Starts the stand-in on a free port of 127.0.0.1 with fresh state, once; returns its base
     * address, e.g. "http://127.0.0.1:41234" (the value for the app's zby.backend setting).
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                methods = new Methods(loadCatalog());
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", Backend::handle);
                server.start();
                methods.base = address();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return address();
    }

    public static synchronized String address() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops the server; its state is dropped, the next start() begins empty. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            methods = null;
        }
    }

    /** The last verification code "sent by SMS" to the phone (also printed on System.out), or null. */
    public static synchronized String lastSmsCode(String phone) {
        if (methods == null) {
            return null;
        }
        synchronized (methods) {
            return methods.store.sms.get(phone);
        }
    }

    /** The distributor attributions recorded so far ("code user:10001", "code order:7"). */
    public static synchronized java.util.List<String> attributions() {
        synchronized (methods) {
            return new java.util.ArrayList<>(methods.store.attributions);
        }
    }

    /** Starts the stand-in alone and keeps it running until the process is stopped. */
    public static void main(String[] args) {
        String base = start();
        System.out.println("backend stand-in listening on " + base);
        System.out.println("point the app at it with -Dzby.backend=" + base);
    }

    static JSONObject loadCatalog() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/catalog.json")) {
            if (in == null) {
                throw new IOException("/backend/catalog.json not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Methods m;
            synchronized (Backend.class) {
                m = methods;
            }
            if (m == null) {
                send(ex, 503, "text/plain", new byte[0]);
            } else if (path.startsWith("/img/")) {
                byte[] image;
                synchronized (m) {
                    image = m.image(path);
                }
                send(ex, 200, "image/png", image);
            } else if (path.startsWith("/oaiv2/") && "POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/json; charset=utf-8", envelope(m, path.substring(7), read(ex.getRequestBody())));
            } else {
                Object reply = m.plain(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), read(ex.getRequestBody()));
                if (reply == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One envelope call: the method's result is Base64 JSON in the body; a Fail gives its code. */
    private static byte[] envelope(Methods m, String service, byte[] raw) {
        JSONObject req = JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
        JSONObject head = req == null ? null : req.getJSONObject("head");
        String method = head == null ? null : head.getString("method");
        Object rawBody = req == null ? null : req.get("body");
        if (rawBody instanceof String) {
            // the signed form (ticketOrder.TicketRefund) sends its params as Base64 JSON
            rawBody = JSON.parseObject(new String(Base64.getMimeDecoder().decode((String) rawBody), StandardCharsets.UTF_8));
        }
        JSONObject params = rawBody instanceof JSONObject ? (JSONObject) rawBody : new JSONObject();
        int code = 0;
        String message = "";
        String body = "";
        try {
            Object result;
            synchronized (m) {
                result = m.call(service + "." + method, params);
            }
            if (result instanceof Methods.Said) {
                message = ((Methods.Said) result).message;
                result = ((Methods.Said) result).body;
            }
            if (result != null) {
                String json = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
                body = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Methods.Fail f) {
            code = f.code;
            message = f.getMessage();
        }
        JSONObject replyHead = new JSONObject(true);
        replyHead.put("code", code);
        replyHead.put("message", message);
        JSONObject reply = new JSONObject(true);
        reply.put("head", replyHead);
        reply.put("body", body);
        return reply.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
