package com.galvino.hardhittercharge.personinfo.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.net.ServerAddress;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Shared steps of the payment, balance and coupon job tests: users, logging in, the "我的" tab, toasts. */
public final class Wallet {
    public static final String V2 = "/api/web-payv2/payv2/";
    public static final String PASSWORD = "p123456";

    private Wallet() {
    }

    /** Calls the stand-in's HTTP API directly (test set-up), params as name/value pairs. */
    public static JSONObject call(String path, String... params) {
        AppHarness.server();
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty(ServerAddress.PROPERTY) + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(bytes);
            }
            return JSON.parseObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user of its own for a test, with PASSWORD; returns the phone number. */
    public static String newUser() {
        long n = 13710100000L;
        while (AppHarness.server().userState(String.valueOf(n)) != null) {
            n++;
        }
        String phone = String.valueOf(n);
        call(V2 + "app/getRegisterCode", "to", phone, "type", "0");
        call(V2 + "app/checkRegisterCode", "to", phone, "code", AppHarness.server().smsCode(phone));
        assertEquals(0, call(V2 + "app/registerUser", "userName", phone, "password", PASSWORD).getIntValue("errorcode"));
        return phone;
    }

    public static String token(String phone, String password) {
        return call("/api/web-auth/auth/getTokenByMobile", "mobile", phone, "password", password, "operatorId", "10001")
                .getJSONObject("data").getString("token");
    }

    /** A recharge order made as the app makes it (billAmount in fen, no deductions); returns its id. */
    public static String order(String token, int channel, long fen) {
        JSONObject res = call(V2 + "app/order/deposite", "token", token, "operatorId", "10001", "channel", String.valueOf(channel),
                "billAmount", String.valueOf(fen), "amount", String.valueOf(fen), "couponAmount", "0", "pointsAmount", "0", "pointsNum", "0");
        JSONObject data = res.getJSONObject("data");
        return channel == 4 ? data.getJSONObject("result").getString("orderId") : data.getString("orderId");
    }

    /** Logs in on the login screen and returns the home screen it opens. */
    public static HomeAct home(String phone, String password) {
        AppHarness.server();
        AppHarness.serveSocket();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_psw)).setText(password);
        login.findViewById(R.id.bnLogin).performClick();
        return AppHarness.await(HomeAct.class);
    }

    /** Logs in and opens the "我的" tab, once its profile and account status have come in. */
    public static HomeAct mine(String phone, String password) {
        HomeAct home = home(phone, password);
        AppHarness.click(home, "我的");
        waitForRequest(V2 + "user/getAccountStatus");
        return home;
    }

    /** Waits until the stand-in has answered a request of this session (its token) to the path; returns its parameters. */
    public static java.util.Map<String, String> waitForRequest(String path) {
        AppHarness.waitFor(path, () -> AppHarness.server().lastParams(path) != null
                && UserSession.token.equals(AppHarness.server().lastParams(path).get("token")));
        AppHarness.waitFor("idle", () -> true);
        return AppHarness.server().lastParams(path);
    }

    /** The text of the last toast shown, or null. */

    public static void waitForToast(String text) {
        AppHarness.waitFor("toast " + text, () -> text.equals(AppHarness.toast()));
    }
}
