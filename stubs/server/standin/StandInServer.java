// Stand-in for the charging operator's backend: HTTP API on P, charging socket on P+1, session websocket on P+2.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StandInServer {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static class User {
        String userId, phone, password, signDay = "";
        JSONObject info = new JSONObject();
        long balance, transit, paid, refunded;
        int points;
        List<JSONObject> vehicles = new ArrayList<>(), addresses = new ArrayList<>(), coupons = new ArrayList<>(),
                deposits = new ArrayList<>(), journal = new ArrayList<>(), refunds = new ArrayList<>(),
                invoices = new ArrayList<>(), invoiceTitles = new ArrayList<>(), parkingOrders = new ArrayList<>(),
                parkRefunds = new ArrayList<>(), chargeOrders = new ArrayList<>();
        Set<String> stations = new HashSet<>(), guns = new HashSet<>();
        List<Long> signIns = new ArrayList<>();
    }

    static class Station {
        JSONObject seed;
        String id;
        List<Charger> chargers = new ArrayList<>();
    }

    static class Charger {
        String id, name;
        boolean online;
        Station station;
        List<Gun> guns = new ArrayList<>();
    }

    static class Gun {
        Charger charger;
        int no, type, power, state;
        boolean lock, linked, lockDown;
        String lockUser, bookUser, bookId;
        long bookUntil;
        int bookSoc = -1;
        long meter;
        Session session;

        String code() {
            return charger.id + String.format("%02d", no);
        }
    }

    static class Session {
        String id;
        User user;
        Gun gun;
        ChargeSocket.Conn conn;
        long startMs;
        int endType, endCondition, startSoc, rateType;
        long elecRate, serviceRate;
        double limitKwh, energy;
        int stopReason;
        boolean finished;
        long endSec;
        JSONObject order;
    }

    final int port;
    final JSONObject seed;
    final long startSec = System.currentTimeMillis() / 1000;
    final Random random = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Long> tokenUntil = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Charger> chargers = new LinkedHashMap<>();
    final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    final Map<String, Integer> couponTaken = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<Session> sessions = new ArrayList<>();
    final Map<String, Map<String, String>> lastParams = new HashMap<>();
    final List<JSONObject> socketLog = new ArrayList<>();
    int seq = 1;

    Http http;
    ChargeSocket socket;
    Feed feed;

    StandInServer(int port, JSONObject seed) {
        this.port = port;
        this.seed = seed;
        load();
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port, readSeed());
        try {
            s.http = new Http(s);
            s.socket = new ChargeSocket(s);
            s.feed = new Feed(s);
        } catch (IOException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    public void stop() {
        if (http != null) {
            http.stop();
        }
        if (socket != null) {
            socket.stop();
        }
        if (feed != null) {
            feed.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("stand-in: http " + port + ", socket " + (port + 1) + ", websocket " + (port + 2));
        Thread.currentThread().join();
    }

    /** The SMS code last sent to a phone (or e-mail), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Pays a recharge order as its payment channel would; false if there is no such unpaid order. */
    public synchronized boolean markPaid(String depositId) {
        for (User u : users.values()) {
            for (JSONObject d : u.deposits) {
                if (d.getString("depositId").equals(depositId) && d.getIntValue("status") == 0) {
                    completeDeposit(u, d);
                    return true;
                }
            }
        }
        return false;
    }

    /** Parameters of the last request to a path (query and form merged), or null. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** A car plugged into a gun, as the charger reports it: the gun is linked and the user's app gets 47 with the car. */
    public boolean plugIn(String chargerId, int gunNo, String phone) {
        ChargeSocket.Conn c = null;
        ChargeSocket.Frame f;
        synchronized (this) {
            User u = byPhone(phone);
            Gun g = gun(chargerId, gunNo);
            for (ChargeSocket.Conn conn : socket.conns) {
                if (u != null && u.userId.equals(conn.userId)) {
                    c = conn;
                }
            }
            if (g == null || c == null) {
                return false;
            }
            g.linked = true;
            JSONObject car = u.info.getJSONObject("vehicle");
            f = socket.msg(47).s(2, chargerId).i(3, gunNo).s(4, car.getString("vin")).s(5, "").s(6, "")
                    .s(7, car.getString("licensePlate"));
        }
        c.write(f.bytes());
        return true;
    }

    /** Every frame received on the charging socket: {"type":n,"fields":{tag:value}}. */
    public synchronized List<JSONObject> socketMessages() {
        return new ArrayList<>(socketLog);
    }

    /** Publishes an app release (id = version code) that getLastVersion answers from now on; returns the one it replaces. */
    public synchronized JSONObject publishVersion(int id, String version) {
        JSONObject v = seed.getJSONObject("version"), old = (JSONObject) v.clone();
        v.put("id", id);
        v.put("version", version);
        return old;
    }

    /** A copy of one user's state (profile, balance and transit in fen, points, tokens and every list), or null. */
    public synchronized JSONObject userState(String phone) {
        User u = byPhone(phone);
        if (u == null) {
            return null;
        }
        JSONObject o = (JSONObject) u.info.clone();
        o.put("userId", u.userId);
        o.put("balance", u.balance);
        o.put("transit", u.transit);
        o.put("points", u.points);
        o.put("signDay", u.signDay);
        List<String> own = new ArrayList<>();
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(u.userId)) {
                own.add(e.getKey());
            }
        }
        o.put("tokens", own);
        o.put("collectedStations", new ArrayList<>(u.stations));
        o.put("collectedGuns", new ArrayList<>(u.guns));
        String[] names = {"vehicles", "addresses", "coupons", "deposits", "journal", "refunds", "invoices",
                "invoiceTitles", "parkingOrders", "parkRefunds", "chargeOrders"};
        List<?>[] lists = {u.vehicles, u.addresses, u.coupons, u.deposits, u.journal, u.refunds, u.invoices,
                u.invoiceTitles, u.parkingOrders, u.parkRefunds, u.chargeOrders};
        for (int i = 0; i < names.length; i++) {
            o.put(names[i], JSON.parse(JSON.toJSONString(lists[i])));
        }
        return o;
    }

    static JSONObject readSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            String path = System.getProperty("standin.seed", "stubs/server/standin/seed.json");
            in = new FileInputStream(new File(path));
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private void load() {
        for (Object o : seed.getJSONArray("stations")) {
            JSONObject js = (JSONObject) o;
            Station st = new Station();
            st.seed = js;
            st.id = js.getString("stationId");
            for (Object c : js.getJSONArray("chargers")) {
                JSONObject jc = (JSONObject) c;
                Charger ch = new Charger();
                ch.id = jc.getString("chargerId");
                ch.name = jc.getString("name");
                ch.online = jc.getBooleanValue("online");
                ch.station = st;
                for (Object g : jc.getJSONArray("guns")) {
                    JSONObject jg = (JSONObject) g;
                    Gun gun = new Gun();
                    gun.charger = ch;
                    gun.no = jg.getIntValue("gunId");
                    gun.type = jg.getIntValue("type");
                    gun.power = jg.getIntValue("power");
                    gun.lock = jg.getBooleanValue("lock");
                    gun.linked = jg.getBooleanValue("linked");
                    gun.state = jg.getBooleanValue("fault") ? 8 : 0;
                    ch.guns.add(gun);
                }
                st.chargers.add(ch);
                chargers.put(ch.id, ch);
            }
            stations.put(st.id, st);
        }
        for (Object o : seed.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            int days = c.getIntValue("validDays");
            c.put("couponBeginTime", days < 0 ? startSec + days * 86400L - 86400L : startSec - 86400L);
            c.put("couponEndTime", startSec + days * 86400L);
            c.remove("validDays");
            coupons.put(c.getString("couponId"), c);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = newUser(j.getString("userId"), j.getString("phone"), j.getString("password"));
            for (String k : new String[]{"nickName", "name", "email"}) {
                u.info.put(k, j.getString(k));
            }
            u.info.put("gender", j.getIntValue("gender"));
            u.info.put("birthday", j.getLongValue("birthday"));
            if (j.containsKey("vehicle")) {
                u.info.put("vehicle", j.getJSONObject("vehicle"));
            }
            u.balance = j.getLongValue("balance");
            u.paid = u.balance;
            u.points = j.getIntValue("remainPoints");
            for (Object v : j.getJSONArray("vehicles")) {
                JSONObject car = (JSONObject) v;
                car.put("motorId", "V" + (seq++));
                car.put("modelName", modelName(car.getIntValue("modelId")));
                car.put("vehicleVerifiedId", "");
                car.put("enterpriseId", "");
                car.put("imgUrl", "");
                car.putIfAbsent("auditMind", "");
                u.vehicles.add(car);
            }
            for (Object a : j.getJSONArray("addresses")) {
                JSONObject ad = (JSONObject) a;
                ad.put("id", (long) seq++);
                ad.put("longitude", "0.0");
                ad.put("latitude", "0.0");
                u.addresses.add(ad);
            }
            for (Object c : j.getJSONArray("coupons")) {
                takeCoupon(u, coupons.get((String) c));
            }
            for (Object t : j.getJSONArray("invoiceTitles")) {
                JSONObject title = (JSONObject) t;
                title.put("id", "T" + (seq++));
                u.invoiceTitles.add(title);
            }
            for (Object t : j.getJSONArray("journal") != null ? j.getJSONArray("journal") : new JSONArray()) {
                JSONObject e = (JSONObject) t;
                journal(u, e.getIntValue("type"), e.getString("bussinessId"), e.getLongValue("fen"));
            }
            for (Object t : j.getJSONArray("invoices")) {
                JSONObject inv = (JSONObject) t;
                inv.put("applyTime", startSec - inv.getIntValue("daysAgo") * 86400L);
                inv.remove("daysAgo");
                if (inv.getIntValue("status") == 1) {
                    inv.put("finishTime", inv.getLongValue("applyTime") + 86400);
                }
                u.invoices.add(0, inv);
            }
            String[] kept = {"parkingOrders", "parkRefunds"};
            List<List<JSONObject>> lists = Arrays.asList(u.parkingOrders, u.parkRefunds);
            for (int i = 0; i < kept.length; i++) {
                if (j.containsKey(kept[i])) {
                    lists.get(i).addAll(j.getJSONArray(kept[i]).toJavaList(JSONObject.class));
                }
            }
            for (Object c : j.containsKey("chargeOrders") ? j.getJSONArray("chargeOrders") : new JSONArray()) {
                JSONObject order = (JSONObject) c;
                if (order.containsKey("daysAgo")) {
                    order.put("beginTime", startSec - order.getIntValue("daysAgo") * 86400L);
                    order.put("endTime", order.getLongValue("beginTime") + 3600);
                    order.remove("daysAgo");
                    u.chargeOrders.add(0, order);
                } else {
                    u.chargeOrders.add(order);
                }
            }
        }
    }

    User newUser(String userId, String phone, String password) {
        User u = new User();
        u.userId = userId;
        u.phone = phone;
        u.password = password;
        u.info.put("phone", phone);
        u.info.put("phoneVerificated", 1);
        u.info.put("emailVerificated", 0);
        u.info.put("nickName", "");
        u.info.put("name", "");
        u.info.put("email", "");
        u.info.put("gender", 0);
        u.info.put("birthday", 0L);
        u.info.put("portrait", "");
        u.info.put("label", "");
        u.info.put("address", "");
        u.info.put("append", "");
        JSONObject car = new JSONObject();
        for (String k : new String[]{"brand", "model", "engine", "vin", "licensePlate"}) {
            car.put(k, "");
        }
        u.info.put("vehicle", car);
        users.put(userId, u);
        return u;
    }

    JSONObject takeCoupon(User u, JSONObject c) {
        JSONObject r = new JSONObject();
        r.put("recordId", "CR" + (seq++));
        r.put("couponId", c.getString("couponId"));
        r.put("receiveTime", now());
        r.put("used", false);
        u.coupons.add(r);
        couponTaken.merge(c.getString("couponId"), 1, Integer::sum);
        return r;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null || tokenUntil.get(token) < now()) {
            return null;
        }
        return users.get(id);
    }

    String login(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.userId);
        tokenUntil.put(token, now() + seed.getLongValue("tokenSeconds"));
        return token;
    }

    Gun gun(String chargerId, int no) {
        Charger c = chargerId == null ? null : chargers.get(chargerId);
        if (c != null) {
            for (Gun g : c.guns) {
                if (g.no == no) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Frees a gun whose booking has run out. */
    void expireBooking(Gun g) {
        if (g.bookUser != null && g.bookUntil < now()) {
            g.bookUser = null;
            g.bookId = null;
            if (g.state == 2) {
                g.state = 0;
            }
        }
    }

    JSONObject ratePark(String id) {
        for (Object o : seed.getJSONArray("rateParks")) {
            if (((JSONObject) o).getString("rateParkId").equals(id)) {
                JSONObject rule = (JSONObject) ((JSONObject) o).clone();
                rule.put("operatorId", seed.getJSONObject("operator").getString("operatorId"));
                rule.put("status", 1);
                return rule;
            }
        }
        return null;
    }

    String modelName(int modelId) {
        for (Object b : seed.getJSONArray("brands")) {
            for (Object m : ((JSONObject) b).getJSONArray("models")) {
                if (((JSONObject) m).getIntValue("modelId") == modelId) {
                    return ((JSONObject) m).getString("modelName");
                }
            }
        }
        return null;
    }

    /** The tariff period covering a second of the day. */
    JSONObject rateAt(Station s, int second) {
        JSONArray rates = seed.getJSONObject("rates").getJSONArray(s.seed.getString("rateId"));
        for (Object o : rates) {
            JSONObject r = (JSONObject) o;
            if (second >= r.getIntValue("iBeginTime") && second < r.getIntValue("iEndTime")) {
                return r;
            }
        }
        return rates.getJSONObject(0);
    }

    static int secondOfDay() {
        return LocalTime.now(ZONE).toSecondOfDay();
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static BigDecimal yuan(long fen) {
        return BigDecimal.valueOf(fen, 2);
    }

    String newId(String prefix) {
        return prefix + now() + String.format("%04d", seq++ % 10000);
    }

    void journal(User u, int type, String businessId, long fen) {
        JSONObject j = new JSONObject();
        j.put("type", type);
        j.put("bussinessId", businessId);
        j.put("amount", yuan(fen));
        j.put("balance", yuan(u.balance));
        j.put("reportTime", now());
        u.journal.add(0, j);
    }

    void completeDeposit(User u, JSONObject d) {
        d.put("status", 1);
        d.put("reportTime", now());
        long bill = d.getLongValue("billFen");
        u.balance += bill;
        u.paid += d.getLongValue("payFen");
        u.points -= d.getIntValue("pointsNum");
        String record = d.getString("couponRecordId");
        for (JSONObject c : u.coupons) {
            if (c.getString("recordId").equals(record)) {
                c.put("used", true);
                c.put("useTime", now());
            }
        }
        journal(u, 2, d.getString("depositId"), bill);
        u.journal.get(0).put("payAmount", yuan(d.getLongValue("payFen")));
        u.journal.get(0).put("couponAmount", yuan(d.getLongValue("couponFen")));
        u.journal.get(0).put("pointsAmount", yuan(d.getLongValue("pointsFen")));
    }

    /** Sessions of a user for the websocket feed: running ones, and those ended in the last five minutes. */
    JSONObject feedOf(String userId) {
        JSONArray list = new JSONArray();
        for (Session s : sessions) {
            if (s.user.userId.equals(userId) && (!s.finished || now() - s.endSec < 300)) {
                JSONObject o = new JSONObject();
                o.put("chargerId", s.gun.charger.id);
                o.put("sessionId", s.id);
                o.put("gunId", s.gun.no);
                o.put("status", s.finished ? 7 : 2);
                o.put("soc", soc(s));
                o.put("power", Math.round(s.energy * 100));
                o.put("cost", Math.round(costFen(s, s.elecRate) + costFen(s, s.serviceRate)));
                list.add(o);
            }
        }
        JSONObject o = new JSONObject();
        o.put("dataList", list);
        return o;
    }

    int soc(Session s) {
        return (int) Math.min(100, s.startSoc + s.energy * 100 / seed.getDoubleValue("batteryKwh"));
    }

    static double costFen(Session s, long rate) {
        return s.energy * rate / 10000.0;
    }
}
