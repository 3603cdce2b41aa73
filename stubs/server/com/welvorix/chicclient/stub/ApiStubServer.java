/*
 * Stands in for the show's HTTP API, which cannot be had here: the BASE_URL endpoints of ConstantUrl
 * ("api.php?m=..." and "/site/is-update", the picture upload), the pictures under BASE_PIC_URL, the APK download
 * and the visitor service of POST_GETUSERINFO_MOBILE_URL. Answers are computed from one JSON data file and the
 * request, in the BaseRespBean form {"errno":0,"errmsg":"","rst":...}; users, login codes, tokens, collections,
 * uploads and feedback live in memory. The SMS gateway is stood in for by the console: codes are printed there.
 * Pictures are placeholder PNGs drawn at start-up, one solid colour each, sized by the "_WxH" in their names.
 */
package com.welvorix.chicclient.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStubServer {

    static final int ERRNO_TOKEN_INVALID = 401;       //RequestUtils.isAccessTokenInvalid 认的 errno
    static final long CODE_VALID_MS = 5 * 60 * 1000L; //验证码有效期 5 分钟
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> parents = new HashMap<>();      //分类 id -> 上级分类 id
    private final Map<String, String> names = new HashMap<>();        //分类 id -> 名称
    private final Map<String, byte[]> files = new HashMap<>();        //图片、APK、上传文件：路径 -> 内容
    private final Map<String, String[]> codes = new HashMap<>();      //手机号 -> {验证码, 失效时间}
    private final Map<String, JsonObject> tokens = new HashMap<>();   //access_token -> 用户
    private final Map<String, Set<String>> collects = new HashMap<>(); //memberid -> "1:商品id" / "2:展商id"
    private final JsonArray feedback = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private ApiStubServer(int port, Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("linkage").entrySet()) indexClasses(e.getKey(), e.getValue().getAsJsonArray());
        drawPictures(data);
        JsonObject v = data.getAsJsonObject("version");
        // The body stored for the version's download url is one line of text, yet handle() serves
        // it with the Android package content type, so a download of it cannot be installed as an
        // APK would be from the real service.
        files.put(s(v, "url"), ("placeholder APK of version " + s(v, "name") + "\n").getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static ApiStubServer start(int port, Path dataFile) throws IOException {
        return new ApiStubServer(port, dataFile);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** 最近一次发给该手机号的验证码（代替短信收件箱），没有则为 null */
    public synchronized String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** 换上一个最新版本，如同换一个数据文件：比 App 新时，版本检查就提示更新（forced 为强制更新） */
    public synchronized void setLatestVersion(String name, boolean forced) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("name", name);
        v.addProperty("forced", forced);
    }

    public void close() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ApiStubServer s = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("API stand-in at " + s.baseUrl() + " (SMS codes are printed below)");
    }

    // ---------------------------------------------------------------- data

    private void indexClasses(String parent, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            parents.put(s(c, "linkageid"), parent);
            names.put(s(c, "linkageid"), s(c, "name"));
            indexClasses(s(c, "linkageid"), c.getAsJsonArray("child"));
        }
    }

    private void drawPictures(JsonElement e) throws IOException {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) drawPictures(x.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) drawPictures(x);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("/") && e.getAsString().endsWith(".png")) {
            String path = e.getAsString();
            Matcher m = SIZE.matcher(path);
            boolean sized = m.find();
            int w = sized ? Integer.parseInt(m.group(1)) : 200, h = sized ? Integer.parseInt(m.group(2)) : 200;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(path, out.toByteArray());
        }
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String key, String id) {
        for (JsonObject o : list(key)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    /** id 或其上级分类是 cls */
    private boolean inClass(String id, String cls) {
        for (String c = id; c != null; c = parents.get(c)) if (c.equals(cls)) return true;
        return false;
    }

    // ---------------------------------------------------------------- HTTP

    /** 一次请求：查询串与表单（urlencoded 或 multipart）参数、上传的文件、请求头 */
    private static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> fileParts = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final HttpExchange ex;
        final String path;
        final String host;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String target = ex.getRequestURI().toString(); //"//site/is-update" 不能按 URI 的 authority 解析
            int q = target.indexOf('?');
            path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
            host = "http://" + ex.getRequestHeaders().getFirst("Host");
            form(q < 0 ? null : target.substring(q + 1));
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9));
            else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1); //按字节一一对应地切分
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    fileParts.put(name.group(1), bytes);
                    fileNames.put(name.group(1), file.group(1));
                } else p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object out;
            synchronized (this) {
                out = route(r);
            }
            byte[] body;
            String type;
            if (out == null) {
                body = new byte[0];
                type = "text/plain";
            } else if (out instanceof byte[]) {
                body = (byte[]) out;
                type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            } else if (out instanceof String) {
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static JsonObject answer(int errno, String errmsg, JsonElement rst) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("errmsg", errmsg);
        o.add("rst", rst == null ? JsonNull.INSTANCE : rst);
        return o;
    }

    private static JsonObject ok(JsonElement rst) {
        return answer(0, "", rst);
    }

    private static JsonObject fail(String errmsg) {
        return answer(1, errmsg, null);
    }

    private static final JsonObject TOKEN_INVALID = answer(ERRNO_TOKEN_INVALID, "登录已失效，请重新登录", null);

    /** 数据里以 "/" 开头的站内路径换成本服务器上的完整地址（keep 中的键除外） */
    private static JsonElement abs(JsonElement e, String host, String... keep) {
        JsonElement c = e.deepCopy();
        if (c.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : c.getAsJsonObject().entrySet()) {
                if (List.of(keep).contains(x.getKey())) continue;
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) x.setValue(new JsonPrimitive(host + v.getAsString()));
                else if (!v.isJsonPrimitive()) x.setValue(abs(v, host, keep));
            }
        } else if (c.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : c.getAsJsonArray()) a.add(abs(x, host, keep));
            return a;
        }
        return c;
    }

    /** 按 page（从 1 起）和 pagesize 取一页，超出末尾为空页 */
    private static JsonArray page(Req r, List<JsonObject> all, int defSize) {
        int size = Math.max(1, r.num("pagesize", defSize)), from = (Math.max(1, r.num("page", 1)) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(all.get(i).deepCopy());
        return a;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> keep) {
        l.removeIf(keep.negate());
        return l;
    }

    private static boolean has(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- routes

    private Object route(Req r) {
        switch (r.path) {
            case "/api.php":
                return api(r, r.get("m"));
            case "/site/is-update":
                return version(r);
            case "/kindeditor/php/uploadApi.php":
                return upload(r);
            case "/mice-api/exhibition-register/visitor/info":
                return visitor(r);
            default:
                return files.get(r.path);
        }
    }

    private Object api(Req r, String m) {
        JsonObject me = user(r);
        switch (m) {
            case "get.app_config":
                return ok(data.get("app_config"));
            case "login.send_pcode":
                return sendCode(r.get("mobile"));
            case "login":
                return login(r);
            case "data.ad": {
                List<JsonObject> ads = filter(list("ads"), a -> s(a, "position").equals(r.get("position")));
                //轮播图的 imgurl 由 App 拼上 BASE_PIC_URL，保持站内路径
                return ok(ads.isEmpty() ? null : abs(page(r, ads, 20), r.host, "1".equals(r.get("position")) ? "imgurl" : ""));
            }
            case "get.getMenu":
                return ok(abs(page(r, list("categories"), 20), r.host));
            case "showarea.showarea_list": {
                List<JsonObject> l = list("showareas");
                l.sort((a, b) -> Integer.parseInt(s(a, "sort")) - Integer.parseInt(s(b, "sort")));
                return ok(abs(page(r, l, 10), r.host));
            }
            case "get.exhibitors_notice": {
                List<JsonObject> l = list("news");
                l.sort((a, b) -> Long.compare(Long.parseLong(s(b, "inputtime")), Long.parseLong(s(a, "inputtime"))));
                return ok(abs(page(r, l, 20), r.host));
            }
            case "showarea.company_country": {
                JsonArray a = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("countries")) {
                    if (!has(c.getAsString(), r.get("keyword"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("country", c.getAsString());
                    a.add(o);
                }
                return ok(a);
            }
            case "linkage.all": {
                JsonObject o = new JsonObject();
                JsonElement l = data.getAsJsonObject("linkage").get(r.get("linkageid"));
                o.add("data", l == null ? new JsonArray() : l);
                return ok(o);
            }
            case "showarea.company_list":
                return companies(r, me);
            case "showarea.company_detail":
                return company(r, me);
            case "showarea.product_list":
                return products(r, me);
            case "h5":
                return h5(r.get("id"));
        }
        if (!m.startsWith("user.") && !m.equals("showarea.collect")) return fail("未知接口 " + m);
        if (me == null) return TOKEN_INVALID;
        switch (m) {
            case "user.my":
                return ok(abs(userOut(me, null), r.host));
            case "user.upd_memberinfo":
                for (String k : new String[]{"avatar", "nickname", "mobile", "email", "companyName", "industry", "department", "duties"}) {
                    if (r.p.containsKey(k) && !(k.equals("avatar") && r.get(k).isEmpty())) //没有新头像时不改
                        me.addProperty(k, r.get(k).startsWith(r.host) ? r.get(k).substring(r.host.length()) : r.get(k));
                }
                return answer(0, "保存成功", abs(userOut(me, null), r.host));
            case "user.feedback": {
                if (r.get("content").isEmpty()) return fail("请填写反馈内容");
                JsonObject f = new JsonObject();
                f.addProperty("memberid", s(me, "memberid"));
                f.addProperty("content", r.get("content"));
                f.addProperty("inputtime", System.currentTimeMillis() / 1000);
                feedback.add(f);
                return answer(0, "提交成功", null);
            }
            case "showarea.collect": {
                String type = r.get("type"), id = r.get("id");
                if (find("1".equals(type) ? "products" : "exhibitors", id) == null) return fail("收藏的内容不存在");
                Set<String> mine = collects.computeIfAbsent(s(me, "memberid"), k -> new HashSet<>());
                boolean add = "1".equals(r.get("is_add"));
                if (add) mine.add(type + ":" + id);
                else mine.remove(type + ":" + id);
                return answer(0, add ? "收藏成功" : "已取消收藏", null);
            }
        }
        return fail("未知接口 " + m);
    }

    /** 请求带的 access_token：请求头，否则表单 */
    private static String token(Req r) {
        String t = r.ex.getRequestHeaders().getFirst("access_token");
        return t == null || t.isEmpty() ? r.get("access_token") : t;
    }

    /** 由 access_token 找到用户；带了 memberid 时须与之相符 */
    private JsonObject user(Req r) {
        JsonObject u = tokens.get(token(r));
        return u == null || !r.get("memberid").isEmpty() && !r.get("memberid").equals(s(u, "memberid")) ? null : u;
    }

    private boolean collected(JsonObject me, String type, String id) {
        return me != null && collects.getOrDefault(s(me, "memberid"), Set.of()).contains(type + ":" + id);
    }

    private JsonObject userOut(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("uid", s(u, "memberid"));
        for (String k : new String[]{"industry", "department", "duties"}) o.addProperty(k + "Name", names.getOrDefault(s(u, k), ""));
        if (token != null) o.addProperty("access_token", token); //只有登录的回答带 access_token
        return o;
    }

    private JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_VALID_MS)});
        System.out.println("[SMS] " + phone + " 验证码 " + code + "（" + CODE_VALID_MS / 60000 + " 分钟内有效）");
        return answer(0, "验证码已发送", null);
    }

    private JsonObject login(Req r) {
        JsonObject u = null;
        if (!r.get("email").isEmpty()) {
            for (JsonObject x : list("users")) if (s(x, "email").equalsIgnoreCase(r.get("email"))) u = x;
            if (u == null || !s(u, "password").equals(r.get("password"))) return fail("邮箱或密码错误");
        } else {
            String phone = r.get("mobile");
            String[] c = codes.get(phone);
            if (c == null || !c[0].equals(r.get("code")) || System.currentTimeMillis() > Long.parseLong(c[1])) return fail("验证码错误或已过期");
            codes.remove(phone);
            for (JsonObject x : list("users")) if (s(x, "mobile").equals(phone)) u = x;
            if (u == null) { //新手机号：注册为新用户
                u = new JsonObject();
                u.addProperty("memberid", String.valueOf(1001 + data.getAsJsonArray("users").size()));
                u.addProperty("mobile", phone);
                data.getAsJsonArray("users").add(u);
            }
        }
        String fresh = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); //每次登录发新的 access_token
        tokens.put(fresh, u);
        JsonObject o = answer(0, "登录成功", abs(userOut(u, fresh), r.host));
        o.addProperty("uid", s(u, "memberid"));
        return o;
    }

    private JsonObject companies(Req r, JsonObject me) {
        boolean mine = "1".equals(r.get("is_collect"));
        if (mine && me == null) return TOKEN_INVALID;
        String key = r.get("keyword"), c1 = r.get("class1"), c2 = r.get("class2"), area = r.get("showareaid"), country = r.get("country");
        List<JsonObject> l = filter(list("exhibitors"), e -> (has(s(e, "companyName"), key) || has(s(e, "brandName"), key))
                && (c1.isEmpty() || anyClass(e, c1)) && (c2.isEmpty() || anyClass(e, c2))
                && (area.isEmpty() || s(e, "showareaid").equals(area)) && (country.isEmpty() || s(e, "country").equals(country))
                && (!mine || collected(me, "2", s(e, "id"))));
        JsonArray a = page(r, l, 10);
        for (JsonElement e : a) e.getAsJsonObject().addProperty("isCollect", collected(me, "2", s(e.getAsJsonObject(), "id")) ? 1 : 0);
        return ok(abs(a, r.host));
    }

    private boolean anyClass(JsonObject e, String cls) {
        for (JsonElement c : e.getAsJsonArray("classIds")) if (inClass(c.getAsString(), cls)) return true;
        return false;
    }

    private JsonObject company(Req r, JsonObject me) {
        JsonObject e = find("exhibitors", r.get("id"));
        if (e == null) return fail("展商不存在");
        JsonObject o = e.deepCopy();
        JsonArray classes = new JsonArray();
        for (JsonElement c : e.getAsJsonArray("classIds")) classes.add(names.getOrDefault(c.getAsString(), ""));
        o.add("productClassName", classes);
        o.addProperty("isCollect", collected(me, "2", s(e, "id")) ? 1 : 0);
        return ok(abs(o, r.host));
    }

    private JsonObject products(Req r, JsonObject me) {
        boolean mine = "1".equals(r.get("is_collect"));
        if (mine && me == null) return TOKEN_INVALID;
        String key = r.get("keyword"), c1 = r.get("class1"), company = r.get("companyid");
        List<JsonObject> l = filter(list("products"), p -> has(s(p, "goodsName"), key) && (c1.isEmpty() || inClass(s(p, "classid"), c1))
                && (company.isEmpty() || s(p, "companyid").equals(company)) && (!mine || collected(me, "1", s(p, "id"))));
        JsonArray a = page(r, l, 10);
        for (JsonElement p : a) p.getAsJsonObject().addProperty("is_collect", collected(me, "1", s(p.getAsJsonObject(), "id")) ? 1 : 0);
        return ok(abs(a, r.host));
    }

    /** 轮播图、目录、动态的详情页（POST_BANNER_LINK_URL、POST_CATEGORY_LINK_URL） */
    private String h5(String id) {
        for (String key : new String[]{"ads", "categories", "news"}) {
            JsonObject o = find(key, id);
            if (o != null) return "<html><head><meta charset=\"utf-8\"><title>" + s(o, "title") + "</title></head><body><h3>"
                    + s(o, "title") + "</h3><p>" + s(o, "content") + "</p></body></html>";
        }
        return null;
    }

    /** 版本检查：App 送来的版本低于数据里的最新版本时给出更新，status 1 强制、0 可选，否则 is_update 0 */
    private JsonObject version(Req r) {
        JsonObject v = data.getAsJsonObject("version"), o = new JsonObject();
        boolean newer = compare(r.get("version"), s(v, "name")) < 0; //App 送的是版本名，如 2.1.7
        o.addProperty("is_update", newer ? 1 : 0);
        o.addProperty("status", newer ? (v.get("forced").getAsBoolean() ? 1 : 0) : -1);
        o.addProperty("title", newer ? s(v, "title") : "");
        o.addProperty("msg", newer ? s(v, "msg") : "已是最新版本");
        o.addProperty("url", newer && !s(v, "url").isEmpty() ? r.host + s(v, "url") : ""); //数据里没有下载地址时给空地址
        return ok(o);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0) - (i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** 上传：存下文件，回答其地址 url（kindeditor 的回答形式） */
    private JsonObject upload(Req r) {
        JsonObject me = user(r);
        if (me == null) return TOKEN_INVALID;
        if (r.fileParts.isEmpty()) return fail("没有上传文件");
        String part = r.fileParts.containsKey("imgFile") ? "imgFile" : r.fileParts.keySet().iterator().next();
        String name = r.fileNames.get(part), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "/uploadfile/upload/" + s(me, "memberid") + "_" + System.nanoTime() + ext;
        files.put(path, r.fileParts.get(part));
        JsonObject o = answer(0, "", null);
        o.addProperty("error", 0);
        o.addProperty("url", r.host + path);
        return o;
    }

    /** 观众服务：按 mobilePhone 找到观众，回答其信息并以 Set-Cookie 发放会话 */
    private JsonObject visitor(Req r) {
        JsonObject u = null;
        for (JsonObject x : list("users")) if (s(x, "mobile").equals(r.get("mobilePhone"))) u = x;
        if (u == null) return fail("未找到该手机号的观众信息");
        r.ex.getResponseHeaders().add("Set-Cookie", "visitor_session=" + Long.toHexString(random.nextLong()) + "; Path=/; HttpOnly");
        JsonObject o = new JsonObject();
        o.addProperty("mobilePhone", s(u, "mobile"));
        o.addProperty("name", s(u, "real_name"));
        o.addProperty("companyName", s(u, "companyName"));
        return ok(o);
    }
}
