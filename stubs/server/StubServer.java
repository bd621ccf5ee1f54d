// Stands in for the app's backend (api.example/weightnote and its AI and plan hosts): a small
// working server on the JDK's HTTP server, bound to this machine, keeping its data in memory and
// in JSON files under the folder it is given. Paths served: stubs/server/PATHS.md.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: a route table for the API under /weightnote/, raw handlers for everything else
 * (objects, streams, static files), the envelope and the log. Each module registers its routes
 * in {@link Module#register}; a new module is one more entry in {@link #MODULES}.
 */
public final class StubServer {

    /** The API base path; every Retrofit path of the app is relative to it. */
    public static final String API = "/weightnote/";

    /** One API path: returns the envelope's data (a bean-shaped JSON value, a list, or null). */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    /** Anything outside the route table; returns false when the request is not its own. */
    public interface Raw {
        boolean handle(HttpExchange ex, String path) throws IOException;
    }

    /** A group of paths; registers its routes and raw handlers on the server. */
    public interface Module {
        void register(StubServer s);
    }

    static final Module[] MODULES = {new Accounts(), new Settings(), new Records(), new SignCards(), new Oss(),
            new Foods(), new Exercise(), new Plans(), new Recipes(), new Scheme(), new Ai(),
            new Messages(), new Community(), new Danmu(), new Groups(), new Medals(), new Vip(), new Shop()};

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Raw> raws = new ArrayList<>();
    private final Map<Class<?>, Module> modules = new HashMap<>();

    private StubServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        for (Module m : MODULES) {
            modules.put(m.getClass(), m);
            m.register(this);
        }
    }

    /** Starts a server on the port (0 = a free one), keeping its files under dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer s = new StubServer(port, dataDir);
        s.http.start();
        log("listening on " + s.hostUrl() + ", data in " + dataDir.getAbsolutePath());
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (store) {
            store.flush();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host root, e.g. http://localhost:8080/ (AI host, planDesign, OSS endpoint). */
    public String hostUrl() {
        return "http://" + http.getAddress().getAddress().getHostName() + ":" + port() + "/";
    }

    /** The API base URL the app's Retrofit clients take, e.g. http://localhost:8080/weightnote/. */
    public String baseUrl() {
        return hostUrl() + API.substring(1);
    }

    /** Adds an API path, relative to /weightnote/, e.g. "android/user/login.d". */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Adds a handler tried, in order, for requests that match no API path. */
    public void raw(Raw r) {
        raws.add(r);
    }

    @SuppressWarnings("unchecked")
    public <T extends Module> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    // ---- what tests call on the server itself ----

    /** The last SMS code the server made for a phone (it is also written to the log). */
    public String smsCode(String phone) {
        synchronized (store) {
            return module(Accounts.class).codes.get(phone);
        }
    }

    /** Makes a user VIP (vipType 1 normal, 2 advanced) until expireTime (epoch seconds), or not (0). */
    public void setVip(int userId, int vipType, long expireTime) {
        synchronized (store) {
            JSONObject u = module(Accounts.class).user(userId);
            u.put("vipType", vipType);
            u.put("vipExpireTime", expireTime);
            store.touch("users");
            store.flush();
        }
        log("user " + userId + " vipType=" + vipType + " until " + expireTime);
    }

    /** A user's stored record (id, phone, loginToken, profile, vipType, vipExpireTime …), or null. */
    public JSONObject user(int userId) {
        synchronized (store) {
            JSONObject u = store.table("users").getJSONObject(String.valueOf(userId));
            return u == null ? null : u.clone();
        }
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            Route route = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            if (route != null) {
                api(ex, path.substring(API.length()), route);
                return;
            }
            for (Raw r : raws) {
                if (r.handle(ex, path)) return;
            }
            log(ex.getRequestMethod() + " " + path + " -> no such path");
            if (path.startsWith(API)) {
                send(ex, 200, "application/json; charset=UTF-8", envelope(1099, "没有这个接口: " + path, null));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Route route) throws IOException {
        Request r = null;
        byte[] body;
        String note;
        synchronized (store) {
            try {
                r = new Request(ex, path);
                if (r.userId() > 1 && store.table("users").get(String.valueOf(r.userId())) == null) {
                    throw new ApiError(ApiError.TOKEN, "用户不存在，请重新登录");
                }
                body = envelope(0, "", route.handle(r));
                note = "ok";
            } catch (ApiError e) {
                body = envelope(e.code, e.getMessage(), null);
                note = e.code + " " + e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                body = envelope(ApiError.SERVER, "服务器错误: " + e, null);
                note = ApiError.SERVER + " " + e;
            } finally {
                store.flush();
            }
        }
        log(ex.getRequestMethod() + " " + path + " " + (r == null ? "" : r) + " -> " + note);
        send(ex, 200, "application/json; charset=UTF-8", body);
    }

    /** {"result":{"code":…,"msg":…},"data":…,"svrTime":…}; nulls are left out. */
    static byte[] envelope(int code, String msg, Object data) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        JSONObject o = new JSONObject(true);
        o.put("result", result);
        if (data != null) o.put("data", data);
        o.put("svrTime", System.currentTimeMillis() / 1000);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** Standalone run: [port (default 8080)] [data folder (default target/server-data)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "target/server-data");
        StubServer s = start(port, dir);
        log("API base " + s.baseUrl());
        Thread.currentThread().join();
    }
}
