// Stand-in for the app's server (www.edu-server.example, plus the hosts its pictures, files and pages come from).
package com.lanvivio.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers every call of EduService on its own data, seeded from data.json beside it, and serves the
 * pictures, documents and videos its rows name (files/, or photos uploaded through self/update).
 * The app reaches it through the JVM proxy settings http.proxyHost/http.proxyPort, so each request
 * comes with an absolute URI; only its path is read.
 */
public class EduServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final File dir;
    private final JsonObject db;
    /** Device id (equ_id) to the card number last logged in with a password on it. */
    private final Map<String, String> devices = new HashMap<>();
    /** Photos uploaded through self/update, by path. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Coin awards already given (getFirst, getqdGold). */
    private final Set<String> awarded = new HashSet<>();

    public EduServer(File dir) throws IOException {
        this.dir = dir;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(dir, "data.json")), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with the data in stubs/server (or -Dedu.server.dir). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new EduServer(new File(System.getProperty("edu.server.dir", "stubs/server"))));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getAddress().getPort());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
            if (path.startsWith("/t/files/")) {
                byte[] body = uploads.containsKey(path.substring(2)) ? uploads.get(path.substring(2)) : null;
                File f = new File(dir, path.substring(3));
                if (body == null && !f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type(path), body != null ? body : Files.readAllBytes(f.toPath()));
                }
                return;
            }
            if (path.startsWith("/t/wap/")) {
                // The web pages are not rebuilt: a plain page with the notice's text, or the page's path.
                JsonObject n = find(rows("notices"), "id", p.get("id"));
                String html = "<html><body><h3>" + (n != null ? s(n, "title") : path) + "</h3><p>" + (n != null ? s(n, "content") : "") + "</p></body></html>";
                send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement out = answer(path.substring(1), p);
            if (out == null) {
                send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply to one EduService call, or null for a path it doesn't know. */
    private JsonElement answer(String path, Map<String, String> p) {
        JsonObject user = find(rows("users"), "cardNo", first(p, "cardNo", "carno", "personid", "username", "id"));
        switch (path) {
            case "t/api/user/login":
                if (user == null || !s(user, "password").equals(p.get("password"))) return fail("用户名或密码错误");
                devices.put(p.get("equ_id"), s(user, "cardNo"));
                return ok(pub(user));
            case "t/api/user/loginFace":
                user = find(rows("users"), "cardNo", devices.get(p.get("equ_id")));
                if (empty(p.get("faceImage")) || user == null) return fail("人脸识别失败，请先用工号密码登录");
                return ok(pub(user));
            case "t/api/index/homePage/getHomePage":
                return ok(db.get("splash"));
            case "t/api/user/find/workPosts":
                return ok(db.get("workPosts"));
            case "t/api/exam/find/workPosts":
                if (user == null) return fail("用户不存在");
                return ok(in(rows("workPosts"), "workPostId", s(user, "workPostIds")));
            case "t/api/index/update": {
                JsonObject v = db.getAsJsonObject("version").deepCopy();
                v.addProperty("status", parse(p.get("version")) < v.get("versionCode").getAsInt() ? 1 : 0);
                return ok(v);
            }
            case "t/api/user/reset/password":
                if (user == null || !s(user, "password").equals(p.get("oldPassword"))) return fail("原密码错误");
                if (empty(p.get("newPassword"))) return fail("新密码不能为空");
                user.addProperty("password", p.get("newPassword"));
                return ok("修改成功");
            case "t/api/user/suggest": {
                if (user == null) return fail("用户不存在");
                if (empty(p.get("content"))) return fail("反馈内容不能为空");
                JsonObject s = GSON.toJsonTree(p).getAsJsonObject();
                s.addProperty("createTime", now());
                rows("suggests").add(s);
                return ok("反馈成功");
            }
            case "t/api/user/self/detail":
                return user == null ? fail("用户不存在") : ok(pub(user));
            case "t/api/user/self/update":
                return user == null ? fail("用户不存在") : update(user, p.get("propertyName"), p.get("propertyValue"));
            case "t/api/study/document/find": {
                String parent = nz(p.get("parentId")), key = nz(p.get("keyword"));
                JsonArray docs = rows("docs");
                // A keyword in the root searches the whole library; else the children of the folder.
                JsonArray rows = like(parent.isEmpty() && !key.isEmpty() ? docs : where(docs, "parentId", parent), "name", key);
                return ok(page(rows, p));
            }
            case "ftshop/dlib/selDoc":
                return ok(page(where(rows("docs"), "parentId", nz(p.get("pid"))), p));
            case "ftshop/dlib/selworktype": {
                JsonArray rows;
                if ("0".equals(p.get("value"))) {
                    // "related to me": one folder per work post of the user
                    rows = new JsonArray();
                    for (JsonElement e : in(rows("workPosts"), "workPostId", user == null ? "" : s(user, "workPostIds"))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("id", s(e.getAsJsonObject(), "workPostId"));
                        r.addProperty("name", s(e.getAsJsonObject(), "name"));
                        r.addProperty("type", "FOLDER");
                        r.addProperty("iconPath", "/files/pic.png");
                        rows.add(r);
                    }
                } else {
                    rows = where(rows("docs"), "parentId", "");
                }
                return ok(page(like(rows, "name", p.get("keyword")), p));
            }
            case "ftshop/dlib/getDocumentlibByWorkPost":
                return ok(page(like(where(rows("docs"), "workPostId", nz(p.get("workTypeId"))), "name", p.get("keyword")), p));
            case "t/api/index/bulletin/find":
                return ok(page(like(rows("notices"), "title", p.get("keyword")), p));
            case "ftshop/appcon/getButton":
                return user == null ? fail("用户不存在") : ok(s(user, "shopButton"));
            case "t/api/index/remind": {
                JsonArray rows = new JsonArray();
                remind(rows, "考试任务", "待考试", where(mine("examTasks", p.get("cardNo")), "examState", "0").size());
                remind(rows, "培训任务", "待参培", current(p.get("cardNo"), "", "").size());
                return ok(rows);
            }
            case "ftshop/user/getFirst":
            case "ftshop/user/getqdGold":
                return coins(path, user, p);
            case "ftshop/appcon/getggcount": {
                JsonArray rows = new JsonArray();
                int unread = 0;
                for (JsonElement d : where(rows("docs"), "type", "FILE")) {
                    if (!awarded.contains("ftshop/user/getFirst|" + p.get("id") + "|" + s(d.getAsJsonObject(), "id"))) unread++;
                }
                count(rows, "通知公告", rows("notices").size());
                count(rows, "学习任务", unread);
                count(rows, "考试任务", where(mine("examTasks", p.get("id")), "examState", "0").size());
                count(rows, "培训任务", current(p.get("id"), "", "").size());
                return ok(rows);
            }
            case "t/api/train/find/current":
                return ok(current(p.get("cardNo"), p.get("dateFrom"), p.get("dateTo")));
            case "t/api/train/find/record":
                return ok(page(dates(where(mine("trainTasks", p.get("cardNo")), "state", "2"), "dateFrom", "dateTo", p.get("dateFrom"), p.get("dateTo")), p));
            case "t/api/train/get/detail": {
                JsonObject task = find(mine("trainTasks", p.get("cardNo")), "id", p.get("id"));
                return task == null ? fail("培训任务不存在") : ok(task);
            }
            case "t/api/train/get/detail/course": {
                JsonObject course = find(all(p.get("cardNo"), "courses"), "id", p.get("courseId"));
                return course == null ? fail("课程不存在") : ok(course);
            }
            case "t/api/train/video/play/begin":
            case "t/api/train/video/play/over": {
                if (empty(p.get("faceImage"))) return fail("人脸验证失败");
                if (empty(p.get("videoId"))) return ok(null); // a face check before an exam
                JsonObject video = null;
                for (JsonElement c : all(p.get("cardNo"), "courses")) {
                    JsonObject v = find(c.getAsJsonObject().getAsJsonArray("videos"), "id", p.get("videoId"));
                    if (v != null) video = v;
                }
                if (video == null) return fail("视频不存在");
                video.addProperty(path.endsWith("begin") ? "beginTime" : "overTime", now());
                if (path.endsWith("over")) video.addProperty("times", video.get("times").getAsInt() + 1);
                return ok(video);
            }
            case "t/api/train/trainDocumnetLibSign": {
                JsonObject task = find(mine("trainTasks", p.get("personid")), "id", p.get("trainTaskId"));
                JsonObject doc = task == null ? null : find(task.getAsJsonArray("documents"), "id", p.get("documnetLibId"));
                if (doc == null) return fail("资料不存在");
                doc.addProperty("sign", 1);
                doc.addProperty("signTime", now());
                return ok("签收成功");
            }
            case "t/api/exam/findUserExamTask":
                return ok(mine("examTasks", p.get("cardNo")));
            case "t/api/exam/get/examButtonEventInfo": {
                JsonObject task = find(mine("examTasks", p.get("cardNo")), "id", p.get("examTaskId"));
                return task == null ? fail("考试任务不存在") : ok(task);
            }
            case "t/api/exam/find/record": {
                JsonArray rows = like(where(rows("examRecords"), "personCardNo", p.get("cardNo")), "title", p.get("title"));
                return ok(page(dates(rows, "startTime", "endTime", p.get("dateFrom"), p.get("dateTo")), p));
            }
            case "t/api/exam/get/info": {
                JsonObject r = find(rows("examRecords"), "id", p.get("examId"));
                return r == null ? fail("考试记录不存在") : ok(r);
            }
            case "t/api/exam/examAuditList":
                return page(rows("audits"), p); // not wrapped in a ResultBean
            case "t/api/exam/examAuditPass":
            case "t/api/exam/examAuditBack": {
                JsonObject a = find(rows("audits"), "id", p.get("examTaskId"));
                if (a == null) return fail("审核任务不存在");
                a.addProperty("auditStatus", path.endsWith("Pass") ? "1" : "2");
                a.addProperty("msg", path.endsWith("Pass") ? "" : nz(p.get("msg")));
                return ok("操作成功");
            }
            case "t/directapi/compile/queryCompileListB":
                return ok(where(where(rows("aktz"), "personId", p.get("personId")), "type", p.get("type")));
            case "t/api/user/find/dict":
                return ok(db.get("dict"));
            case "ftshop/appcon/findContainerAdminId":
                return ok(db.get("containerAdminOrgId"));
            default:
                return null;
        }
    }

    /** self/update: sets one property; a photo is stored and named by path, work post ids also set the post names. */
    private JsonElement update(JsonObject user, String name, String value) {
        if (empty(name)) return fail("属性名不能为空");
        if ("bigPhoto".equals(name)) {
            String photo = "/files/up/" + s(user, "cardNo") + "-" + uploads.size() + ".jpg";
            uploads.put(photo, Base64.getMimeDecoder().decode(nz(value)));
            value = photo;
        } else if ("workPostIds".equals(name)) {
            StringBuilder names = new StringBuilder();
            for (JsonElement e : in(rows("workPosts"), "workPostId", value)) {
                names.append(names.length() > 0 ? "," : "").append(s(e.getAsJsonObject(), "name"));
            }
            user.addProperty("workPost", names.toString());
        }
        user.addProperty(name, value);
        return ok(null);
    }

    private JsonArray rows(String name) {
        return db.getAsJsonArray(name);
    }

    /** The rows of a list that belong to one card number. */
    private JsonArray mine(String name, String cardNo) {
        return where(rows(name), "cardNo", cardNo);
    }

    /** The user as the app sees it: all but the password. */
    private static JsonObject pub(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        return u;
    }

    /** getFirst (once per document) and getqdGold (once per task and note) add coins to the user. */
    private JsonElement coins(String path, JsonObject user, Map<String, String> p) {
        if (user == null) return fail("用户不存在");
        boolean first = path.endsWith("getFirst");
        String key = path + "|" + p.get("personid") + "|" + (first ? p.get("docid") : nz(p.get("qiandaoid")) + "|" + p.get("peixunid") + "|" + p.get("note"));
        JsonObject doc = first ? find(rows("docs"), "id", p.get("docid")) : null;
        if (doc != null) doc.addProperty("clickRate", String.valueOf(parse(s(doc, "clickRate")) + 1));
        if (!awarded.add(key)) return fail("已领取过安全币");
        int gold = db.getAsJsonObject("coins").get(first ? "first" : "train").getAsInt();
        user.addProperty("zomGoldCount", String.valueOf(parse(s(user, "zomGoldCount")) + gold));
        JsonObject c = new JsonObject();
        c.addProperty("personid", p.get("personid"));
        c.addProperty("docid", p.get("docid"));
        c.addProperty("note", p.get("note"));
        c.addProperty("goldcoin", gold);
        return result("success", c, gold);
    }

    /** The user's training tasks that are not finished, within the dates when given. */
    private JsonArray current(String cardNo, String from, String to) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : mine("trainTasks", cardNo)) {
            if (!"2".equals(s(e.getAsJsonObject(), "state"))) rows.add(e);
        }
        return dates(rows, "dateFrom", "dateTo", from, to);
    }

    /** The rows of the named list of all the user's training tasks. */
    private JsonArray all(String cardNo, String list) {
        JsonArray rows = new JsonArray();
        for (JsonElement t : mine("trainTasks", cardNo)) {
            rows.addAll(t.getAsJsonObject().getAsJsonArray(list));
        }
        return rows;
    }

    private static void remind(JsonArray rows, String task, String operating, int num) {
        if (num == 0) return;
        JsonObject r = new JsonObject();
        r.addProperty("taskName", task);
        r.addProperty("operating", operating);
        r.addProperty("num", String.valueOf(num));
        rows.add(r);
    }

    private static void count(JsonArray rows, String name, int n) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("unit", String.valueOf(n));
        rows.add(r);
    }

    // ---- replies

    /** A ResultBean: msg "success" with the payload, or the refusal's message. */
    private static JsonObject ok(Object datas) {
        return result("success", datas, 0);
    }

    private static JsonObject fail(String msg) {
        return result(msg, null, 0);
    }

    private static JsonObject result(String msg, Object datas, int count) {
        JsonObject r = new JsonObject();
        r.addProperty("msg", msg);
        r.add("datas", datas instanceof JsonElement ? (JsonElement) datas : datas == null ? JsonNull.INSTANCE : GSON.toJsonTree(datas));
        r.addProperty("count", count);
        return r;
    }

    /** {"rows": one page of rows} (pageNumber from 1; all rows when no pageSize is sent). */
    private static JsonObject page(JsonArray rows, Map<String, String> p) {
        int size = empty(p.get("pageSize")) ? Math.max(rows.size(), 1) : parse(p.get("pageSize"));
        int from = (Math.max(parse(p.get("pageNumber")), 1) - 1) * size;
        JsonArray part = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) part.add(rows.get(i));
        JsonObject r = new JsonObject();
        r.add("rows", part);
        return r;
    }

    // ---- rows

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (nz(value).equals(s(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    /** Rows whose key is one of the comma-separated values. */
    private static JsonArray in(JsonArray rows, String key, String values) {
        JsonArray out = new JsonArray();
        for (String v : nz(values).split(",")) {
            JsonObject o = find(rows, key, v.trim());
            if (o != null) out.add(o);
        }
        return out;
    }

    private static JsonArray like(JsonArray rows, String key, String word) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (s(e.getAsJsonObject(), key).contains(nz(word).trim())) out.add(e);
        }
        return out;
    }

    /** Rows that start on or after from and end on or before to (yyyy-MM-dd, either may be empty). */
    private static JsonArray dates(JsonArray rows, String startKey, String endKey, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            String start = s(e.getAsJsonObject(), startKey), end = s(e.getAsJsonObject(), endKey);
            if ((empty(from) || start.compareTo(from) >= 0) && (empty(to) || end.substring(0, Math.min(10, end.length())).compareTo(to) <= 0)) out.add(e);
        }
        return out;
    }

    // ---- small helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (!empty(p.get(k))) return p.get(k);
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                try {
                    p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return p;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "gif": return "image/gif";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "text/plain;charset=UTF-8";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
