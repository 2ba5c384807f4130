// Stand-in for the operator's HTTP API: every path the app calls, answered from StandInServer's state,
// and for the web pages the app opens: a plain page with the heading seed.json gives its path.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.StandInServer.Charger;
import standin.StandInServer.Gun;
import standin.StandInServer.Station;
import standin.StandInServer.User;

class Http {

    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        Map<String, String> q = new LinkedHashMap<>();
        List<Object[]> files = new ArrayList<>();
        String base;
        JSONObject res;

        String p(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) throws Fail {
            if (p(k).isEmpty()) {
                throw new Fail(1000, "缺少参数" + k);
            }
            return p(k);
        }

        long l(String k, long def) {
            try {
                return Long.parseLong(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }
    }

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final String AUTH = "/api/web-auth/auth/", V2 = "/api/web-payv2/payv2/", ST = "/api/web-station/station/",
            CP = "/api/web-coupon/coupon/rule/", WP = "/api/web-pay/pay/";

    final StandInServer s;
    final HttpServer server;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final Map<String, Handler> routes = new HashMap<>();

    Http(StandInServer s) throws IOException {
        this.s = s;
        accountRoutes();
        stationRoutes();
        moneyRoutes();
        userRoutes();
        server = HttpServer.create(new InetSocketAddress(s.port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + s.port);
            form(ex.getRequestURI().getRawQuery(), r.q);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).trim(), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.q);
            }
            if (path.startsWith("/files/") || path.startsWith("/news/") || path.endsWith(".html")) {
                page(ex, path);
                return;
            }
            Handler h = routes.get(path);
            JSONObject res = new JSONObject(true);
            synchronized (s) {
                s.lastParams.put(path, new LinkedHashMap<>(r.q));
                r.res = res;
                res.put("errorcode", 0);
                res.put("message", "成功");
                try {
                    if (h == null) {
                        throw new Fail(404, "接口不存在");
                    }
                    Object data = h.handle(r);
                    if (data != null) {
                        res.put("data", data);
                    }
                } catch (Fail f) {
                    res.clear();
                    res.put("errorcode", f.code);
                    res.put("message", f.getMessage());
                }
            }
            send(ex, h == null ? 404 : 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(res).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    "{\"errorcode\":500,\"message\":\"服务器内部错误\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    void page(HttpExchange ex, String path) throws IOException {
        String id = path.substring(path.indexOf('/', 1) + 1);
        byte[] bytes = null;
        String type = null;
        synchronized (s) {
            if (path.startsWith("/files/")) {
                bytes = s.files.get(id);
                type = s.fileTypes.get(id);
            } else if (path.startsWith("/news/")) {
                type = "text/html;charset=UTF-8";
                for (Object o : s.seed.getJSONArray("news")) {
                    JSONObject n = (JSONObject) o;
                    if (n.getString("id").equals(id)) {
                        bytes = html(n.getString("title"), "<p>" + n.getString("content") + "</p>");
                    }
                }
            } else if (s.seed.getJSONObject("pages").containsKey(path)) {
                type = "text/html;charset=UTF-8";
                bytes = html(s.seed.getJSONObject("pages").getString(path), "");
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    static byte[] html(String heading, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + heading + "</title></head><body><h3>" + heading + "</h3>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void form(String text, Map<String, String> q) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body: text parts become parameters, file parts are kept in r.files. */
    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                r.files.add(new Object[]{fileName, type, content});
            } else if (name != null) {
                r.q.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    User auth(Req r) throws Fail {
        User u = s.byToken(r.p("token"));
        if (u == null) {
            throw new Fail(2002, "登录已失效，请重新登录");
        }
        return u;
    }

    boolean ownOperator(Req r) {
        return r.p("operatorId").isEmpty() || r.p("operatorId").equals(s.seed.getJSONObject("operator").getString("operatorId"));
    }

    void checkCode(String to, String code) throws Fail {
        String sent = s.smsCodes.get(to);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(1003, "验证码错误");
        }
        s.smsCodes.remove(to);
    }

    /** The app's auto-login code read back: hex of 3DES/CBC over phone + ms (its placeholder key); "" if unreadable. */
    static String autoCode(String hex) {
        try {
            Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(
                    new DESedeKeySpec("REPLACE_WITH_24_CHAR_KEY".getBytes())), new IvParameterSpec("hhd@2018".getBytes()));
            return new String(c.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    JSONObject loginData(User u) {
        JSONObject o = new JSONObject();
        o.put("token", s.login(u));
        o.put("expired", s.seed.getLongValue("tokenSeconds"));
        o.put("userId", u.userId);
        return o;
    }

    static JSONObject paged(List<?> all, Req r) {
        int size = Math.max(1, r.i("size", 10));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        JSONObject o = new JSONObject();
        o.put("content", new ArrayList<>(all.subList(from, to)));
        o.put("contentSize", to - from);
        o.put("pageNo", page);
        o.put("pageSize", size);
        o.put("total", all.size());
        o.put("totalPage", pages);
        o.put("first", page == 1);
        o.put("last", page >= pages);
        return o;
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    Station station(Req r) throws Fail {
        Station st = s.stations.get(r.p("stationId"));
        if (st == null) {
            throw new Fail(1010, "电站不存在");
        }
        return st;
    }

    Gun gun(String chargerId, String gunId) throws Fail {
        Gun g;
        try {
            g = s.gun(chargerId, Integer.parseInt(gunId));
        } catch (NumberFormatException e) {
            g = null;
        }
        if (g == null) {
            throw new Fail(1015, "充电终端不存在");
        }
        s.expireBooking(g);
        return g;
    }

    JSONObject personInfo(User u) {
        JSONObject o = (JSONObject) u.info.clone();
        o.putAll(s.seed.getJSONObject("points"));
        o.put("userId", u.userId);
        o.put("balance", StandInServer.yuan(u.balance));
        o.put("remainPoints", u.points);
        int usable = 0;
        for (JSONObject c : u.coupons) {
            if (couponStatus(c) == 1) {
                usable++;
            }
        }
        o.put("couponNum", usable);
        o.put("couponStatus", 1);
        return o;
    }

    int couponStatus(JSONObject record) {
        if (record.getBooleanValue("used")) {
            return 2;
        }
        return s.coupons.get(record.getString("couponId")).getLongValue("couponEndTime") < StandInServer.now() ? 3 : 1;
    }

    // ---------------------------------------------------------------- station views

    void counts(Station st, JSONObject o) {
        int ac = 0, dc = 0, working = 0, idle = 0, chAc = 0, chDc = 0, idleAc = 0, idleDc = 0, power = 0;
        for (Charger c : st.chargers) {
            for (Gun g : c.guns) {
                s.expireBooking(g);
                boolean isDc = g.type == 1;
                boolean charging = g.state == 3;
                boolean free = c.online && (g.state == 0 || g.state == 7);
                ac += isDc ? 0 : 1;
                dc += isDc ? 1 : 0;
                working += charging ? 1 : 0;
                idle += free ? 1 : 0;
                chAc += charging && !isDc ? 1 : 0;
                chDc += charging && isDc ? 1 : 0;
                idleAc += free && !isDc ? 1 : 0;
                idleDc += free && isDc ? 1 : 0;
                power += g.power;
            }
        }
        o.put("acGunCount", ac);
        o.put("dcGunCount", dc);
        o.put("totalGunCount", ac + dc);
        o.put("unionGunCount", ac + dc);
        o.put("unionAcGunCount", ac);
        o.put("unionDcGunCount", dc);
        o.put("workingGunCount", working);
        o.put("idleGunCount", idle);
        o.put("chargingAcGunCount", chAc);
        o.put("chargingDcGunCount", chDc);
        o.put("idleAcGunCount", idleAc);
        o.put("idleDcGunCount", idleDc);
        o.put("totalPower", power);
    }

    void rates(Station st, JSONObject o) {
        JSONObject now = s.rateAt(st, StandInServer.secondOfDay());
        JSONObject next = s.rateAt(st, now.getIntValue("iEndTime") % 86400);
        o.put("nowRate", now.getLongValue("elecRate") + now.getLongValue("serviceRate"));
        o.put("nextRate", next.getLongValue("elecRate") + next.getLongValue("serviceRate"));
        o.put("nextBeginTime", next.getIntValue("iBeginTime"));
        o.put("nextEndTime", next.getIntValue("iEndTime"));
    }

    /** Map coordinates are GCJ-02; detail answers carry BD-09, as the map SDK wants. */
    static JSONObject coordinate(Station st) {
        double x = st.seed.getDoubleValue("lng"), y = st.seed.getDoubleValue("lat");
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double t = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        JSONObject c = new JSONObject();
        c.put("longitude", z * Math.cos(t) + 0.0065);
        c.put("latitude", z * Math.sin(t) + 0.006);
        return c;
    }

    JSONObject mapItem(Station st) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"stationId", "name", "address", "parkCost", "parkCostFlag", "stationNotice", "stationTags",
                "phone", "startOpenTime", "endOpenTime", "useType", "parkingCount"}) {
            o.put(k, st.seed.get(k));
        }
        boolean online = false;
        for (Charger c : st.chargers) {
            online |= c.online;
        }
        o.put("status", online ? 1 : 0);
        o.put("longitude", Math.round(st.seed.getDoubleValue("lng") * 1e6));
        o.put("latitude", Math.round(st.seed.getDoubleValue("lat") * 1e6));
        o.put("operatorId", s.seed.getJSONObject("operator").getString("operatorId"));
        o.put("serviceTel", s.seed.getJSONObject("operator").getString("serviceTel"));
        counts(st, o);
        return o;
    }

    JSONObject detail(Station st, User u) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"stationId", "name", "address", "parkCost", "stationNotice", "stationTags", "phone",
                "startOpenTime", "endOpenTime", "useType", "parkingCount"}) {
            o.put(k, st.seed.get(k));
        }
        o.put("coordinate", coordinate(st));
        o.put("append", "");
        counts(st, o);
        rates(st, o);
        if (u != null) {
            o.put("collection", u.stations.contains(st.id) ? 1 : 0);
        }
        return o;
    }

    // ---------------------------------------------------------------- accounts

    void accountRoutes() {
        routes.put(AUTH + "getTokenByMobile", r -> {
            User u = s.byPhone(r.need("mobile"));
            if (u == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            if (!u.password.equals(r.q.get("password"))) {
                throw new Fail(1002, "账号或密码错误");
            }
            return loginData(u);
        });
        routes.put(AUTH + "getTokenByAuto", r -> {
            User u = s.byPhone(r.need("mobile"));
            if (u == null || !autoCode(r.p("code")).startsWith(u.phone)) {
                throw new Fail(1004, "自动登录失败，请重新登录");
            }
            return loginData(u);
        });
        routes.put(AUTH + "getTokenByCode", r -> {
            User u = s.byPhone(r.need("mobile"));
            if (u == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            checkCode(u.phone, r.p("code"));
            return loginData(u);
        });
        routes.put(AUTH + "logout", r -> {
            auth(r);
            s.tokens.remove(r.p("token"));
            r.res.put("message", "已退出登录");
            return null;
        });
        routes.put("/api/web-auth/auth/password/reset", r -> {
            User u = auth(r);
            if (!u.password.equals(r.q.get("oldPassword"))) {
                throw new Fail(1002, "原密码错误");
            }
            u.password = r.need("newPassword");
            r.res.put("message", "密码修改成功");
            return null;
        });
        Handler sendCode = r -> {
            String to = r.p("to");
            if (to.isEmpty()) {
                throw new Fail(1000, "请输入手机号");
            }
            int type = r.i("type", 0);
            if (type != 0 && s.byPhone(to) == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            // The six-digit code is only kept in smsCodes for checkCode and is sent nowhere, by
            // text or by mail, even though the answer says it was sent.
            s.smsCodes.put(to, String.format("%06d", s.random.nextInt(1000000)));
            r.res.put("message", "验证码已发送");
            return null;
        };
        routes.put(V2 + "app/getRegisterCode", sendCode);
        routes.put(V2 + "app/checkRegisterCode", r -> {
            String to = r.need("to");
            checkCode(to, r.p("code"));
            s.verified.add(to);
            JSONObject o = new JSONObject();
            o.put("token", Long.toHexString(s.random.nextLong()));
            return o;
        });
        routes.put(V2 + "app/checkUserExist", r -> {
            if (s.byPhone(r.need("user")) == null) {
                throw new Fail(1001, "未注册");
            }
            r.res.put("message", "该手机号已注册");
            return null;
        });
        routes.put(V2 + "app/registerUser", r -> {
            String phone = r.need("userName");
            if (s.byPhone(phone) != null) {
                throw new Fail(1007, "该手机号已注册");
            }
            if (!s.verified.remove(phone)) {
                throw new Fail(1008, "请先完成短信验证");
            }
            String id = String.valueOf(100001 + s.users.size());
            while (s.users.containsKey(id)) {
                id = String.valueOf(Long.parseLong(id) + 1);
            }
            User u = s.newUser(id, phone, r.need("password"));
            u.info.put("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            r.res.put("message", "注册成功");
            return null;
        });
        routes.put(V2 + "app/resetPassword", r -> {
            User u = s.byPhone(r.need("user"));
            if (u == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            if (!s.verified.remove(u.phone)) {
                throw new Fail(1008, "请先完成短信验证");
            }
            u.password = r.need("password");
            r.res.put("message", "密码重置成功");
            return null;
        });
        routes.put("/api/user/active", r -> {
            User u = auth(r);
            String to = r.need("phoneOrEmail");
            checkCode(to, r.p("code"));
            if (to.contains("@")) {
                u.info.put("email", to);
                u.info.put("emailVerificated", 1);
            } else if (to.equals(u.phone)) {
                u.info.put("phoneVerificated", 1);
            } else {
                throw new Fail(1006, "手机号与账号不一致");
            }
            r.res.put("message", "验证成功");
            return null;
        });
        routes.put(V2 + "user/userCancel", r -> {
            User u = auth(r);
            checkCode(u.phone, r.p("code"));
            s.users.remove(u.userId);
            s.tokens.values().removeIf(id -> id.equals(u.userId));
            r.res.put("message", "账号已注销");
            return null;
        });
        routes.put("/api/web-system/system/dic/dicitem/list", r -> {
            auth(r);
            JSONArray items = s.seed.getJSONObject("dict").getJSONArray(r.need("code"));
            return items == null ? new JSONArray() : items;
        });
        routes.put(V2 + "operator/info", r -> {
            auth(r);
            if (r.p("operatorId").isEmpty() || !ownOperator(r)) {
                throw new Fail(1005, "运营商不存在");
            }
            return s.seed.getJSONObject("operator");
        });
        routes.put(V2 + "app/getLastVersion", r -> {
            auth(r);
            JSONObject v = (JSONObject) s.seed.getJSONObject("version").clone();
            if (v.getString("url").startsWith("/")) {
                v.put("url", r.base + v.getString("url"));
            }
            return v;
        });
    }

    // ---------------------------------------------------------------- stations, chargers, parking

    void stationRoutes() {
        routes.put(ST + "findUnionStationsForMap", r -> {
            auth(r);
            JSONArray list = new JSONArray();
            for (Station st : s.stations.values()) {
                if (ownOperator(r)) {
                    list.add(mapItem(st));
                }
            }
            return list;
        });
        routes.put(ST + "findStationDetailForMap", r -> {
            auth(r);
            return detail(station(r), null);
        });
        routes.put(ST + "findUnionStations", r -> {
            auth(r);
            JSONArray list = new JSONArray();
            String key = r.p("keyword");
            for (Station st : s.stations.values()) {
                if (ownOperator(r) && (st.seed.getString("name").contains(key) || st.seed.getString("address").contains(key))) {
                    list.add(detail(st, null));
                }
            }
            return list;
        });
        routes.put(ST + "findStationDetail", r -> {
            User u = auth(r);
            Station st = station(r);
            JSONObject o = detail(st, u);
            JSONArray rates = new JSONArray();
            for (Object x : s.seed.getJSONObject("rates").getJSONArray(st.seed.getString("rateId"))) {
                JSONObject rate = (JSONObject) ((JSONObject) x).clone();
                rate.put("rateId", st.seed.getString("rateId"));
                rates.add(rate);
            }
            o.put("rates", rates);
            return o;
        });
        routes.put(ST + "stationCollect", r -> {
            User u = auth(r);
            if (!u.stations.add(station(r).id)) {
                throw new Fail(1011, "已收藏该电站");
            }
            r.res.put("message", "收藏成功");
            return null;
        });
        routes.put(ST + "cancleStationCollect", r -> {
            User u = auth(r);
            Station st = station(r);
            if (!u.stations.remove(st.id)) {
                throw new Fail(1012, "未收藏该电站");
            }
            u.guns.removeIf(g -> g.startsWith(st.id));
            r.res.put("message", "已取消收藏");
            return null;
        });
        routes.put(ST + "stationCollections", r -> {
            User u = auth(r);
            JSONArray list = new JSONArray();
            for (Station st : s.stations.values()) {
                if (u.stations.contains(st.id)) {
                    list.add(detail(st, u));
                }
            }
            return list;
        });
        routes.put(ST + "gunCollections", r -> {
            User u = auth(r);
            JSONArray list = new JSONArray();
            for (Charger c : station(r).chargers) {
                JSONArray guns = new JSONArray();
                for (Gun g : c.guns) {
                    if (u.guns.contains(g.code())) {
                        JSONObject o = new JSONObject();
                        o.put("gunId", g.code());
                        o.put("name", String.format("%02d号枪", g.no));
                        guns.add(o);
                    }
                }
                if (!guns.isEmpty()) {
                    JSONObject o = new JSONObject();
                    o.put("chargerId", c.id);
                    o.put("name", c.name);
                    o.put("guns", guns);
                    list.add(o);
                }
            }
            return list;
        });
        routes.put(ST + "gunCollect", r -> {
            User u = auth(r);
            String code = r.need("gunId");
            Gun g = gun(code.substring(0, Math.min(8, code.length())), code.length() > 8 ? code.substring(8) : "");
            if (!u.guns.add(g.code())) {
                throw new Fail(1011, "已收藏该充电枪");
            }
            r.res.put("message", "收藏成功");
            return null;
        });
        routes.put(ST + "cancleGunCollect", r -> {
            User u = auth(r);
            int removed = 0;
            for (String id : r.need("gunIds").split(",")) {
                removed += u.guns.remove(id.trim()) ? 1 : 0;
            }
            if (removed == 0) {
                throw new Fail(1012, "未收藏该充电枪");
            }
            r.res.put("message", "已取消收藏");
            return null;
        });
        routes.put(WP + "charger/stations", r -> {
            User u = auth(r);
            JSONArray list = new JSONArray();
            for (Station st : s.stations.values()) {
                if (ownOperator(r)) {
                    list.add(legacyStation(st, u));
                }
            }
            return list;
        });
        routes.put(WP + "app/station/favorite", r -> {
            User u = auth(r);
            Station st = station(r);
            String op = r.need("operate");
            if (op.equals("1")) {
                u.stations.add(st.id);
            } else if (op.equals("2")) {
                u.stations.remove(st.id);
                u.guns.removeIf(g -> g.startsWith(st.id));
            } else {
                throw new Fail(1000, "参数错误operate");
            }
            return null;
        });
        routes.put(WP + "app/station/favorites", r -> {
            User u = auth(r);
            JSONArray list = new JSONArray();
            for (Station st : s.stations.values()) {
                if (u.stations.contains(st.id)) {
                    list.add(legacyStation(st, u));
                }
            }
            return list;
        });
        routes.put(V2 + "charger/status", r -> {
            auth(r);
            Gun g = gun(r.p("chargerId"), r.p("gunId"));
            JSONObject link = new JSONObject();
            link.put("id", g.no);
            link.put("status", g.linked ? 1 : 0);
            JSONObject o = new JSONObject();
            o.put("chargeStatus", g.state);
            o.put("controllerStatus", g.charger.online ? 0 : 1);
            o.put("deviceStatus", g.charger.online);
            o.put("linkChecker", link);
            return o;
        });
        routes.put(V2 + "operator/sameOrigin", r -> {
            auth(r);
            String code = r.need("chargerGunId");
            if (!s.chargers.containsKey(code.substring(0, Math.min(8, code.length())))) {
                throw new Fail(1016, "非所属运营商终端");
            }
            return null;
        });
        routes.put(V2 + "parking/userScaned", r -> {
            User u = auth(r);
            Gun g = gun(r.p("chargerId"), r.p("gunId"));
            if (!g.lock) {
                return "-1";
            }
            if (g.lockDown) {
                return u.userId.equals(g.lockUser) ? "1" : "3";
            }
            return u.userId.equals(g.bookUser) ? "2" : "0";
        });
        routes.put(V2 + "parking/parkingRate", r -> {
            auth(r);
            JSONObject rule = s.ratePark(station(r).seed.getString("rateParkId"));
            if (rule == null) {
                throw new Fail(1018, "该电站未设置占位费规则");
            }
            return rule;
        });
        routes.put(V2 + "parking/order/list", r -> paged(auth(r).parkingOrders, r));
        routes.put(V2 + "parking/order/detail", r -> parkingOrder(auth(r), r.need("parkingOrderId")));
        routes.put(V2 + "parking/order/session", r -> {
            User u = auth(r);
            List<String> ids = Arrays.asList(parkingOrder(u, r.need("parkingOrderId")).getString("sessionIds").split(","));
            JSONArray list = new JSONArray();
            for (JSONObject o : u.chargeOrders) {
                if (ids.contains(o.getString("sessionId"))) {
                    JSONObject c = chargeOrder(u, o);
                    c.put("gunId", o.getString("chargerId") + String.format("%02d", o.getIntValue("gunId")));
                    list.add(c);
                }
            }
            return list;
        });
        routes.put(V2 + "parking/order/ratepark", r -> {
            auth(r);
            JSONObject rule = s.ratePark(r.need("rateParkId"));
            if (rule == null || (!r.p("version").isEmpty() && rule.getIntValue("version") != r.i("version", -1))) {
                throw new Fail(1018, "占位费规则不存在");
            }
            return rule;
        });
        routes.put(V2 + "parking/refund/detail", r -> {
            User u = auth(r);
            String id = r.need("parkingRefundId");
            JSONObject refund = find(u.parkRefunds, "parkingRefundId", id);
            if (refund == null) {
                refund = find(u.parkRefunds, "parkingOrderId", id);
            }
            if (refund == null) {
                throw new Fail(1019, "暂无申诉记录");
            }
            JSONObject o = new JSONObject();
            o.put("refund", refund);
            o.put("order", parkingOrder(u, refund.getString("parkingOrderId")));
            return o;
        });
        routes.put(V2 + "parking/refund/apply", r -> {
            User u = auth(r);
            JSONObject order = parkingOrder(u, r.need("parkingOrderId"));
            if (find(u.parkRefunds, "parkingOrderId", order.getString("parkingOrderId")) != null) {
                throw new Fail(1020, "该订单已提交过申诉");
            }
            String reason = r.need("reason");
            if (Arrays.asList(reason.split(",")).contains("4") && r.p("otherReason").isEmpty()) {
                throw new Fail(1000, "请填写其他原因");
            }
            JSONObject refund = new JSONObject();
            refund.put("parkingRefundId", s.newId("PR"));
            refund.put("parkingOrderId", order.getString("parkingOrderId"));
            refund.put("operatorId", order.getString("operatorId"));
            refund.put("applyUserId", u.userId);
            refund.put("auditUserId", "");
            refund.put("refundReason", reason);
            refund.put("refundOtherReason", r.p("otherReason"));
            refund.put("auditResult", 0);
            refund.put("auditAppend", "");
            refund.put("applyTime", StandInServer.now());
            refund.put("auditTime", 0);
            refund.put("parkingPayAmount", order.get("parkingPayAmount"));
            refund.put("refundAmount", 0);
            u.parkRefunds.add(0, refund);
            r.res.put("message", "提交成功");
            return null;
        });
    }

    static JSONObject pointRecord(long time, int points, int source) {
        JSONObject o = new JSONObject();
        o.put("acquireTime", time);
        o.put("recordPoints", points);
        o.put("source", source);
        return o;
    }

    JSONObject legacyStation(Station st, User u) {
        JSONObject d = detail(st, u);
        JSONObject o = new JSONObject();
        for (String k : new String[]{"stationId", "name", "address", "idleGunCount", "workingGunCount", "coordinate"}) {
            o.put(k, d.get(k));
        }
        int booked = 0;
        for (Charger c : st.chargers) {
            for (Gun g : c.guns) {
                booked += g.state == 2 ? 1 : 0;
            }
        }
        o.put("bookGunCount", booked);
        o.put("favorite", u.stations.contains(st.id) ? 1 : 0);
        return o;
    }

    JSONObject parkingOrder(User u, String id) throws Fail {
        JSONObject o = find(u.parkingOrders, "parkingOrderId", id);
        if (o == null) {
            throw new Fail(1017, "占位订单不存在");
        }
        return o;
    }

    JSONObject chargeOrder(User u, JSONObject o) {
        JSONObject c = (JSONObject) o.clone();
        c.put("gunCollected", u.guns.contains(o.getString("chargerId") + String.format("%02d", o.getIntValue("gunId"))) ? 1 : 0);
        return c;
    }

    // ---------------------------------------------------------------- money: orders, coupons, recharge, refund

    void moneyRoutes() {
        routes.put(V2 + "order/charge/list", r -> {
            User u = auth(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : u.chargeOrders) {
                if (o.getLongValue("beginTime") >= r.l("startTime", 0) && o.getLongValue("beginTime") <= r.l("endTime", Long.MAX_VALUE)) {
                    list.add(chargeOrder(u, o));
                }
            }
            return paged(list, r);
        });
        routes.put(V2 + "order/getChargeDetail", r -> {
            User u = auth(r);
            JSONObject o = find(u.chargeOrders, "sessionId", r.need("orderId"));
            if (o == null) {
                throw new Fail(1021, "订单不存在");
            }
            return chargeOrder(u, o);
        });
        routes.put(V2 + "user/information", r -> personInfo(auth(r)));
        routes.put(V2 + "user/getAccountStatus", r -> {
            User u = auth(r);
            JSONObject o = new JSONObject();
            o.put("balance", StandInServer.yuan(u.balance));
            o.put("transitAmount", StandInServer.yuan(u.transit));
            o.put("payBalance", StandInServer.yuan(payBalance(u)));
            return o;
        });
        routes.put(V2 + "config/getDepositConfig", r -> {
            auth(r);
            return s.seed.getJSONObject("depositConfig");
        });
        routes.put(V2 + "operator/getAccountRefundConfig", r -> {
            auth(r);
            return s.seed.getJSONObject("refundConfig");
        });
        routes.put(CP + "findCouponRecordList", r -> {
            User u = auth(r);
            int status = r.i("status", 0);
            JSONArray list = new JSONArray();
            for (JSONObject rec : u.coupons) {
                if (status == 0 || couponStatus(rec) == status) {
                    JSONObject o = (JSONObject) s.coupons.get(rec.getString("couponId")).clone();
                    o.putAll(rec);
                    o.put("status", couponStatus(rec));
                    list.add(o);
                }
            }
            return list;
        });
        routes.put(CP + "findAvailableCouponList", r -> {
            User u = auth(r);
            return claimable(u);
        });
        routes.put(CP + "receiveCoupon", r -> {
            User u = auth(r);
            JSONObject c = s.coupons.get(r.need("couponId"));
            if (c == null) {
                throw new Fail(1023, "优惠券不存在");
            }
            if (find(u.coupons, "couponId", c.getString("couponId")) != null) {
                throw new Fail(1022, "请勿重复领取");
            }
            if (c.getLongValue("couponEndTime") < StandInServer.now()) {
                throw new Fail(1025, "优惠券已过期");
            }
            if (s.couponTaken.getOrDefault(c.getString("couponId"), 0) >= c.getIntValue("quantity")) {
                throw new Fail(1024, "优惠券已领完");
            }
            s.takeCoupon(u, c);
            r.res.put("message", "领取成功");
            return claimable(u);
        });
        routes.put(V2 + "app/order/deposite", this::createDeposit);
        routes.put(V2 + "app/order/deposite/delay", r -> {
            User u = auth(r);
            return payInfo(openDeposit(u, r.need("depositId")));
        });
        routes.put(V2 + "order/deposit/list", r -> {
            User u = auth(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : u.deposits) {
                if (d.getIntValue("status") == 1) {
                    list.add(depositView(d, 1));
                }
            }
            return paged(list, r);
        });
        routes.put(V2 + "app/order/deposit/list/nopay", r -> {
            User u = auth(r);
            JSONArray list = new JSONArray();
            for (JSONObject d : u.deposits) {
                if (d.getIntValue("status") == 0) {
                    list.add(depositView(d, 2));
                }
            }
            return list;
        });
        routes.put(V2 + "app/order/deposit/cancel", r -> {
            User u = auth(r);
            openDeposit(u, r.need("depositId")).put("status", 2);
            r.res.put("message", "订单已取消");
            return null;
        });
        routes.put(V2 + "app/order/refund", r -> {
            User u = auth(r);
            if (!r.p("userId").isEmpty() && !r.p("userId").equals(u.userId)) {
                throw new Fail(1006, "用户信息不匹配");
            }
            long fen;
            try {
                fen = new BigDecimal(r.need("amount")).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                throw new Fail(1031, "请输入正确的退款金额");
            }
            if (fen <= 0) {
                throw new Fail(1031, "请输入正确的退款金额");
            }
            if (fen > payBalance(u)) {
                throw new Fail(1032, "超出可退金额");
            }
            JSONObject rc = s.seed.getJSONObject("refundConfig");
            long fee = rc.getIntValue("payer") == 1 ? fen * rc.getIntValue("rate") / 100 : 0;
            JSONObject refund = new JSONObject();
            refund.put("refundId", s.newId("RF"));
            refund.put("applyAmount", StandInServer.yuan(fen));
            refund.put("amount", StandInServer.yuan(fen - fee));
            refund.put("fee", StandInServer.yuan(fee));
            refund.put("reason", r.p("reason"));
            refund.put("status", 0);
            refund.put("createTime", StandInServer.now());
            u.refunds.add(0, refund);
            u.balance -= fen;
            u.transit += fen;
            u.refunded += fen;
            s.journal(u, 4, refund.getString("refundId") + "001", fen);
            r.res.put("message", "退款申请已提交");
            return null;
        });
        routes.put(V2 + "app/order/refund/list", r -> paged(auth(r).refunds, r));
        routes.put(V2 + "app/order/refund/detail", r -> {
            JSONObject refund = find(auth(r).refunds, "refundId", r.need("refundId"));
            if (refund == null) {
                throw new Fail(1046, "退款单不存在");
            }
            return refund;
        });
        routes.put(V2 + "order/journal/list", r -> {
            User u = auth(r);
            int[] types = {0, 1, 2, 4, 6};
            int filter = r.i("type", 0);
            int want = filter > 0 && filter < types.length ? types[filter] : 0;
            int bill = r.i("billType", -1);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject j : u.journal) {
                int t = j.getIntValue("type");
                if ((want == 0 || t == want) && (bill < 1 || (bill == 1) == (t == 2))) {
                    list.add(j);
                }
            }
            return paged(list, r);
        });
    }

    long payBalance(User u) {
        return Math.max(0, Math.min(u.balance, u.paid - u.refunded));
    }

    JSONArray claimable(User u) {
        JSONArray list = new JSONArray();
        for (JSONObject c : s.coupons.values()) {
            int taken = s.couponTaken.getOrDefault(c.getString("couponId"), 0);
            if (find(u.coupons, "couponId", c.getString("couponId")) == null && taken < c.getIntValue("quantity")
                    && c.getLongValue("couponEndTime") >= StandInServer.now()) {
                JSONObject o = (JSONObject) c.clone();
                o.put("receivedQuantity", taken);
                list.add(o);
            }
        }
        return list;
    }

    Object createDeposit(Req r) throws Fail {
        User u = auth(r);
        int channel = r.i("channel", 0);
        if (channel != 1 && channel != 2 && channel != 4) {
            throw new Fail(1026, "不支持的支付方式");
        }
        long bill = r.l("billAmount", 0), pay = r.l("amount", -1), coupon = r.l("couponAmount", 0),
                points = r.l("pointsAmount", 0);
        int pointsNum = r.i("pointsNum", 0);
        JSONObject cfg = s.seed.getJSONObject("depositConfig");
        boolean preset = false;
        for (int i = 1; i <= 6; i++) {
            preset |= cfg.getLongValue("v" + i) * 100 == bill;
        }
        if (bill <= 0 || (cfg.getIntValue("diy") != 1 && !preset)) {
            throw new Fail(1027, "充值金额有误");
        }
        String recordId = r.p("couponRecordId");
        if (!recordId.isEmpty()) {
            JSONObject rec = find(u.coupons, "recordId", recordId);
            if (rec == null || couponStatus(rec) != 1) {
                throw new Fail(1040, "优惠券不可用");
            }
            JSONObject c = s.coupons.get(rec.getString("couponId"));
            long cond = Math.round(c.getDoubleValue("useCondition") * 100), value = Math.round(c.getDoubleValue("amount") * 100);
            long max = c.getIntValue("type") == 2 ? bill * (1000 - value) / 1000 : value;
            if (c.getIntValue("type") == 2 && cond > 0) {
                max = Math.min(max, cond);
            }
            if (c.getIntValue("type") == 1 && bill < cond) {
                throw new Fail(1041, "未达到优惠券使用条件");
            }
            if (coupon > max) {
                throw new Fail(1042, "优惠金额有误");
            }
        } else if (coupon != 0) {
            throw new Fail(1042, "优惠金额有误");
        }
        JSONObject pc = s.seed.getJSONObject("points");
        if (pointsNum > 0 && (pc.getIntValue("pointsEnable") != 1 || pc.getIntValue("depositDeduct") != 1)) {
            throw new Fail(1043, "积分不可抵扣");
        }
        if (pointsNum > u.points) {
            throw new Fail(1043, "积分不足");
        }
        if (points != pointsNum * 100L / pc.getIntValue("exchangeRatio")) {
            throw new Fail(1044, "积分抵扣金额有误");
        }
        if (pay != bill - coupon - points || pay < 0) {
            throw new Fail(1045, "支付金额有误");
        }
        JSONObject d = new JSONObject();
        d.put("depositId", s.newId("D"));
        d.put("channel", channel);
        d.put("type", channel == 1 ? 4 : channel == 2 ? 14 : 34);
        d.put("billFen", bill);
        d.put("payFen", pay);
        d.put("couponFen", coupon);
        d.put("pointsFen", points);
        d.put("pointsNum", pointsNum);
        d.put("couponRecordId", recordId);
        d.put("append", r.p("append"));
        d.put("profitSharing", r.i("profitSharing", 0));
        d.put("status", 0);
        d.put("createTime", StandInServer.now());
        d.put("reportTime", StandInServer.now());
        u.deposits.add(0, d);
        if (pay == 0) {
            s.completeDeposit(u, d);
        }
        return payInfo(d);
    }

    JSONObject openDeposit(User u, String id) throws Fail {
        JSONObject d = find(u.deposits, "depositId", id);
        if (d == null) {
            throw new Fail(1028, "订单不存在");
        }
        if (d.getIntValue("status") == 1) {
            throw new Fail(1029, "订单已支付");
        }
        if (d.getIntValue("status") == 2) {
            throw new Fail(1030, "订单已取消");
        }
        return d;
    }

    JSONObject depositView(JSONObject d, int showType) {
        JSONObject o = new JSONObject();
        o.put("depositId", d.getString("depositId"));
        o.put("type", d.getIntValue("type"));
        o.put("channel", d.getIntValue("channel"));
        o.put("billAmount", StandInServer.yuan(d.getLongValue("billFen")));
        o.put("payAmount", StandInServer.yuan(d.getLongValue("payFen")));
        o.put("couponAmount", StandInServer.yuan(d.getLongValue("couponFen")));
        o.put("pointsAmount", StandInServer.yuan(d.getLongValue("pointsFen")));
        o.put("pointsNum", d.getIntValue("pointsNum"));
        o.put("reportTime", d.getLongValue("reportTime"));
        o.put("showType", showType);
        return o;
    }

    /** What a payment channel's SDK needs for the order; a zero amount needs no payment. */
    JSONObject payInfo(JSONObject d) {
        String id = d.getString("depositId");
        int zero = d.getLongValue("payFen") == 0 ? 1 : 0;
        JSONObject data = new JSONObject();
        data.put("orderId", id);
        int channel = d.getIntValue("channel");
        if (channel == 1) {
            JSONObject r = new JSONObject(true);
            r.put("appid", s.seed.getString("wxAppId"));
            // WeChat Pay's partnerid is the merchant number; this puts the operator id there.
            r.put("partnerid", s.seed.getJSONObject("operator").getString("operatorId"));
            r.put("prepayid", "wx" + id);
            r.put("noncestr", Long.toHexString(s.random.nextLong()));
            r.put("timestamp", String.valueOf(StandInServer.now()));
            r.put("package", "Sign=WXPay");
            // The prepay id is built from the deposit id, and the sign is an uppercase MD5 of this
            // JSON text with no key. WeChat Pay issues prepay ids itself and signs the sorted
            // key=value fields with the merchant's API key, so WeChat would refuse this order.
            r.put("sign", md5(r.toJSONString()));
            r.put("isZero", zero);
            data.put("result", r);
        } else if (channel == 2) {
            if (zero == 1) {
                data.put("result", "{\"isZero\":1}");
            } else {
                try {
                    String biz = "{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + StandInServer.yuan(d.getLongValue("payFen"))
                            + "\",\"subject\":\"账户充值\"}";
                    String order = "app_id=" + s.seed.getJSONObject("operator").getString("operatorId")
                            + "&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + StandInServer.now()
                            + "&biz_content=" + URLEncoder.encode(biz, "UTF-8");
                    // The order has no sign_type or version and is signed with an MD5 of its text.
                    // Alipay wants an RSA signature, made with the app's private key, over the
                    // sorted fields, so its SDK would refuse this order; app_id also holds the
                    // operator id, not an Alipay app id.
                    data.put("result", order + "&sign=" + md5(order));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            JSONObject r = new JSONObject();
            r.put("orderId", id);
            r.put("isZero", zero);
            // Mode 01 is UnionPay's test environment and 00 its production one; the tn is made
            // from the deposit id instead of being issued by UnionPay.
            r.put("mode", "01");
            data.put("orderId", "tn" + id);
            data.put("result", r);
        }
        return data;
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- profile, vehicles, addresses, invoices, misc

    void userRoutes() {
        routes.put(V2 + "user/updateNickName", r -> {
            auth(r).info.put("nickName", r.need("nickName"));
            return null;
        });
        routes.put(V2 + "user/updateTrueName", r -> {
            auth(r).info.put("name", r.need("name"));
            return null;
        });
        routes.put(V2 + "user/updateBirthday", r -> {
            User u = auth(r);
            long birthday = r.l("birthday", Long.MIN_VALUE);
            if (birthday == Long.MIN_VALUE) {
                throw new Fail(1000, "缺少参数birthday");
            }
            u.info.put("birthday", birthday);
            return null;
        });
        routes.put(WP + "app/updateUserInfo", r -> {
            User u = auth(r);
            if (!r.p("userId").isEmpty() && !r.p("userId").equals(u.userId)) {
                throw new Fail(1006, "用户信息不匹配");
            }
            for (String k : new String[]{"name", "nickName", "email", "label", "portrait"}) {
                if (r.q.containsKey(k)) {
                    u.info.put(k, r.p(k));
                }
            }
            if (r.q.containsKey("gender")) {
                u.info.put("gender", r.i("gender", 0));
            }
            if (!r.p("phone").isEmpty() && !r.p("phone").equals(u.phone)) {
                if (s.byPhone(r.p("phone")) != null) {
                    throw new Fail(1007, "该手机号已注册");
                }
                u.phone = r.p("phone");
                u.info.put("phone", u.phone);
                u.info.put("phoneVerificated", 0);
            }
            r.res.put("message", "修改成功");
            return null;
        });
        routes.put(V2 + "points/user/userSignIn", r -> {
            User u = auth(r);
            if (StandInServer.today().equals(u.signDay)) {
                throw new Fail(1009, "今日已签到");
            }
            int points = s.seed.getIntValue("signInPoints");
            u.signDay = StandInServer.today();
            u.signIns.add(StandInServer.now());
            u.points += points;
            r.res.put("message", "签到成功");
            return points;
        });
        routes.put(V2 + "points/user/getUserSignInList", r -> {
            User u = auth(r);
            String month = r.p("month").isEmpty() ? StandInServer.today().substring(0, 7) : r.p("month");
            Set<String> days = new HashSet<>();
            JSONArray times = new JSONArray();
            for (long t : u.signIns) {
                String day = Instant.ofEpochSecond(t).atZone(StandInServer.ZONE).toLocalDate().toString();
                days.add(day);
                if (day.startsWith(month)) {
                    times.add(t);
                }
            }
            LocalDate day = LocalDate.now(StandInServer.ZONE);
            day = days.contains(day.toString()) ? day : day.minusDays(1);
            int continued = 0;
            for (; days.contains(day.toString()); day = day.minusDays(1)) {
                continued++;
            }
            JSONObject o = new JSONObject();
            o.put("continueDays", continued);
            o.put("signInTimes", times);
            o.put("giftTimes", new JSONArray());
            return o;
        });
        routes.put(V2 + "points/user/getUserPointsRecord", r -> {
            User u = auth(r);
            List<JSONObject> list = new ArrayList<>();
            for (long t : u.signIns) {
                list.add(pointRecord(t, s.seed.getIntValue("signInPoints"), 201));
            }
            for (JSONObject d : u.deposits) {
                if (d.getIntValue("status") == 1 && d.getIntValue("pointsNum") > 0) {
                    list.add(pointRecord(d.getLongValue("reportTime"), d.getIntValue("pointsNum"), 401));
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("acquireTime"), a.getLongValue("acquireTime")));
            return list;
        });
        routes.put(V2 + "points/user/getPointsTaskList", r -> {
            User u = auth(r);
            boolean[] done = {!u.info.getString("name").isEmpty() && !u.info.getString("email").isEmpty(), !u.vehicles.isEmpty()};
            JSONArray list = new JSONArray();
            for (Object o : s.seed.getJSONArray("pointTasks")) {
                JSONObject t = (JSONObject) o;
                if (!done[t.getIntValue("type")]) {
                    JSONObject task = new JSONObject();
                    task.put("type", t.getIntValue("type"));
                    task.put("name", t.getString("name"));
                    task.put("point", "+" + t.getIntValue("points") + "积分");
                    list.add(task);
                }
            }
            return list;
        });
        routes.put("/api/user/vehicles", r -> {
            auth(r);
            JSONArray list = new JSONArray();
            for (Object b : s.seed.getJSONArray("brands")) {
                for (Object m : ((JSONObject) b).getJSONArray("models")) {
                    JSONObject o = new JSONObject();
                    o.put("brand", ((JSONObject) b).getString("brand"));
                    o.put("model", ((JSONObject) m).getString("modelName"));
                    list.add(o);
                }
            }
            return list;
        });
        routes.put("/api/user/vehicle", r -> {
            JSONObject car = auth(r).info.getJSONObject("vehicle");
            for (String k : new String[]{"brand", "model", "engine", "vin", "licensePlate"}) {
                if (r.q.containsKey(k)) {
                    car.put(k, r.p(k));
                }
            }
            return null;
        });
        routes.put(V2 + "vehicle/getUserVehicleList", r -> auth(r).vehicles);
        routes.put(V2 + "vehicle/getVehicleBrandList", r -> {
            auth(r);
            JSONArray list = new JSONArray();
            for (Object b : s.seed.getJSONArray("brands")) {
                JSONObject o = (JSONObject) ((JSONObject) b).clone();
                o.remove("models");
                o.put("type", 1);
                list.add(o);
            }
            return list;
        });
        routes.put(V2 + "vehicle/getVehicleModelList", r -> {
            auth(r);
            String brand = r.need("brand");
            for (Object b : s.seed.getJSONArray("brands")) {
                if (((JSONObject) b).getString("brand").equals(brand)) {
                    return ((JSONObject) b).getJSONArray("models");
                }
            }
            throw new Fail(1037, "品牌不存在");
        });
        routes.put(V2 + "vehicle/addVehicle", r -> {
            User u = auth(r);
            String plate = r.need("licensePlate"), province = r.need("provinceCode");
            for (JSONObject v : u.vehicles) {
                if (plate.equals(v.getString("licensePlate")) && province.equals(v.getString("provinceCode"))) {
                    throw new Fail(1033, "该车辆已添加");
                }
            }
            JSONObject v = new JSONObject();
            v.put("motorId", "V" + (s.seq++));
            v.put("licensePlate", plate);
            v.put("provinceCode", province);
            vehicleFields(r, v);
            u.vehicles.add(v);
            r.res.put("message", "添加成功");
            return null;
        });
        routes.put(V2 + "vehicle/updateVehicle", r -> {
            User u = auth(r);
            JSONObject v = find(u.vehicles, "motorId", r.need("motorId"));
            if (v == null) {
                throw new Fail(1036, "车辆不存在");
            }
            for (String k : new String[]{"licensePlate", "provinceCode"}) {
                if (!r.p(k).isEmpty()) {
                    v.put(k, r.p(k));
                }
            }
            vehicleFields(r, v);
            r.res.put("message", "已提交审核");
            return null;
        });
        routes.put(V2 + "address/getAddressList", r -> auth(r).addresses);
        routes.put(V2 + "address/addAddress", r -> {
            User u = auth(r);
            JSONObject a = new JSONObject();
            a.put("id", (long) s.seq++);
            addressFields(r, u, a);
            u.addresses.add(a);
            r.res.put("message", "添加成功");
            return null;
        });
        routes.put(V2 + "address/updateAddress", r -> {
            User u = auth(r);
            addressFields(r, u, address(u, r));
            r.res.put("message", "修改成功");
            return null;
        });
        routes.put(V2 + "address/deleteAddress", r -> {
            User u = auth(r);
            u.addresses.remove(address(u, r));
            r.res.put("message", "删除成功");
            return null;
        });
        routes.put(V2 + "address/setDefaultAddress", r -> {
            User u = auth(r);
            JSONObject a = address(u, r);
            for (JSONObject o : u.addresses) {
                o.put("defaultFlag", o == a ? 1 : 0);
            }
            return null;
        });
        routes.put(V2 + "address/cancleDefaultAddress", r -> {
            User u = auth(r);
            address(u, r).put("defaultFlag", 0);
            return null;
        });
        routes.put(V2 + "invoice/getUserInvoiceList", r -> paged(auth(r).invoices, r));
        routes.put(V2 + "invoice/getInvoiceInfoList", r -> {
            User u = auth(r);
            int max = Math.max(0, r.i("max", u.invoiceTitles.size()));
            return new ArrayList<>(u.invoiceTitles.subList(0, Math.min(max, u.invoiceTitles.size())));
        });
        routes.put(V2 + "invoice/saveInvoiceInfo", r -> {
            User u = auth(r);
            JSONObject t = r.p("id").isEmpty() ? new JSONObject() : find(u.invoiceTitles, "id", r.p("id"));
            if (t == null) {
                throw new Fail(1040, "发票抬头不存在");
            }
            invoiceTitle(r, t);
            if (!t.containsKey("id")) {
                t.put("id", "T" + (s.seq++));
                u.invoiceTitles.add(t);
            }
            r.res.put("message", "保存成功");
            return null;
        });
        routes.put(V2 + "invoice/deleteInvoiceInfo", r -> {
            User u = auth(r);
            if (!u.invoiceTitles.remove(find(u.invoiceTitles, "id", r.need("id")))) {
                throw new Fail(1040, "发票抬头不存在");
            }
            r.res.put("message", "删除成功");
            return null;
        });
        routes.put(V2 + "invoice/applyInvoice", r -> {
            User u = auth(r);
            BigDecimal amount = BigDecimal.ZERO;
            for (String id : r.need("orderIds").split(",")) {
                JSONObject order = find(u.chargeOrders, "sessionId", id);
                if (order == null) {
                    throw new Fail(1021, "订单不存在");
                }
                for (JSONObject inv : u.invoices) {
                    if (inv.getIntValue("status") != 2 && Arrays.asList(inv.getString("orderIds") == null ? new String[0]
                            : inv.getString("orderIds").split(",")).contains(id)) {
                        throw new Fail(1042, "订单" + id + "已开票");
                    }
                }
                amount = amount.add(order.getBigDecimal("totalCost"));
            }
            JSONObject inv = new JSONObject();
            inv.put("invoiceId", s.newId("INV"));
            inv.put("type", r.i("type", 2));
            inv.put("status", 0);
            inv.put("amount", amount);
            inv.put("applyTime", StandInServer.now());
            inv.put("orderIds", r.p("orderIds"));
            inv.put("email", r.need("email"));
            inv.put("title", invoiceTitle(r, new JSONObject()));
            u.invoices.add(0, inv);
            r.res.put("message", "申请已提交");
            return null;
        });
        routes.put(V2 + "invoice/getInvoiceDetail", r -> {
            JSONObject inv = find(auth(r).invoices, "invoiceId", r.need("invoiceId"));
            if (inv == null) {
                throw new Fail(1041, "发票不存在");
            }
            JSONObject o = (JSONObject) inv.clone();
            if (inv.getIntValue("status") == 1) {
                String id = "invoice_" + inv.getString("invoiceId") + ".pdf";
                s.files.put(id, pdf("Invoice " + inv.getString("invoiceId") + " amount " + inv.getBigDecimal("amount").setScale(2)));
                s.fileTypes.put(id, "application/pdf");
                o.put("pdfUrl", r.base + "/files/" + id);
            }
            return o;
        });
        routes.put(WP + "app/getInformations", r -> {
            auth(r);
            JSONArray list = new JSONArray();
            for (Object o : s.seed.getJSONArray("news")) {
                JSONObject n = (JSONObject) o;
                JSONObject item = new JSONObject();
                item.put("id", n.getString("id"));
                item.put("title", n.getString("title"));
                item.put("thumbnail", n.getString("thumbnail"));
                item.put("url", r.base + "/news/" + n.getString("id"));
                item.put("t", s.startSec - n.getIntValue("daysAgo") * 86400L);
                list.add(item);
            }
            return list;
        });
        routes.put(WP + "app/suggestion", r -> feedback(auth(r), r, ""));
        routes.put(V2 + "advise/saveUserAdvise", r -> {
            User u = auth(r);
            String ids = r.p("imgIds");
            for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                if (!s.files.containsKey(id.trim())) {
                    throw new Fail(1014, "图片不存在");
                }
            }
            return feedback(u, r, ids);
        });
        routes.put("/api/web-fdfs/fdfs/upload", r -> {
            if (r.files.isEmpty()) {
                throw new Fail(1000, "请选择上传文件");
            }
            JSONObject data = null;
            for (Object[] f : r.files) {
                String id = String.valueOf(s.seq++);
                s.files.put(id, (byte[]) f[2]);
                s.fileTypes.put(id, (String) f[1]);
                if (data == null) {
                    data = new JSONObject();
                    data.put("fileId", Long.parseLong(id));
                    data.put("fileUrl", r.base + "/files/" + id);
                }
            }
            r.res.put("message", "上传成功");
            return data;
        });
    }

    void vehicleFields(Req r, JSONObject v) throws Fail {
        int modelId = r.i("modelId", v.getIntValue("modelId"));
        String model = s.modelName(modelId);
        if (model == null) {
            throw new Fail(1035, "车型不存在");
        }
        int need = r.i("needVerified", 0);
        if (need == 1 && r.p("vin").isEmpty()) {
            throw new Fail(1034, "请填写车架号");
        }
        v.put("modelId", modelId);
        v.put("modelName", model);
        v.put("needVerified", need);
        v.put("status", need == 1 ? 0 : r.i("status", 0));
        v.put("auditMind", "");
        v.put("usages", r.i("usages", 0));
        for (String k : new String[]{"vin", "imgUrl", "enterpriseId"}) {
            v.put(k, r.p(k));
        }
        v.put("vehicleVerifiedId", need == 1 && r.p("vehicleVerifiedId").isEmpty() ? "VV" + (s.seq++) : r.p("vehicleVerifiedId"));
    }

    JSONObject invoiceTitle(Req r, JSONObject t) throws Fail {
        t.put("name", r.need("name"));
        t.put("type", r.i("type", 2));
        if (t.getIntValue("type") == 1) {
            r.need("taxNumber");
        }
        for (String k : new String[]{"taxNumber", "companyAddress", "companyPhone", "companyFax", "companyBank",
                "companyBankNumber", "bankNumber"}) {
            t.put(k, r.p(k));
        }
        return t;
    }

    /** A one-page PDF showing a line of text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 16 Tf 30 100 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 360 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            b.append(String.format("%010d 00000 n \n", offset));
        }
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    JSONObject address(User u, Req r) throws Fail {
        long id = r.l("id", -1);
        for (JSONObject a : u.addresses) {
            if (a.getLongValue("id") == id) {
                return a;
            }
        }
        throw new Fail(1038, "地址不存在");
    }

    void addressFields(Req r, User u, JSONObject a) throws Fail {
        for (String k : new String[]{"consignee", "phone", "addressInfo"}) {
            a.put(k, r.need(k));
        }
        for (String k : new String[]{"addressMore", "label", "longitude", "latitude"}) {
            a.put(k, r.p(k));
        }
        int flag = r.i("defaultFlag", 0);
        if (flag == 1) {
            for (JSONObject o : u.addresses) {
                o.put("defaultFlag", 0);
            }
        }
        a.put("defaultFlag", flag);
    }

    Object feedback(User u, Req r, String imgIds) throws Fail {
        JSONObject f = new JSONObject();
        f.put("userId", u.userId);
        f.put("content", r.need("content"));
        f.put("phone", r.p("phone"));
        f.put("source", r.p("source"));
        f.put("imgIds", imgIds);
        f.put("createTime", StandInServer.now());
        s.feedback.add(f);
        r.res.put("message", "感谢您的反馈");
        return null;
    }
}
