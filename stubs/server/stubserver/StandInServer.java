// A stand-in for the app's server, for runs and tests here: it answers the calls listed in
// shared/NOTES.md from memory (seeded brands, models and water stations; members, SMS codes,
// sessions, households, orders and posts are kept in this instance only, never on disk).
// It listens on 127.0.0.1 and also works as an HTTP proxy target (http.proxyHost/proxyPort),
// since the app names the host 203.0.113.10 in its URLs; requests are routed by path only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private static final String APP = "/roa-app/app";

    /** A bad request: answered with this code and message (HTTP status stays 200). */
    private static final class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Bad(int code, String msg) { super(msg); this.code = code; }
    }

    private record Brand(long id, String name, double avgPrice) {}
    private record Model(long id, long brandId, String fullName, double avgPrice) {}
    private record Station(int storeId, String name, String tel, long modelId, int goodsId, int salePrice, String distance) {}
    private record Member(String phone, String password, String nickName) {}

    private static final class Order {
        long createTime; String memberName; int type; String goodsName = ""; int count;
        int storeId; String storeTel = ""; int goodsId; String unitPrice = ""; String memberCode = "";
        int payType; int moneyType; int commerceModel; int extendPayType;
    }

    private static final class Group {
        final int id; final String name, recName, recTel, recAddr;
        final List<String> members = new ArrayList<>();   // phones
        final List<Order> orders = new ArrayList<>();     // oldest first
        Group(int id, String name, String recName, String recTel, String recAddr) {
            this.id = id; this.name = name; this.recName = recName; this.recTel = recTel; this.recAddr = recAddr;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Brand> brands = List.of(
            new Brand(1, "农夫山泉", 20.0), new Brand(2, "怡宝", 18.0), new Brand(3, "娃哈哈", 15.0));
    private final List<Model> models = List.of(
            new Model(101, 1, "农夫山泉 天然水 18.9L", 20.0), new Model(102, 1, "农夫山泉 饮用天然水 12L", 16.0),
            new Model(201, 2, "怡宝 纯净水 18.9L", 18.0),
            new Model(301, 3, "娃哈哈 纯净水 18.9L", 15.0), new Model(302, 3, "娃哈哈 矿物质水 15L", 14.0));
    private final List<Station> stations = List.of(
            new Station(1, "清泉水站", "010-62001001", 101, 1001, 20, "0.8km"),
            new Station(2, "百家送水站", "010-62001002", 101, 1002, 21, "1.5km"),
            new Station(1, "清泉水站", "010-62001001", 102, 1003, 16, "0.8km"),
            new Station(3, "甘露水站", "010-62001003", 201, 1004, 18, "1.2km"),
            new Station(2, "百家送水站", "010-62001002", 301, 1005, 15, "1.5km"),
            new Station(3, "甘露水站", "010-62001003", 301, 1006, 15, "1.2km"),
            new Station(4, "便民水站", "010-62001004", 302, 1007, 14, "2.3km"));

    private final Map<String, String> smsCodes = new HashMap<>();      // phone -> last code
    private final Map<String, Member> members = new HashMap<>();       // phone -> member
    private final Map<String, String> sessions = new HashMap<>();      // session id -> phone
    private final Map<Integer, Group> groups = new LinkedHashMap<>();  // id -> group
    private final Map<String, List<Map<String, String>>> posts = new HashMap<>();
    private int nextGroupId = 1;

    private final HttpServer server;
    private final ExecutorService executor;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stand-in server on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    public synchronized List<Map<String, String>> posts(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : posts.getOrDefault(path, List.of())) out.add(new LinkedHashMap<>(p));
        return out;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = start(port);
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();   // keep running until killed
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            if (post) parseBody(ex, p);
            answer = dispatch(path, post, p);
        } catch (Bad b) {
            answer = result(b.code, b.getMessage());
        } catch (RuntimeException e) {
            answer = result(0, "服务器错误: " + e);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private synchronized Map<String, Object> dispatch(String path, boolean post, Map<String, String> p) {
        if (post) posts.computeIfAbsent(path, k -> new ArrayList<>()).add(new LinkedHashMap<>(p));
        String route = path.startsWith(APP + "/") ? path.substring(APP.length()) : path;
        switch (route) {
            case "/user/getSmsIdentifying4Member.json": return sendSms(p);
            case "/user/checkSmscode.json": return checkSmscode(p);
            case "/user/createMember.json": return createMember(p);
            case "/user/loginMember.json": return login(p);
            case "/order/findGroups.json": return findGroups(p);
            case "/address/create.json": return createAddress(p);
            case "/brand/findAllBrand.json": return findAllBrand();
            case "/brand/findModel4BrandId.json": return findModels(p);
            case "/order_new_accept/findStore.json": return findStore(p);
            case "/order/createOrder.json": return createOrder(p);
            case "/order/createCodeOrder.json": return createCodeOrder(p);
            case "/group/findMyGroup.json": return findMyGroup(p);
            case "/group/findGroupMember.json": return findGroupMember(p);
            case "/order/findOrder.json": return findOrder(p);
            default:
                // the feedback POST (/roa-app/appcompany.getCompanyMerchantList), uploads, ...
                if (post) return result(200, "成功");
                return result(404, "未知接口: " + path);
        }
    }

    // ---------------------------------------------------------------- calls

    private Map<String, Object> sendSms(Map<String, String> p) {
        String phone = p.get("telnumber");
        if (phone == null || phone.isBlank()) return result(0, "缺少参数: telnumber");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return result(1, "验证码已发送");
    }

    private Map<String, Object> checkSmscode(Map<String, String> p) {
        String phone = str(p, "telnumber"), code = str(p, "smscode");
        return code.equals(smsCodes.get(phone)) ? result(200, "验证码正确") : result(0, "验证码错误");
    }

    private Map<String, Object> createMember(Map<String, String> p) {
        String phone = str(p, "telnumber"), code = str(p, "smscode");
        String pass1 = str(p, "pass1"), pass2 = str(p, "pass2"), name = str(p, "name");
        if (!code.equals(smsCodes.get(phone))) return result(0, "验证码错误");
        if (!pass1.equals(pass2)) return result(0, "两次密码不一致");
        if (members.containsKey(phone)) return result(0, "手机号已注册");
        members.put(phone, new Member(phone, pass1, name));
        return withData(result(200, "注册成功"), newSession(phone));
    }

    private Map<String, Object> login(Map<String, String> p) {
        String phone = str(p, "loginString"), password = str(p, "password");
        Member m = members.get(phone);
        if (m == null || !m.password().equals(password)) return result(0, "用户名或密码错误");
        return withData(result(200, "登录成功"), newSession(phone));
    }

    private Map<String, Object> findGroups(Map<String, String> p) {
        String me = me(p);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Group g : myGroups(me)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("groupId", String.valueOf(g.id));
            item.put("name", g.name);
            item.put("estimateRo", estimate(g));
            data.add(item);
        }
        if (data.isEmpty()) return result(201, "没有家庭");
        return withData(result(200, "成功"), data);
    }

    private Map<String, Object> estimate(Group g) {
        Order o = g.orders.isEmpty() ? null : g.orders.get(g.orders.size() - 1);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("memberName", g.recName);
        e.put("memberTel", g.recTel);
        e.put("memberAddress", g.recAddr);
        e.put("memberCode", o == null ? "" : o.memberCode);
        e.put("storeId", o == null ? 0 : o.storeId);
        e.put("storeTel", o == null ? "" : o.storeTel);
        e.put("goodsId", o == null ? 0 : o.goodsId);
        e.put("goodsName", o == null ? "" : o.goodsName);
        e.put("unitPrice", o == null ? "" : o.unitPrice);
        e.put("buyCount", o == null ? 0 : o.count);
        e.put("orderType", o == null ? 2 : o.type);
        e.put("payType", o == null ? 0 : o.payType);
        e.put("moneyType", o == null ? 0 : o.moneyType);
        e.put("commerceModel", o == null ? 0 : o.commerceModel);
        e.put("extendPayType", o == null ? 0 : o.extendPayType);
        return e;
    }

    private Map<String, Object> createAddress(Map<String, String> p) {
        String me = me(p);
        num(p, "areaId");
        String name = p.getOrDefault("recipientsName", "").trim(), tel = str(p, "recipientsTel"), addr = str(p, "recipientsAddr");
        if (name.isEmpty()) name = members.get(me).nickName();   // a member who only logged in has no saved name
        num(p, "addressType");
        num(p, "isDefault");
        Group g = new Group(nextGroupId++, addr, name, tel, addr);
        g.members.add(me);
        groups.put(g.id, g);
        return withData(result(200, "成功"), String.valueOf(g.id));
    }

    private Map<String, Object> findAllBrand() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Brand b : brands) data.add(obj("brandId", b.id(), "name", b.name(), "avgPrice", b.avgPrice()));
        return withData(result(200, "成功"), data);
    }

    private Map<String, Object> findModels(Map<String, String> p) {
        long brandId = lng(p, "brandId");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Model m : models) {
            if (m.brandId() == brandId) data.add(obj("brandId", m.id(), "fullName", m.fullName(), "avgPrice", m.avgPrice()));
        }
        return withData(result(200, "成功"), data);
    }

    private Map<String, Object> findStore(Map<String, String> p) {
        long modelId = lng(p, "brandId");
        dbl(p, "longitude");
        dbl(p, "latitude");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Station s : stations) {
            if (s.modelId() == modelId) {
                data.add(obj("storeId", s.storeId(), "name", s.name(), "tel", s.tel(), "goodsId", s.goodsId(),
                        "salePrice", s.salePrice(), "distance", s.distance()));
            }
        }
        return withData(result(200, "成功"), data);
    }

    private Map<String, Object> createOrder(Map<String, String> p) {
        String me = me(p);
        Group g = myGroup(me, p);
        int saleId = num(p, "saleId");
        Order o = new Order();
        o.commerceModel = num(p, "commerceModel");
        o.payType = num(p, "payType");
        o.moneyType = num(p, "moneyType");
        num(p, "goodsType");
        o.extendPayType = num(p, "extendPayType");
        String[] goods = str(p, "goods").split("-");
        if (goods.length != 2) throw new Bad(0, "参数格式错误: goods");
        int goodsId, count;
        try {
            goodsId = Integer.parseInt(goods[0].trim());
            count = Integer.parseInt(goods[1].trim());
        } catch (NumberFormatException e) {
            throw new Bad(0, "参数格式错误: goods");
        }
        Station station = null;
        boolean storeKnown = false;
        for (Station s : stations) {
            if (s.storeId() != saleId) continue;
            storeKnown = true;
            if (s.goodsId() == goodsId) station = s;
        }
        if (!storeKnown) return result(0, "水站不存在");
        if (station == null) return result(0, "该水站不销售此商品");
        if (count < 1) return result(0, "数量至少为1");
        long modelId = station.modelId();
        Model model = models.stream().filter(m -> m.id() == modelId).findFirst().orElse(null);
        o.type = 1;
        o.storeId = saleId;
        o.storeTel = station.tel();
        o.goodsId = goodsId;
        o.goodsName = model == null ? "" : model.fullName();
        o.unitPrice = String.valueOf(station.salePrice());
        o.count = count;
        addOrder(g, me, o);
        return result(200, "下单成功");
    }

    private Map<String, Object> createCodeOrder(Map<String, String> p) {
        String me = me(p);
        Group g = myGroup(me, p);
        Order o = new Order();
        o.storeTel = str(p, "saleTel");
        o.count = num(p, "count");
        o.memberCode = str(p, "memberCode");
        o.commerceModel = num(p, "commerceModel");
        if (o.count < 1) return result(0, "数量至少为1");
        o.type = 2;
        addOrder(g, me, o);
        return result(200, "下单成功");
    }

    private void addOrder(Group g, String me, Order o) {
        o.createTime = System.currentTimeMillis();
        o.memberName = members.get(me).nickName();
        g.orders.add(o);
    }

    private Map<String, Object> findMyGroup(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Group g : myGroups(me(p))) data.add(obj("groupId", g.id, "name", g.name));
        return withData(result(200, "成功"), data);
    }

    private Map<String, Object> findGroupMember(Map<String, String> p) {
        Group g = myGroup(me(p), p);
        List<Map<String, Object>> data = new ArrayList<>();
        for (String phone : g.members) data.add(obj("nickName", members.get(phone).nickName(), "telNumber", phone));
        return withData(result(200, "成功"), data);
    }

    private Map<String, Object> findOrder(Map<String, String> p) {
        Group g = myGroup(me(p), p);
        int pageNo = num(p, "pageNo"), size = num(p, "onePageSize");
        if (pageNo < 1) throw new Bad(0, "参数格式错误: pageNo");
        if (size < 1) throw new Bad(0, "参数格式错误: onePageSize");
        List<Order> newest = new ArrayList<>(g.orders);
        Collections.reverse(newest);
        int total = newest.size();
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (int) Math.min((long) (pageNo - 1) * size, total); i < Math.min((long) pageNo * size, total); i++) {
            Order o = newest.get(i);
            data.add(obj("createTime", o.createTime, "memberName", o.memberName, "goodsType", o.type,
                    "goodsName", o.goodsName, "orderGoodsRos", List.of(obj("buyCount", o.count))));
        }
        Map<String, Object> r = result(200, "成功");
        r.put("pageInfo", obj("totalPage", (total + size - 1) / size, "totalResults", total, "currentPage", pageNo));
        return withData(r, data);
    }

    // ---------------------------------------------------------------- helpers

    private String newSession(String phone) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, phone);
        return id;
    }

    /** The phone of the logged-in member, or a 401 answer. */
    private String me(Map<String, String> p) {
        String phone = sessions.get(p.getOrDefault("sessionId", ""));
        if (phone == null) throw new Bad(401, "请先登录");
        return phone;
    }

    private List<Group> myGroups(String phone) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (g.members.contains(phone)) out.add(g);
        return out;
    }

    private Group myGroup(String phone, Map<String, String> p) {
        Group g = groups.get(num(p, "groupCode"));
        if (g == null || !g.members.contains(phone)) throw new Bad(0, "家庭不存在");
        return g;
    }

    private static String str(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isBlank()) throw new Bad(0, "缺少参数: " + name);
        return v.trim();
    }

    private static int num(Map<String, String> p, String name) {
        try { return Integer.parseInt(str(p, name)); } catch (NumberFormatException e) { throw new Bad(0, "参数格式错误: " + name); }
    }

    private static long lng(Map<String, String> p, String name) {
        try { return Long.parseLong(str(p, name)); } catch (NumberFormatException e) { throw new Bad(0, "参数格式错误: " + name); }
    }

    private static double dbl(Map<String, String> p, String name) {
        try { return Double.parseDouble(str(p, name)); } catch (NumberFormatException e) { throw new Bad(0, "参数格式错误: " + name); }
    }

    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> withData(Map<String, Object> r, Object data) {
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- request parsing

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {   // a stray '%': keep it as sent
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=(?:\"([^\"]*)\"|([^;\\s]*))");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=(?:\"([^\"]*)\"|([^;\\s]*))");

    private static void parseBody(HttpExchange ex, Map<String, String> into) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), into);
        } else if (lower.startsWith("multipart/form-data")) {
            Matcher b = BOUNDARY.matcher(type);
            if (!b.find()) throw new Bad(0, "multipart 缺少 boundary");
            parseMultipart(body, b.group(1) != null ? b.group(1) : b.group(2), into);
        }
    }

    /** Reads name -> value for each part; a file part becomes name -> "filename:bytes". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;                   // closing delimiter
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) break;
            String disposition = "";
            for (String line : all.substring(start, headersEnd).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = utf8(line.substring(20));
            }
            String content = all.substring(headersEnd + 4, next);
            Matcher n = NAME.matcher(disposition);
            if (n.find()) {
                String name = n.group(1) != null ? n.group(1) : n.group(2);
                Matcher f = FILENAME.matcher(disposition);
                if (f.find()) {
                    into.put(name, (f.group(1) != null ? f.group(1) : f.group(2)) + ":" + content.length());
                } else {
                    into.put(name, utf8(content));
                }
            }
            pos = next + 2;
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
