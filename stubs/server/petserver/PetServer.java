/*
 * An HTTP server bound to the loopback address imitates the app's backend and keeps users,
 * verification codes, posts, shares, reports and uploaded images in memory only, so they are lost
 * when the process stops. handle reads the query and form parameters, then either serves a stored
 * image by its exact path or passes the path to route, whose handler answers with a map that Gson
 * turns into JSON. Unknown paths get 404. The file lookup and the handler run while holding the
 * lock on the server object, so the maps and counters change one request at a time. No SMS is
 * sent: yzm prints each code to standard output and also returns it in its answer. While
 * setDown(true) is in force, requests answer 503 instead.
 */
package petserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the app's backend (the real one cannot be had): an in-memory HTTP server on the
 * JDK's com.sun.net.httpserver that answers every endpoint of HttpService the app calls, each
 * answer computed from what was stored (users, SMS codes, posts of four kinds, shares, reports and
 * uploaded images, which it serves under /Uploads/). Point the app at it with
 * -Dawesome.host=URL. Start: java petserver.PetServer PORT (0 = any free port); prints its URL.
 */
public class PetServer {
    /** Rows per page, as the list callers expect. */
    private static final int PAGE = 10;
    private static final String SPLASH = "/Uploads/start/splash.png";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** Posts by id, oldest first; "kind" 1 give-away, 2 wish to adopt, 3 lost pet, 4 found pet. */
    private final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> shares = new HashSet<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private int lastUser, lastPost, lastFile;
    private int apkCode = 1;
    private String apkText = "有新版本可以下载", apkUrl;
    private volatile boolean down;

    private PetServer(int port) throws IOException {
        files.put(SPLASH, readAll(PetServer.class.getResourceAsStream("splash.png")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static PetServer start(int port) {
        try {
            return new PetServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for awesome.host. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** What upapk answers; url null means url() + "/app.apk". */
    public synchronized void setLatestVersion(int code, String text, String url) {
        apkCode = code;
        apkText = text;
        apkUrl = url;
    }

    /** The reports received, oldest first. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    /** While down, every request answers HTTP 503, as during an outage. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex);
            if (down) {
                send(ex, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file;
            Object answer;
            synchronized (this) {
                file = files.get(path);
                answer = file == null ? route(path, q) : null;
            }
            if (file != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            } else if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(String path, Map<String, String> q) {
        switch (path) {
            case "/App/Register/app_phone_dayu":
                return yzm(q);
            case "/App/Register/register":
                return register(q);
            case "/index.php/App/Login/login":
                return login(q);
            case "/App/Register/reSetPassword_yzmdayu":
                return resetPassword(q);
            case "/index.php/App/User/userInfo":
                return users.containsKey(s(q, "uid")) ? obj("status", "100", "info", "", "data", userData(users.get(s(q, "uid"))))
                        : obj("status", "101", "info", "用户不存在");
            case "/index.php/App/User/userinfoset":
                return userInfoSet(q);
            case "/index.php/App/Add/my_want_give_pet":
                return publish(q, 1);
            case "/index.php/App/Add/add_want_lingyang_pet":
                return publish(q, 2);
            case "/index.php/App/Add/add_see":
                return publish(q, "2".equals(q.get("see_type_xzorxc")) ? 4 : 3);
            case "/Index.php/App/Index/sy_ly_xz_xc":
                return feed(q);
            case "/index.php/App/Index/map_latLng_all":
                return nearby(q);
            case "/index.php/App/User/myfabuseepet":
            case "/index.php/App/User/fabu_infoall":
                return myPosts(q, path.endsWith("myfabuseepet"));
            case "/index.php/App/Info/seeinfo":
                return detail(q, 1);
            case "/index.php/App/Info/myLingpetInfo":
                return detail(q, 2);
            case "/index.php/App/Info/seemaninfo":
                return detail(q, "2".equals(q.get("see_type_xzorxc")) ? 4 : 3);
            case "/wx/index/shareadd":
                shares.add(s(q, "sid") + "|" + s(q, "uid"));
                return obj("status", 100, "info", "分享成功");
            case "/App/index/jubaoinfo":
                return report(q);
            case "/wx/User/mysendoutpetset/sy_id":
                Map<String, String> p = posts.get(s(q, "sy_id"));
                if (p == null || !"1".equals(p.get("kind"))) {
                    return obj("status", 100, "res", 0, "info", "没有这条送养信息");
                }
                p.put("sy_type", "2");
                return obj("status", 100, "res", 1, "info", "设置成功");
            case "/App/Imgurl/index":
                return obj("status", 1, "data", obj("img_url", SPLASH));
            case "/App/User/upapk":
                return obj("appup_code", apkCode + "", "appup_upload_url", apkUrl != null ? apkUrl : url() + "/app.apk",
                        "appup_discript", apkText, "appup_edition", apkCode + "");
            default:
                return null;
        }
    }

    // ---- users

    private Object yzm(Map<String, String> q) {
        String phone = s(q, "phone");
        if (phone.isEmpty()) {
            return obj("status", "10400", "info", "手机号码为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("PetServer: SMS code for " + phone + " is " + code);
        return obj("status", "10000", "info", "验证码已发送", "yzm", code);
    }

    private Object register(Map<String, String> q) {
        String phone = s(q, "phone");
        String error = phone.isEmpty() ? "手机号为空" : find("phone", phone) != null ? "该手机号已注册"
                : !s(q, "yzm").equals(codes.get(phone)) ? "验证码错误" : null;
        if (error != null) {
            return obj("status", "101", "info", error);
        }
        codes.remove(phone);
        Map<String, String> u = newUser(String.valueOf(++lastUser));
        u.put("phone", phone);
        u.put("tel", phone);
        u.put("password", s(q, "registerpassword"));
        return obj("status", "100", "info", "注册成功", "data", userData(u));
    }

    /** type 1: username (phone) and password; type 3: openid, creating the user once with the openid as its id. */
    private Object login(Map<String, String> q) {
        Map<String, String> u;
        if ("3".equals(q.get("type"))) {
            if (s(q, "openid").isEmpty()) {
                return obj("status", "102", "info", "缺少openid");
            }
            u = users.containsKey(s(q, "openid")) ? users.get(s(q, "openid")) : newUser(s(q, "openid"));
        } else {
            u = find("phone", s(q, "username"));
            if (u == null || !u.get("password").equals(s(q, "password"))) {
                return obj("status", "102", "info", "手机号或密码错误");
            }
        }
        return obj("status", "100", "info", "登录成功", "data", userData(u));
    }

    private Object resetPassword(Map<String, String> q) {
        String phone = s(q, "phone");
        Map<String, String> u = find("phone", phone);
        String error = u == null ? "该手机号未注册" : !s(q, "yzm").equals(codes.get(phone)) ? "验证码错误" : null;
        if (error != null) {
            return obj("status", 101, "info", error);
        }
        codes.remove(phone);
        u.put("password", s(q, "registerpassword"));
        return obj("status", 100, "info", "密码已重置");
    }

    /** Sets img (stored as a served file), username, tel or sex. */
    private Object userInfoSet(Map<String, String> q) {
        Map<String, String> u = users.get(s(q, "uid"));
        if (u == null) {
            return obj("status", 101, "info", "用户不存在");
        }
        if (q.containsKey("img")) {
            u.put("head", save("/Uploads/head/" + u.get("id") + "_" + (++lastFile) + ".jpg", q.get("img")));
        }
        for (String k : new String[]{"username", "tel", "sex"}) {
            if (q.containsKey(k)) {
                u.put(k, q.get(k));
            }
        }
        return obj("status", 100, "info", "修改成功", "head", u.get("head"));
    }

    private Map<String, String> newUser(String id) {
        Map<String, String> u = new HashMap<>();
        u.put("id", id);
        u.put("username", "用户" + id);
        users.put(id, u);
        return u;
    }

    private Map<String, String> find(String key, String value) {
        for (Map<String, String> u : users.values()) {
            if (value.equals(u.get(key))) {
                return u;
            }
        }
        return null;
    }

    /** LoginData.data; head is relative. */
    private static Map<String, Object> userData(Map<String, String> u) {
        return obj("id", u.get("id"), "username", s(u, "username"), "head", s(u, "head"), "sex", s(u, "sex"), "tel", s(u, "tel"));
    }

    // ---- posts

    /** Stores every field sent and each "jpeg,<base64>" of the "|"-joined imgs as a served file. */
    private Object publish(Map<String, String> q, int kind) {
        if (!users.containsKey(s(q, "uid"))) {
            return obj("status", 101, "info", "请先登录");
        }
        String id = String.valueOf(++lastPost);
        Map<String, String> p = new HashMap<>(q);
        List<String> pics = new ArrayList<>();
        for (String img : s(q, "imgs").split("\\|")) {
            if (!img.isEmpty()) {
                pics.add(save("/Uploads/pic/" + id + "_" + (pics.size() + 1) + ".jpg", img));
            }
        }
        p.remove("imgs");
        p.put("pics", String.join("|", pics));
        p.put("id", id);
        p.put("kind", kind + "");
        p.put("sy_type", "1");
        p.put("vive", "0");
        p.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        posts.put(id, p);
        return obj("status", 100, "info", "发布成功");
    }

    /** Home feed: type (kind), petclass, city ("" = any), page; newest first. */
    private Object feed(Map<String, String> q) {
        String city = s(q, "city").replace("市", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : newest()) {
            if ((s(q, "type").isEmpty() || s(q, "type").equals(p.get("kind")))
                    && (s(q, "petclass").isEmpty() || s(q, "petclass").equals(g(p, "annimalclass")))
                    && (city.isEmpty() || city.equals(g(p, "city").replace("市", "")))) {
                found.add(p);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> p : page(found, q)) {
            rows.add(obj("id", p.get("id"), "type", p.get("kind"), "sy_type", p.get("sy_type"),
                    "addtime", p.get("addtime"), "describe", g(p, "describe"), "username", name(p), "petsex", sex(p),
                    "petclass", g(p, "annimalclass"), "address", g(p, "address"), "city", g(p, "city"), "pr", g(p, "pr"),
                    "area", g(p, "area"), "vive", p.get("vive"), "head", head(p), "pic_min", pics(p)));
        }
        return obj("status", 100, "data", rows);
    }

    /** Posts of one kind within distance km of lat/lnt. */
    private Object nearby(Map<String, String> q) {
        double lat = num(q.get("lat")), lnt = num(q.get("lnt")), distance = num(q.get("distance"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> p : newest()) {
            double pLat = num(p.get("lat")), pLnt = num(p.get("lnt"));
            if (s(q, "type").equals(p.get("kind")) && km(lat, lnt, pLat, pLnt) <= distance) {
                List<String> pics = pics(p);
                rows.add(obj("id", p.get("id"), "type", p.get("kind"), "lat", p.get("lat"), "lnt", p.get("lnt"),
                        "head", head(p), "pic", pics.isEmpty() ? "" : pics.get(0), "name", name(p),
                        "discript", g(p, "describe")));
            }
        }
        return obj("date", obj("status", 100, "info", rows));
    }

    /** myfabuseepet (the uid's posts of kind type, see_* rows) or fabu_infoall (all the uid's posts). */
    private Object myPosts(Map<String, String> q, boolean oneKind) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : newest()) {
            if (s(q, "uid").equals(p.get("uid")) && (!oneKind || s(q, "type").equals(p.get("kind")))) {
                found.add(p);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> p : page(found, q)) {
            List<String> pics = pics(p);
            String pic = pics.isEmpty() ? "" : pics.get(0);
            rows.add(oneKind
                    // see_pic_min is loaded as it is, so it is absolute.
                    ? obj("see_id", p.get("id"), "see_addtime", p.get("addtime"), "see_title", g(p, "describe"), "see_pic_min", abs(pic))
                    : obj("id", p.get("id"), "type", Integer.parseInt(p.get("kind")), "sy_type", p.get("sy_type"),
                    "addtime", p.get("addtime"), "title", g(p, "describe"), "vive", p.get("vive"), "pic_min", pic));
        }
        return obj("status", 100, "data", rows);
    }

    /** DetailData (kind 1, sy_*), DetailDataFbl (2, fbl_*) or DetailDataSee (3/4, see_*); counts a view. */
    private Object detail(Map<String, String> q, int kind) {
        Map<String, String> p = posts.get(s(q, "id"));
        if (p == null || !String.valueOf(kind).equals(p.get("kind"))) {
            return obj("status", 101, "info", "信息不存在");
        }
        p.put("vive", String.valueOf(Integer.parseInt(p.get("vive")) + 1));
        List<String> pics = pics(p);
        Map<String, Object> fields = obj("id", p.get("id"), "uid", p.get("uid"), "username", name(p),
                "title", kind == 1 ? g(p, "describe") : g(p, "address"), "describe", g(p, "describe"),
                "annimalclass", g(p, "annimalclass"), "annimalsex", sex(p), "year", s(p, "anmimo_year"),
                "mouth", s(p, "anmimo_mon"), "type", p.get("sy_type"), "status", p.get("sy_type"), "pr", g(p, "pr"),
                "city", g(p, "city"), "area", g(p, "area"), "address", g(p, "address"), "lat", s(p, "lat"),
                "lnt", s(p, "lnt"), "tel", contact(p, "3"), "wx", contact(p, "2"), "qq", contact(p, "1"),
                "addtime", p.get("addtime"), "vive", p.get("vive"), "my", s(p, "my"), "qc", s(p, "qc"),
                "jy", s(p, "jy"), "lose_time", s(p, "see_lose_time"), "pic", pics.isEmpty() ? "" : pics.get(0));
        String prefix = kind == 1 ? "sy_" : kind == 2 ? "fbl_" : "see_";
        Map<String, Object> info = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            info.put(prefix + e.getKey(), e.getValue());
        }
        // The detail screen loads head as it is, so it is absolute.
        info.put("head", abs(head(p)));
        if (kind > 2) {
            info.put("qq", fields.get("qq"));
            info.put("tel", fields.get("tel"));
            info.put("see_pet_class", s(p, "see_pet_class"));
        }
        Map<String, Object> all = obj("info", info, "sy_pic_min", pics);
        if (kind == 1) {
            String uid = s(q, "uid");
            all.put("seestatus", !uid.isEmpty() && (uid.equals(p.get("uid")) || shares.contains(p.get("id") + "|" + uid)) ? 1 : 2);
        }
        return obj("status", 100, "infoall", all);
    }

    private Object report(Map<String, String> q) {
        if (s(q, "content").trim().isEmpty()) {
            return obj("status", 101, "info", "举报内容为空");
        }
        reports.add(q);
        return obj("status", 100, "info", "举报成功");
    }

    private List<Map<String, String>> newest() {
        List<Map<String, String>> all = new ArrayList<>(posts.values());
        Collections.reverse(all);
        return all;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int from = (Math.max(1, (int) num(q.get("page"))) - 1) * PAGE;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** A post field under its plain, fbl_ or see_ name (the kinds name them differently). */
    private static String g(Map<String, String> p, String name) {
        return p.containsKey(name) ? p.get(name) : p.containsKey("fbl_" + name) ? p.get("fbl_" + name) : s(p, "see_" + name);
    }

    private static String sex(Map<String, String> p) {
        return p.containsKey("petsex") ? p.get("petsex") : g(p, "annimalsex");
    }

    /** link_number when type_link_type is the given one (3 phone, 2 WeChat, 1 QQ). */
    private static String contact(Map<String, String> p, String linkType) {
        return linkType.equals(p.get("type_link_type")) ? s(p, "link_number") : "";
    }

    /** The contact name the poster gave, else the poster's user name. */
    private String name(Map<String, String> p) {
        return !s(p, "link_name").isEmpty() ? p.get("link_name") : s(users.get(p.get("uid")), "username");
    }

    private String head(Map<String, String> p) {
        return s(users.get(p.get("uid")), "head");
    }

    private static List<String> pics(Map<String, String> p) {
        return s(p, "pics").isEmpty() ? new ArrayList<String>() : Arrays.asList(p.get("pics").split("\\|"));
    }

    private String abs(String path) {
        return path.isEmpty() ? "" : url() + path;
    }

    /** Stores "jpeg,<base64>" as a file served at path. */
    private String save(String path, String img) {
        files.put(path, Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1)));
        return path;
    }

    // ---- helpers

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static String s(Map<String, String> m, String key) {
        String v = m == null ? null : m.get(key);
        return v == null ? "" : v;
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Query and form parameters, without the app's common params. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String raw : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int i = pair.indexOf('=');
                if (!pair.isEmpty() && !pair.startsWith("commonParamsKey")) {
                    q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
