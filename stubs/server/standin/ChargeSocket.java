// Stand-in for the operator's charging socket: the app's framing, and the charger side of every command.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.StandInServer.Charger;
import standin.StandInServer.Gun;
import standin.StandInServer.Session;
import standin.StandInServer.Station;
import standin.StandInServer.User;

class ChargeSocket {

    /** One frame: type byte with the high bit set, zigzag varint body length, then tagged fields. */
    static class Frame {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final int type;

        Frame(int type) {
            this.type = type;
        }

        Frame i(int tag, long value) {
            body.write(tag & 0x7F);
            varint(body, zig(value));
            return this;
        }

        Frame s(int tag, String value) {
            byte[] b = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
            body.write(tag | 0x80);
            varint(body, zig(b.length));
            body.write(b, 0, b.length);
            return this;
        }

        byte[] bytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(type | 0x80);
            varint(out, zig(body.size()));
            byte[] b = body.toByteArray();
            out.write(b, 0, b.length);
            return out.toByteArray();
        }
    }

    static long zig(long v) {
        return (v << 1) ^ (v >> 63);
    }

    static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    static long readVarint(InputStream in) throws IOException {
        long v = 0;
        int shift = 0;
        int b;
        do {
            b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            v |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return (v >>> 1) ^ -(v & 1);
    }

    /** Body fields by tag: Long for int fields, String for string fields. */
    static Map<Integer, Object> fields(byte[] body) throws IOException {
        Map<Integer, Object> f = new LinkedHashMap<>();
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        int tag;
        while ((tag = in.read()) >= 0) {
            if ((tag & 0x80) == 0) {
                f.put(tag, readVarint(in));
            } else {
                byte[] b = new byte[(int) readVarint(in)];
                if (in.read(b, 0, b.length) < b.length) {
                    throw new EOFException();
                }
                f.put(tag & 0x7F, new String(b, StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    class Conn extends Thread {
        final Socket socket;
        final OutputStream out;
        String userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            setDaemon(true);
        }

        @Override
        public void run() {
            try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
                int t;
                while ((t = in.read()) >= 0) {
                    if ((t & 0x80) == 0) {
                        continue;
                    }
                    byte[] body = new byte[(int) Math.max(0, readVarint(in))];
                    for (int n = 0; n < body.length; ) {
                        int r = in.read(body, n, body.length - n);
                        if (r < 0) {
                            throw new EOFException();
                        }
                        n += r;
                    }
                    Map<Integer, Object> f = fields(body);
                    List<Object[]> q = new ArrayList<>();
                    synchronized (s) {
                        JSONObject log = new JSONObject(true);
                        log.put("type", t & 0x7F);
                        JSONObject fs = new JSONObject(true);
                        for (Map.Entry<Integer, Object> e : f.entrySet()) {
                            fs.put(String.valueOf(e.getKey()), e.getValue());
                        }
                        log.put("fields", fs);
                        s.socketLog.add(log);
                        handle(this, t & 0x7F, f, q);
                    }
                    flush(q);
                }
            } catch (IOException e) {
                // connection gone
            } finally {
                conns.remove(this);
                close();
            }
        }

        synchronized void write(byte[] frame) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    final StandInServer s;
    final ServerSocket server;
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
    volatile boolean running = true;

    ChargeSocket(StandInServer s) throws IOException {
        this.s = s;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(s.port + 1));
        Thread accept = new Thread(() -> {
            while (running) {
                try {
                    Conn c = new Conn(server.accept());
                    conns.add(c);
                    c.start();
                } catch (IOException e) {
                    if (!running) {
                        return;
                    }
                }
            }
        }, "standin-socket");
        accept.setDaemon(true);
        accept.start();
        // Seed users get past charges and a closed parking order made up here at startup from the
        // seed, billed against their balance the way live ones are, rather than loaded from stored
        // records.
        for (Object o : s.seed.getJSONArray("users")) {
            history(s.users.get(((JSONObject) o).getString("userId")), (JSONObject) o);
        }
        // A one-second timer advances every open session, so charging progresses and ends on its
        // own without any charger reporting in.
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    /** A seed user's past charges ([charger, gun, hours ago, kWh]) and a parking just ended with two charges in it. */
    void history(User u, JSONObject j) {
        if (!j.containsKey("pastCharges")) {
            return;
        }
        for (Object o : j.getJSONArray("pastCharges")) {
            JSONArray a = (JSONArray) o;
            past(u, s.gun(a.getString(0), a.getIntValue(1)), StandInServer.now() - a.getLongValue(2) * 3600, a.getDoubleValue(3));
        }
        JSONArray p = j.getJSONArray("pastParking");
        Gun g = s.gun(p.getString(0), p.getIntValue(1));
        long begin = StandInServer.now() - p.getLongValue(2) * 60;
        Session first = past(u, g, begin + 120, p.getDoubleValue(3)), second = past(u, g, begin + p.getLongValue(2) * 30, p.getDoubleValue(4));
        openParking(u, g, 9);
        u.parkingOrders.get(0).put("beginTime", begin);
        u.parkingOrders.get(0).put("sessionIds", first.id + "," + second.id);
        g.lockDown = true;
        g.lockUser = u.userId;
        closeParking(u, g, Math.round((first.energy + second.energy) / g.power * 3600));
    }

    /** A charge that began at a past second, stopped by the user, billed as finish() bills it. */
    Session past(User u, Gun g, long begin, double kwh) {
        Session se = new Session();
        se.id = s.newId("S");
        se.user = u;
        se.gun = g;
        se.startMs = begin * 1000;
        se.energy = kwh;
        se.startSoc = s.seed.getIntValue("startSoc");
        se.endCondition = 100;
        JSONObject rate = s.rateAt(g.charger.station, Instant.ofEpochSecond(begin).atZone(StandInServer.ZONE).toLocalTime().toSecondOfDay());
        se.elecRate = rate.getLongValue("elecRate");
        se.serviceRate = rate.getLongValue("serviceRate");
        se.rateType = rate.getIntValue("rateType");
        finish(se, 4, new ArrayList<>());
        return se;
    }

    void stop() {
        running = false;
        ticker.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    /** Header of a server message: tag 0 = 1 asks the app for an ack of our sequence in tag 1. */
    Frame msg(int type) {
        return new Frame(type).i(0, 1).i(1, s.seq++);
    }

    static Object[] out(Conn c, Frame f, int pauseMs) {
        return new Object[]{c, f.bytes(), pauseMs};
    }

    /** One frame per write; a pause after frames the app reads with a trailing drain. */
    static void flush(List<Object[]> q) {
        for (Object[] o : q) {
            if (o[0] == null) {
                continue;
            }
            ((Conn) o[0]).write((byte[]) o[1]);
            if ((Integer) o[2] > 0) {
                try {
                    Thread.sleep((Integer) o[2]);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    static long num(Map<Integer, Object> f, int tag) {
        Object v = f.get(tag);
        return v instanceof Long ? (Long) v : 0;
    }

    static String str(Map<Integer, Object> f, int tag) {
        Object v = f.get(tag);
        return v instanceof String ? (String) v : "";
    }

    Conn connOf(Session se) {
        if (se.conn != null && conns.contains(se.conn)) {
            return se.conn;
        }
        Conn found = null;
        for (Conn c : conns) {
            if (se.user.userId.equals(c.userId)) {
                found = c;
            }
        }
        return found;
    }

    void push(User u) {
        if (s.feed != null) {
            s.feed.push(u.userId);
        }
    }

    void handle(Conn c, int type, Map<Integer, Object> f, List<Object[]> q) {
        switch (type) {
            case 0:
                q.add(out(c, new Frame(0).i(0, num(f, 0)), 0));
                break;
            case 96: {
                String token = str(f, 2);
                User u = s.byToken(token);
                int reason = num(f, 3) != 512 ? 1 : u == null ? 3 : 0;
                c.userId = reason == 0 ? u.userId : null;
                q.add(out(c, msg(97).s(2, token).i(3, reason == 0 ? 0 : 1).i(4, reason), 0));
                break;
            }
            case 101: {
                Gun g = s.gun(str(f, 3), (int) num(f, 4));
                if (g == null || !g.charger.online) {
                    q.add(out(c, msg(20).s(2, str(f, 3)).i(3, 1).i(4, g == null ? 2 : 1).i(5, StandInServer.now()), 0));
                } else {
                    s.expireBooking(g);
                    q.add(out(c, gunState(g), 0));
                }
                break;
            }
            case 104:
                lock(c, f, q);
                break;
            case 106:
                startCharge(c, f, q);
                break;
            case 107: {
                User u = s.byToken(str(f, 2));
                Gun g = s.gun(str(f, 3), (int) num(f, 4));
                Session se = g == null ? null : g.session;
                if (u == null || se == null || se.user != u) {
                    q.add(out(c, msg(45).s(2, str(f, 3)).i(3, num(f, 4)).i(4, num(f, 0)).i(5, 1)
                            .s(6, "没有进行中的充电").i(7, StandInServer.now()), 0));
                } else {
                    progress(se);
                    finish(se, 4, q);
                }
                break;
            }
            case 109:
                book(c, f, q);
                break;
            case 111: {
                int result = 1;
                for (Charger ch : s.chargers.values()) {
                    for (Gun g : ch.guns) {
                        if (str(f, 2).equals(g.bookId) && g.bookUser != null && g.bookUser.equals(c.userId)) {
                            g.bookUser = null;
                            g.bookId = null;
                            g.state = g.state == 2 ? 0 : g.state;
                            result = 0;
                        }
                    }
                }
                q.add(out(c, new Frame(1).i(0, num(f, 0)).i(1, result), 0));
                break;
            }
            default:
                break;
        }
    }

    Frame gunState(Gun g) {
        boolean charging = g.state == 3;
        return msg(40).s(2, g.charger.id).i(3, g.no).i(4, g.type).i(5, 0).i(6, g.power).i(7, charging ? 1 : 0)
                .i(8, g.state).i(9, !g.lock ? 0 : g.lockDown ? 2 : 1).i(10, 0).i(11, 0).i(12, charging ? 1 : 0).i(13, 0)
                .i(14, g.linked ? 0 : 1).i(15, g.bookUser != null ? g.bookUntil : 0).i(16, 0).i(17, g.linked ? 1 : 0)
                .i(18, g.bookUser != null ? 1 : 0);
    }

    void lock(Conn c, Map<Integer, Object> f, List<Object[]> q) {
        String sysId = str(f, 2);
        User u = s.byToken(str(f, 6));
        Gun g = s.gun(sysId, (int) num(f, 3));
        int before = g == null || !g.lock ? 0 : g.lockDown ? 2 : 1;
        int status;
        if (u == null || g == null || !g.lock) {
            status = 0;
        } else {
            s.expireBooking(g);
            boolean other = (g.lockDown && !u.userId.equals(g.lockUser)) || (g.bookUser != null && !u.userId.equals(g.bookUser));
            if (other) {
                status = 3;
            } else if (num(f, 5) == 1) {
                if (!g.lockDown) {
                    g.lockDown = true;
                    g.lockUser = u.userId;
                    openParking(u, g, num(f, 4));
                }
                status = 2;
            } else {
                if (g.lockDown) {
                    closeParking(u, g, 0);
                }
                status = 1;
            }
        }
        q.add(out(c, msg(102).s(2, sysId).i(3, num(f, 3)).i(4, num(f, 4)).i(5, 0).i(6, status).i(7, before), 0));
    }

    void openParking(User u, Gun g, long lockId) {
        Station st = g.charger.station;
        JSONObject rule = s.ratePark(st.seed.getString("rateParkId"));
        JSONObject o = new JSONObject(true);
        o.put("parkingOrderId", s.newId("PK"));
        o.put("stationName", st.seed.getString("name"));
        o.put("operatorId", s.seed.getJSONObject("operator").getString("operatorId"));
        o.put("userId", u.userId);
        o.put("chargerId", g.charger.id);
        o.put("gunId", g.no);
        o.put("lockIds", String.valueOf(lockId));
        o.put("sessionIds", "");
        o.put("rateParkId", rule == null ? "" : rule.getString("rateParkId"));
        o.put("rateParkVersion", rule == null ? 0 : rule.getIntValue("version"));
        o.put("beginTime", StandInServer.now());
        for (String k : new String[]{"endTime", "feeBeginTime", "feeEndTime", "feeTime", "parkingTime", "reduceTime"}) {
            o.put(k, 0);
        }
        for (String k : new String[]{"parkingTotalAmount", "reduceAmount", "parkingPayAmount"}) {
            o.put(k, StandInServer.yuan(0));
        }
        o.put("items", new ArrayList<>());
        o.put("status", 0);
        u.parkingOrders.add(0, o);
    }

    /** Raises the lock and bills the occupation beyond the free time (and the charging time, where the rule says so). */
    void closeParking(User u, Gun g, long chargeSeconds) {
        g.lockDown = false;
        g.lockUser = null;
        JSONObject o = null;
        for (JSONObject p : u.parkingOrders) {
            if (p.getIntValue("status") == 0 && p.getString("chargerId").equals(g.charger.id) && p.getIntValue("gunId") == g.no) {
                o = p;
            }
        }
        if (o == null) {
            return;
        }
        JSONObject rule = s.ratePark(o.getString("rateParkId"));
        long begin = o.getLongValue("beginTime"), end = StandInServer.now(), parking = end - begin;
        long free = 0, rate = 0;
        if (rule != null) {
            free = rule.getLongValue("freeDuration") * 60;
            if (rule.getIntValue("outReduce") == 1) {
                free += Math.min(chargeSeconds, Math.round(rule.getDoubleValue("outReduceDuration") * 3600));
            }
            rate = rule.getJSONArray("items").getJSONObject(0).getLongValue("parkRate");
        }
        long reduce = Math.min(parking, free), feeTime = parking - reduce;
        long total = (long) Math.ceil(parking * rate / 3600.0), fee = (long) Math.ceil(feeTime * rate / 3600.0);
        JSONObject item = new JSONObject(true);
        item.put("parkingItemId", o.getString("parkingOrderId") + "01");
        item.put("parkingOrderId", o.getString("parkingOrderId"));
        item.put("parkingFee", fee);
        item.put("parkingRate", rate);
        item.put("itemTime", parking);
        item.put("beginTime", begin);
        item.put("endTime", end);
        item.put("reduceFee", total - fee);
        item.put("reduceTime", reduce);
        o.put("items", new ArrayList<>(Collections.singletonList(item)));
        o.put("endTime", end);
        o.put("parkingTime", parking);
        o.put("reduceTime", reduce);
        o.put("feeTime", feeTime);
        o.put("feeBeginTime", feeTime > 0 ? begin + reduce : 0);
        o.put("feeEndTime", feeTime > 0 ? end : 0);
        o.put("parkingTotalAmount", StandInServer.yuan(total));
        o.put("reduceAmount", StandInServer.yuan(total - fee));
        o.put("parkingPayAmount", StandInServer.yuan(fee));
        o.put("status", 1);
        if (fee > 0) {
            u.balance -= fee;
            s.journal(u, 6, o.getString("parkingOrderId"), fee);
        }
    }

    void startCharge(Conn c, Map<Integer, Object> f, List<Object[]> q) {
        String sysId = str(f, 3);
        int gunNo = (int) num(f, 4), endType = (int) num(f, 6), endCondition = (int) num(f, 7);
        User u = s.byToken(str(f, 2));
        Gun g = s.gun(sysId, gunNo);
        if (g != null) {
            s.expireBooking(g);
        }
        String fail = u == null ? "登录已过期，请重新登录"
                : g == null ? "充电终端不存在"
                : !g.charger.online ? "充电机离线"
                : g.state == 8 ? "充电枪故障"
                : g.state == 3 ? "充电枪正在使用"
                : g.bookUser != null && !g.bookUser.equals(u.userId) ? "充电枪已被他人预约"
                : g.lockDown && !u.userId.equals(g.lockUser) ? "车位已被他人占用"
                : !g.linked ? "车辆未连接，请插好充电枪"
                : u.balance <= 0 ? "余额不足，请先充值"
                : endType < 0 || endType > 4 || (endType > 0 && endCondition <= 0) ? "充电参数错误" : null;
        q.add(out(c, msg(45).s(2, sysId).i(3, gunNo).i(4, num(f, 0)).i(5, fail == null ? 0 : 1).s(6, fail).i(7, 0), 0));
        if (fail != null) {
            return;
        }
        Session se = new Session();
        se.id = s.newId("S");
        se.user = u;
        se.gun = g;
        se.conn = c;
        se.startMs = System.currentTimeMillis();
        se.endType = endType;
        se.endCondition = endCondition;
        se.startSoc = g.bookUser != null && g.bookSoc >= 0 ? g.bookSoc : s.seed.getIntValue("startSoc");
        JSONObject rate = s.rateAt(g.charger.station, StandInServer.secondOfDay());
        se.elecRate = rate.getLongValue("elecRate");
        se.serviceRate = rate.getLongValue("serviceRate");
        se.rateType = rate.getIntValue("rateType");
        double cap = s.seed.getDoubleValue("batteryKwh"), price = (se.elecRate + se.serviceRate) / 10000.0;
        double full = (100 - se.startSoc) / 100.0 * cap;
        double[] limits = {full, endCondition / 100.0, endCondition / price, g.power * endCondition / 60.0,
                Math.max(0, endCondition - se.startSoc) / 100.0 * cap};
        se.limitKwh = Math.min(limits[endType], full);
        se.stopReason = endType == 0 || se.limitKwh == full ? 2 : 1;
        if (u.balance / price < se.limitKwh) {
            se.limitKwh = u.balance / price;
            se.stopReason = 3;
        }
        g.bookUser = null;
        g.bookId = null;
        g.state = 3;
        g.session = se;
        s.sessions.add(se);
        q.add(out(c, msg(51).s(2, sysId).i(3, gunNo).s(4, se.id).s(5, u.userId).s(6, null /* no card */).i(7, se.startMs / 1000).i(8, 0)
                .i(9, g.meter).i(10, se.startSoc).i(11, 1).i(12, endType).i(13, endCondition).i(14, 0).i(15, u.balance)
                .i(16, 0), 0));
        push(u);
    }

    /** Brings a session's energy up to now: the gun's power over the elapsed time, sped up by timeScale. */
    double progress(Session se) {
        // Energy is computed, not metered: the gun's rated power times the elapsed time scaled by
        // the seed's timeScale, capped at the session limit. Power never tapers, and a timeScale
        // above 1 makes charges finish faster than real time.
        double simSec = (System.currentTimeMillis() - se.startMs) / 1000.0 * s.seed.getDoubleValue("timeScale");
        se.energy = Math.min(se.limitKwh, se.gun.power * simSec / 3600.0);
        return simSec;
    }

    void tick() {
        List<Object[]> q = new ArrayList<>();
        synchronized (s) {
            for (Session se : new ArrayList<>(s.sessions)) {
                if (se.finished) {
                    continue;
                }
                double simSec = progress(se);
                if (se.energy >= se.limitKwh - 1e-9) {
                    finish(se, se.stopReason, q);
                } else {
                    q.add(out(connOf(se), progressFrame(se, simSec), 0));
                    push(se.user);
                }
            }
        }
        flush(q);
    }

    long[] buckets(Session se, long ele, long elec, long serve) {
        long[] b = new long[12];
        int k = (Math.max(1, Math.min(4, se.rateType)) - 1) * 3;
        b[k] = ele;
        b[k + 1] = elec;
        b[k + 2] = serve;
        return b;
    }

    Frame progressFrame(Session se, double simSec) {
        Gun g = se.gun;
        long ele = Math.round(se.energy * 100), elec = Math.round(StandInServer.costFen(se, se.elecRate)),
                serve = Math.round(StandInServer.costFen(se, se.serviceRate));
        int soc = s.soc(se), current = g.power * 1000 / 400;
        // Most readings in this frame are constants or follow from rated power rather than being
        // measured. Only the fields tied to energy, cost, state of charge and elapsed time change
        // as the session runs.
        Frame f = msg(52).s(2, g.charger.id).i(3, g.no).i(4, 400).i(5, 400).i(6, 398).i(7, 360 + soc / 2).i(8, current)
                .i(9, current).i(10, current).i(11, 2).i(12, soc).i(13, (long) (simSec / 60))
                .i(14, (long) Math.ceil((se.limitKwh - se.energy) / g.power * 60)).i(15, 395).i(16, 1).i(17, 1).i(18, 35)
                .i(19, 1).i(20, 28).i(21, 2).i(22, 40).i(23, g.meter + ele).i(24, g.power * 100L).i(25, ele)
                .i(26, se.rateType).i(27, se.elecRate / 10000).i(28, se.serviceRate / 10000);
        long[] b = buckets(se, ele, elec, serve);
        for (int i = 0; i < 12; i++) {
            f.i(29 + i, b[i]);
        }
        return f.i(41, elec).i(42, serve).i(43, elec + serve);
    }

    /**
     * Ends a session: bill it, make its charge order, free the gun, and send 54 then 55. The app drains the
     * next read after 55, so a heartbeat follows the pause for it to swallow.
     */
    void finish(Session se, int reason, List<Object[]> q) {
        User u = se.user;
        Gun g = se.gun;
        Station st = g.charger.station;
        se.finished = true;
        se.stopReason = reason;
        se.endSec = StandInServer.now();
        long chargeSeconds = Math.round(se.energy / g.power * 3600);
        long begin = se.startMs / 1000, end = begin + chargeSeconds;
        long ele = Math.round(se.energy * 100), elec = Math.round(StandInServer.costFen(se, se.elecRate)),
                serve = Math.round(StandInServer.costFen(se, se.serviceRate)), cost = elec + serve;
        int stopSoc = s.soc(se);
        // The whole cost is taken from the balance at once, with no payment step, and nothing here
        // checks the balance first; past() relies on this when it bills seeded history.
        u.balance -= cost;
        s.journal(u, 1, se.id, cost);
        JSONObject car = u.info.getJSONObject("vehicle");
        String vin = car == null || car.getString("vin") == null ? "" : car.getString("vin");
        JSONObject o = new JSONObject(true);
        o.put("sessionId", se.id);
        o.put("chargerId", g.charger.id);
        o.put("gunId", g.no);
        o.put("gunName", String.format("%02d号枪", g.no));
        o.put("stationId", st.id);
        o.put("stationName", st.seed.getString("name"));
        o.put("address", st.seed.getString("address"));
        o.put("operatorId", s.seed.getJSONObject("operator").getString("operatorId"));
        o.put("operatorName", s.seed.getJSONObject("operator").getString("name"));
        o.put("userId", u.userId);
        o.put("vehicleId", "");
        o.put("vehicleVin", vin);
        o.put("cardId", "");
        o.put("beginTime", begin);
        o.put("endTime", end);
        o.put("chargeTime", chargeSeconds);
        o.put("startSoc", se.startSoc);
        o.put("stopSoc", stopSoc);
        o.put("stopReason", reason);
        o.put("totalEnergy", StandInServer.yuan(ele));
        o.put("totalElecCost", StandInServer.yuan(elec));
        o.put("totalServiceCost", StandInServer.yuan(serve));
        o.put("totalCost", StandInServer.yuan(cost));
        o.put("elecDiscount", StandInServer.yuan(0));
        o.put("serviceDiscount", StandInServer.yuan(0));
        String[] names = {"tip", "peak", "normal", "valley"};
        long[] b = buckets(se, ele, elec, serve);
        for (int i = 0; i < 4; i++) {
            o.put(names[i] + "Energy", StandInServer.yuan(b[i * 3]));
            o.put(names[i] + "ElecCost", StandInServer.yuan(b[i * 3 + 1]));
            o.put(names[i] + "ServiceCost", StandInServer.yuan(b[i * 3 + 2]));
        }
        u.chargeOrders.add(0, o);
        se.order = o;
        long meter = g.meter;
        g.meter += ele;
        g.state = 7;
        g.session = null;
        if (g.lockDown && u.userId.equals(g.lockUser)) {
            for (JSONObject p : u.parkingOrders) {
                if (p.getIntValue("status") == 0 && p.getString("chargerId").equals(g.charger.id) && p.getIntValue("gunId") == g.no) {
                    String ids = p.getString("sessionIds");
                    p.put("sessionIds", ids.isEmpty() ? se.id : ids + "," + se.id);
                }
            }
            closeParking(u, g, (System.currentTimeMillis() - se.startMs) / 1000);
        }
        Conn c = connOf(se);
        Frame end54 = msg(54).s(2, g.charger.id).i(3, g.no).s(4, se.id).i(5, begin).i(6, end).i(7, se.startSoc).i(8, stopSoc);
        for (int i = 0; i < 12; i++) {
            end54.i(9 + i, b[i]);
        }
        end54.i(21, elec).i(22, serve).i(23, cost).i(24, reason);
        // Several fields of this order frame are the same constants for every session rather than
        // readings taken from the charge.
        Frame order = msg(55).s(2, g.charger.id).i(3, g.no).s(4, se.id).i(5, begin).i(6, end).i(7, chargeSeconds / 60)
                .i(8, se.startSoc).i(9, stopSoc).i(10, 400).i(11, 380).i(12, 38).i(13, 28).i(14, meter).i(15, meter + ele);
        for (int i = 0; i < 12; i++) {
            order.i(16 + i, b[i]);
        }
        order.i(28, ele).i(29, elec).i(30, serve).i(31, cost).s(32, "").s(33, vin).s(34, u.userId).i(35, 1)
                .i(36, se.endType).i(37, se.endCondition).i(38, reason);
        q.add(out(c, end54, 0));
        q.add(out(c, order, 300));
        q.add(out(c, new Frame(0).i(0, 0), 0));
        push(u);
    }

    void book(Conn c, Map<Integer, Object> f, List<Object[]> q) {
        String target = str(f, 3);
        User u = s.byToken(str(f, 2));
        List<Charger> candidates = new ArrayList<>();
        Station st = s.stations.get(target);
        if (st != null) {
            candidates.addAll(st.chargers);
        } else if (s.chargers.containsKey(target)) {
            candidates.add(s.chargers.get(target));
            st = s.chargers.get(target).station;
        }
        int reason = u == null || st == null ? 6 : 0;
        Gun chosen = null;
        if (reason == 0) {
            boolean online = false, booked = false, charging = false;
            for (Charger ch : s.chargers.values()) {
                for (Gun g : ch.guns) {
                    s.expireBooking(g);
                    booked |= u.userId.equals(g.bookUser);
                    charging |= g.session != null && g.session.user == u;
                }
            }
            for (Charger ch : candidates) {
                online |= ch.online;
                for (Gun g : ch.guns) {
                    if (chosen == null && ch.online && (g.state == 0 || g.state == 7) && g.bookUser == null && !g.lockDown) {
                        chosen = g;
                    }
                }
            }
            reason = booked ? 4 : charging ? 5 : !online ? 7 : chosen == null ? 3 : 0;
        }
        if (reason != 0) {
            q.add(out(c, msg(110).i(2, 1).i(3, reason).s(4, "").s(5, target).s(6, "").i(7, 0).s(8, "").i(9, 0), 0));
            return;
        }
        long keep = Math.max(StandInServer.now(), num(f, 6)) + s.seed.getLongValue("bookKeepMinutes") * 60;
        chosen.state = 2;
        chosen.bookUser = u.userId;
        chosen.bookId = s.newId("BK");
        chosen.bookUntil = keep;
        chosen.bookSoc = (int) num(f, 7);
        q.add(out(c, msg(110).i(2, 0).i(3, 0).s(4, chosen.bookId).s(5, st.id).s(6, chosen.charger.id).i(7, chosen.no)
                .s(8, chosen.charger.id.substring(6) + "-" + String.format("%02d", chosen.no)).i(9, keep), 0));
    }
}
