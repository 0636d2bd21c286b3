// Stands in for the app's backend (the real server can't be had): every call of module/http/ApiService.kt,
// served on 127.0.0.1 from in-memory state loaded from seed.json. Answers are {code, msg, data}.
package com.app.ganggoubao.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FakeServer {
    private static final int PAGE_SIZE = 10;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String url;
    private final JsonObject seed;
    private final int me;
    private final JsonArray areas, users, posts, comments;
    private final Set<String> friends = new HashSet<>();
    private final List<JsonObject> applications = new ArrayList<>(), orders = new ArrayList<>(), bindings = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, JsonObject> lastBodies = new HashMap<>();
    private boolean member;

    /** A refused call: answered with code 400 and this message. */
    private static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private FakeServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = FakeServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            seed = gson.fromJson(new String(readAll(in), StandardCharsets.UTF_8).replace("{url}", url), JsonObject.class);
        }
        me = seed.get("me").getAsInt();
        areas = seed.getAsJsonArray("areas");
        users = seed.getAsJsonArray("users");
        posts = seed.getAsJsonArray("posts");
        comments = seed.getAsJsonArray("comments");
        for (JsonElement f : seed.getAsJsonArray("friends")) {
            friends.add(pair(f.getAsJsonArray().get(0).getAsInt(), f.getAsJsonArray().get(1).getAsInt()));
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public static FakeServer start() {
        try {
            return new FakeServer();
        } catch (IOException e) {
            throw new IllegalStateException("FakeServer did not start", e);
        }
    }

    public String url() { return url; }

    public void stop() { http.stop(0); }

    public synchronized List<JsonObject> applications() { return new ArrayList<>(applications); }

    public synchronized List<JsonObject> orders() { return new ArrayList<>(orders); }

    public synchronized List<JsonObject> bindings() { return new ArrayList<>(bindings); }

    /** The user as the app gets it (area names, age, is_friend as seen by the current user), or null. */
    public synchronized JsonObject user(int id) {
        JsonObject u = findUser(id);
        return u == null ? null : userOut(u);
    }

    /** A copy of the stored post (user_id, title, photos, likes [{user, time}], collects [ids]), or null. */
    public synchronized JsonObject post(int id) {
        JsonObject p = findPost(id);
        return p == null ? null : p.deepCopy();
    }

    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    public synchronized void setMember(boolean paid) { member = paid; }

    public synchronized byte[] file(String name) { return files.get(name); }

    public synchronized int requests(String path) { return counts.getOrDefault(path, 0); }

    public synchronized JsonObject lastBody(String path) { return lastBodies.get(path); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] in = readAll(ex.getRequestBody());
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("files/")) {
                out = files.get(path.substring(6));
                type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                }
            } else {
                counts.merge(path, 1, Integer::sum);
                JsonObject answer = new JsonObject();
                try {
                    JsonElement data;
                    if (path.equals("upload/member_icon")) {
                        data = upload(ex.getRequestHeaders().getFirst("Content-Type"), in);
                    } else {
                        JsonObject body = gson.fromJson(new String(in, StandardCharsets.UTF_8), JsonObject.class);
                        lastBodies.put(path, body);
                        data = call(path, body.getAsJsonObject("data"));
                    }
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "成功");
                    answer.add("data", data);
                } catch (Fail f) {
                    answer.addProperty("code", 400);
                    answer.addProperty("msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer.addProperty("code", 400);
                    answer.addProperty("msg", "请求参数错误");
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement call(String path, JsonObject d) {
        switch (path) {
            case "area": {
                JsonArray list = new JsonArray();
                for (JsonElement e : areas) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("parent").getAsString().equals(str(d, "parent_id"))) {
                        list.add(obj("areaid", a.get("areaid"), "areaname", a.get("areaname")));
                    }
                }
                return obj("areas", list);
            }
            case "job/list": return obj("list", seed.get("jobs"));
            case "process/index": return seed.get("index");
            case "process/apply": return store(applications, d);
            case "process/order": return store(orders, d);
            case "user/info": return obj("user", userOut(findUser(me)));
            case "user/other": return obj("user", userOut(needUser(num(d, "id"))));
            case "user/save": {
                JsonObject u = findUser(me);
                for (String k : new String[]{"province", "city", "district"}) {
                    int id = num(d, k);
                    if (id != -1 && areaName(String.valueOf(id)).isEmpty()) throw new Fail("所选地区不存在");
                }
                for (String k : new String[]{"nick_name", "head_img", "job", "sex", "birthday", "specific", "wx", "province", "city", "district"}) {
                    u.addProperty(k, str(d, k));
                }
                return new JsonObject();
            }
            case "user/contact": {
                String mobile = needUser(num(d, "id")).get("mobile").getAsString();
                return obj("mobile", member ? mobile : "");
            }
            case "friend/handle": {
                int id = needUser(num(d, "user_id")).get("user_id").getAsInt();
                if (!"1".equals(str(d, "type"))) throw new Fail("不支持的好友操作");
                friends.add(pair(me, id));
                return new JsonObject();
            }
            case "circle/user": {
                JsonObject u = needUser(num(d, "user_id"));
                int uid = u.get("user_id").getAsInt(), type = num(d, "type"), page = num(d, "page");
                if (type < 1 || type > 3) throw new Fail("列表类型错误");
                JsonArray list = new JsonArray();
                for (JsonElement e : posts) {
                    JsonObject p = e.getAsJsonObject();
                    if (type == 1 ? p.get("user_id").getAsInt() == uid
                            : type == 2 ? p.getAsJsonArray("collects").contains(new JsonPrimitive(uid)) : like(p, uid) != null) {
                        list.add(circleItem(p));
                    }
                }
                int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return obj("user", userOut(u), "page", obj("cpage", page, "total_page", total), "list", page(list, page));
            }
            case "circle/like": {
                JsonObject p = needPost(num(d, "id"));
                JsonElement mine = like(p, me);
                if (mine != null) p.getAsJsonArray("likes").remove(mine);
                else p.getAsJsonArray("likes").add(obj("user", me, "time", now()));
                return new JsonObject();
            }
            case "circle/collection": {
                JsonArray c = needPost(num(d, "id")).getAsJsonArray("collects");
                if (!c.remove(new JsonPrimitive(me))) c.add(me);
                return new JsonObject();
            }
            case "circle/delete": {
                posts.remove(needPost(num(d, "id")));
                return new JsonObject();
            }
            case "collections": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("collections")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == num(d, "type")) list.add(withNames(e.getAsJsonObject()));
                }
                return obj("list", page(list, num(d, "page")));
            }
            case "account/detail": return obj("list", page(seed.getAsJsonArray("account"), num(d, "page")));
            case "valueservice/list": return seed.get("value_services");
            case "store/mine": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("my_stores")) list.add(withNames(e.getAsJsonObject()));
                return list;
            }
            case "account/settlements": return seed.get("settlements");
            case "user/discuss": {
                JsonArray list = new JsonArray();
                for (JsonElement e : comments) {
                    JsonObject c = e.getAsJsonObject(), p = findPost(c.get("post_id").getAsInt());
                    if (p == null || p.get("user_id").getAsInt() != me) continue;
                    JsonObject by = findUser(c.get("user_id").getAsInt());
                    list.add(obj("head_img", by.get("head_img"), "nick_name", by.get("nick_name"), "create_time", c.get("create_time"),
                            "circle_title", p.get("title"), "circle_content", content(p), "content", c.get("content"), "circle_photos", p.get("photos")));
                }
                return list;
            }
            case "user/likes": {
                JsonArray list = new JsonArray();
                for (JsonElement e : posts) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("user_id").getAsInt() != me) continue;
                    for (JsonElement l : p.getAsJsonArray("likes")) {
                        JsonObject by = findUser(l.getAsJsonObject().get("user").getAsInt());
                        if (by.get("user_id").getAsInt() == me) continue;
                        list.add(obj("head_img", by.get("head_img"), "nick_name", by.get("nick_name"), "create_time", l.getAsJsonObject().get("time"),
                                "title", p.get("title"), "content", content(p), "photos", p.get("photos")));
                    }
                }
                return list;
            }
            case "sms/send": {
                String mobile = str(d, "mobile");
                if (mobile.isEmpty()) throw new Fail("请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[FakeServer] SMS to " + mobile + ": 验证码 " + code);
                return new JsonObject();
            }
            case "alipay/bind": {
                if (str(d, "vcode").isEmpty() || !str(d, "vcode").equals(codes.get(str(d, "mobile")))) throw new Fail("验证码错误");
                JsonObject b = d.deepCopy();
                b.addProperty("user_id", me);
                bindings.add(b);
                return new JsonObject();
            }
            default: throw new Fail("接口不存在");
        }
    }

    /** Finds the multipart part that carries a file, keeps its bytes and answers its address. */
    private JsonElement upload(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) throw new Fail("上传格式错误");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!f.find()) continue;
            String name = "upload" + (files.size() + 1) + f.group(1).replaceAll(".*?(\\.[A-Za-z0-9]+)?$", "$1");
            files.put(name, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            return obj("url", url + "files/" + name);
        }
        throw new Fail("没有收到文件");
    }

    private JsonObject store(List<JsonObject> into, JsonObject d) {
        JsonObject saved = d.deepCopy();
        saved.addProperty("id", into.size() + 1);
        saved.addProperty("user_id", me);
        saved.addProperty("create_time", now());
        into.add(saved);
        return obj("id", into.size());
    }

    private JsonObject circleItem(JsonObject p) {
        JsonObject author = findUser(p.get("user_id").getAsInt());
        JsonArray likes = p.getAsJsonArray("likes"), collects = p.getAsJsonArray("collects");
        return obj("id", p.get("id"), "title", p.get("title"), "nick_name", author.get("nick_name"), "head_img", author.get("head_img"),
                "photos", p.get("photos"), "is_like", like(p, me) != null ? 1 : 0, "like_num", likes.size(),
                "is_coll", collects.contains(new JsonPrimitive(me)) ? 1 : 0, "coll_num", collects.size());
    }

    private JsonElement like(JsonObject post, int user) {
        for (JsonElement l : post.getAsJsonArray("likes")) {
            if (l.getAsJsonObject().get("user").getAsInt() == user) return l;
        }
        return null;
    }

    private static JsonElement content(JsonObject post) {
        return post.has("content") ? post.get("content") : post.get("title");
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject out = withNames(u);
        try {
            out.addProperty("age", String.valueOf(Period.between(LocalDate.parse(u.get("birthday").getAsString()), LocalDate.now()).getYears()));
        } catch (RuntimeException notADate) {
            // no usable birthday: the stored age stays
        }
        out.addProperty("is_friend", friends.contains(pair(me, u.get("user_id").getAsInt())) ? 1 : 0);
        return out;
    }

    private JsonObject withNames(JsonObject o) {
        JsonObject out = o.deepCopy();
        for (String k : new String[]{"province", "city", "district"}) out.addProperty(k + "_name", areaName(o.get(k).getAsString()));
        return out;
    }

    private String areaName(String id) {
        for (JsonElement e : areas) {
            if (e.getAsJsonObject().get("areaid").getAsString().equals(id)) return e.getAsJsonObject().get("areaname").getAsString();
        }
        return "";
    }

    private JsonObject findUser(int id) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject needUser(int id) {
        JsonObject u = findUser(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private JsonObject findPost(int id) {
        for (JsonElement e : posts) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject needPost(int id) {
        JsonObject p = findPost(id);
        if (p == null) throw new Fail("该动态不存在或已删除");
        return p;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    private static String pair(int a, int b) { return Math.min(a, b) + "-" + Math.max(a, b); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    private static String str(JsonObject d, String k) {
        return d.has(k) && !d.get(k).isJsonNull() ? d.get(k).getAsString() : "";
    }

    private static int num(JsonObject d, String k) {
        if (!d.has(k) || d.get(k).isJsonNull()) throw new Fail("缺少参数 " + k);
        return d.get(k).getAsInt();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
