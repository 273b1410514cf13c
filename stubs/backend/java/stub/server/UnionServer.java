// Stand-in for the union server (test class path only): a small HTTP server on 127.0.0.1 that
// answers the app's actions on records loaded from stubs/backend/data/*.json.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class UnionServer {
    /** Data files and action modules, one of each per area of the app. */
    private static final String[] AREAS = {"core", "home", "work", "contacts", "my", "law", "life", "match", "craft"};
    private static UnionServer instance;

    private final HttpServer http;
    private final String host;
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Uploaded pictures by their path under /img/. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int ids = 1000;

    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    public interface Module {
        void register(UnionServer s);
    }

    /** Thrown by a handler to answer with another head status. */
    public static class Status extends RuntimeException {
        final String code;

        public Status(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Starts the one server of this JVM on a free port, or loads its records afresh when it runs
     * already, and points the app at it.
     */
    public static synchronized UnionServer start() {
        try {
            if (instance == null) {
                instance = new UnionServer();
            } else {
                for (List<JSONObject> rows : instance.tables.values()) {
                    rows.clear();
                }
                instance.loadAll();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("union.server", instance.host.substring("http://".length()));
        return instance;
    }

    private UnionServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        loadAll();
        new HomeActions().register(this);
        new WorkActions().register(this);
        new ContactsActions().register(this);
        new MyActions().register(this);
        new LawActions().register(this);
        new LifeActions().register(this);
        new MatchActions().register(this);
        new CraftActions().register(this);
        http.createContext("/", this::serve);
        // requests are answered side by side, as a real server does
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    private void loadAll() throws IOException {
        for (String area : AREAS) {
            load(area);
        }
    }

    private void load(String area) throws IOException {
        try (InputStream in = UnionServer.class.getResourceAsStream("/" + area + ".json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
            JSONObject data = JSON.parseObject(text);
            for (String name : data.keySet()) {
                List<JSONObject> rows = table(name);
                for (Object row : data.getJSONArray(name)) {
                    rows.add((JSONObject) row);
                }
            }
        }
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** Answers this action with h; gives back the handler it had before, if any. */
    public Handler on(String action, Handler h) {
        return handlers.put(action, h);
    }

    public synchronized String newId(String table) {
        return String.valueOf(++ids);
    }

    public String imageUrl(String name) {
        return host + "/img/" + name;
    }

    /** Keeps an uploaded picture (Base64) under this image name; answers its address. */
    public String upload(String name, String base64) {
        uploads.put("/img/" + name, Base64.getMimeDecoder().decode(base64));
        return imageUrl(name);
    }

    public String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userId"));
        return token;
    }

    /** The user record with this id, or null. */
    public JSONObject user(String userId) {
        for (JSONObject u : table("users")) {
            if (u.getString("userId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** One page of items: {"list": [...], "hasMore": bool}; page and rows (or pageNum and pageSize) from the body, 1-based. */
    public JSONObject page(List<?> items, Call c) {
        int page = Math.max(1, c.integer("page", c.integer("pageNum", 1)));
        int rows = Math.max(1, c.integer("rows", c.integer("pageSize", 10)));
        int from = Math.min(items.size(), (page - 1) * rows);
        int to = Math.min(items.size(), from + rows);
        JSONObject result = new JSONObject();
        result.put("list", new JSONArray(new ArrayList<Object>(items.subList(from, to))));
        result.put("hasMore", to < items.size());
        return result;
    }

    public final class Call {
        private final JSONObject head;
        private final JSONObject body;

        Call(JSONObject head, JSONObject body) {
            this.head = head == null ? new JSONObject() : head;
            this.body = body == null ? new JSONObject() : body;
        }

        public JSONObject head() {
            return head;
        }

        public JSONObject body() {
            return body;
        }

        public JSONObject user() {
            String token = head.getString("token");
            String userId = token == null ? null : tokens.get(token);
            return userId == null ? null : UnionServer.this.user(userId);
        }

        public JSONObject requireUser() {
            JSONObject user = user();
            if (user == null) {
                throw new Status("203", "请先登录");
            }
            return user;
        }

        public String str(String key) {
            return body.getString(key);
        }

        public int integer(String key, int dflt) {
            Integer value = body.getInteger(key);
            return value == null ? dflt : value;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                byte[] uploaded = uploads.get(path);
                reply(ex, 200, uploaded == null ? "image/png" : "image/jpeg", uploaded == null ? png(path) : uploaded);
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String action = path.substring(path.indexOf("app/") < 0 ? 1 : path.indexOf("app/"));
            JSONObject request = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            JSONObject head = new JSONObject();
            JSONObject envelope = new JSONObject();
            envelope.put("head", head);
            Handler h = handlers.get(action);
            if (h == null) {
                head.put("status", "404");
                head.put("message", "无此接口: " + action);
            } else {
                try {
                    Object body = h.handle(new Call(request.getJSONObject("head"), request.getJSONObject("body")));
                    head.put("status", "200");
                    head.put("message", "操作成功");
                    if (body != null) {
                        envelope.put("body", body);
                    }
                } catch (Status s) {
                    head.put("status", s.code);
                    head.put("message", s.getMessage());
                }
            }
            reply(ex, 200, "application/json; charset=utf-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
