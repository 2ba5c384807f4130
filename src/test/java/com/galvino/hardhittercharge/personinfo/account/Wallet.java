package com.galvino.hardhittercharge.personinfo.account;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Shared steps of the payment, balance and coupon job tests: users, logging in, the "我的" tab. */
public final class Wallet {
    public static final String V2 = "/api/web-payv2/payv2/";
    public static final String PASSWORD = "p123456";

    private Wallet() {
    }

    /** Calls the stand-in's HTTP API directly (test set-up), params as name/value pairs. */
    public static JSONObject call(String path, String... params) {
        AppHarness.server();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        return AppHarness.post(path, body.toString());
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
        AppHarness.type(login, R.id.login_user_name, phone);
        AppHarness.type(login, R.id.login_psw, password);
        AppHarness.tap(login.findViewById(R.id.bnLogin));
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
}
