/*
 * Runs the login, SMS-code login, registration and password-reset flows end to end, starting each
 * from the launcher through LoginSteps. Tests check the toasts, the parameters the server last
 * received per endpoint, and what SharedPrefs holds. Refusal tests use assertSame on lastParams to
 * show that no request went out, since the map object only changes when a new call replaces it.
 * Two tests age the stored login time by exactly the token lifetime and relaunch, showing the
 * splash renews the session itself: with phone and password after a password login, and through
 * getTokenByAuto after a code login.
 */
package com.galvino.hardhittercharge.login;

import static com.galvino.hardhittercharge.AppHarness.type;
import static com.galvino.hardhittercharge.login.LoginSteps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String AUTH = "/api/web-auth/auth/", APP = "/api/web-payv2/payv2/app/";
    /**
     * Seeded from the clock so that separate runs start at different numbers.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 9000));

    /**
     * The same server LoginSteps.device touches, so its records span the whole test.
     */
    private final StandInServer server = AppHarness.server();

    /**
     * Prefix plus the counter's last four digits, zero-padded; e.g. a count of 42 gives
     * "13600000042".
     */
    private static String newPhone() {
        return String.format("1360000%04d", PHONES.incrementAndGet() % 10000);
    }

    @Test
    public void passwordLoginStoresCredentialsTheSplashLogsInWithOnceTheTokenLapses() {
        // The flag starts set, and the relaunch later must still log in with phone and password,
        // so the password login has to clear it.
        LoginSteps.device(true, false).setIcl(true); // the last login on this device was by SMS code
        LoginAct login = launch(LoginAct.class);
        type(login, R.id.login_user_name, "13800138000");
        type(login, R.id.login_psw, "a123456");
        // The socket service is served before logging in, as LoginSteps.login does, because the
        // app goes on to the home screen.
        AppHarness.serveSocket();
        AppHarness.click(login, "登录");
        HomeAct home = AppHarness.await(HomeAct.class);
        Map<String, String> sent = server.lastParams(AUTH + "getTokenByMobile");
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("a123456", sent.get("password"));
        // A fixed operator id is sent with every password login.
        assertEquals("10001", sent.get("operatorId"));
        SharedPrefs prefs = SharedPrefs.getInstance();
        // The stored token must be one the server issued to this account.
        assertTrue(server.userState("13800138000").getJSONArray("tokens").contains(prefs.getToken()));
        // The value stored under "y" must not contain the password as typed.
        assertFalse(prefs.getValue("y").contains("a123456"));
        AppHarness.waitFor("profile on the map tab", () -> AppHarness.texts(home).contains("小明"));

        String lapsed = prefs.getToken();
        // Subtracting the full lifetime makes the token's age exactly its limit, e.g. a lifetime
        // of 7200000 ms puts the login two hours back, so the splash treats it as lapsed.
        prefs.setLoginTime(System.currentTimeMillis() - prefs.getExpired());
        launch(HomeAct.class);
        Map<String, String> again = server.lastParams(AUTH + "getTokenByMobile");
        // A different map object means a new login request was made at launch.
        assertNotSame(sent, again);
        assertEquals("13800138000", again.get("mobile"));
        assertEquals("a123456", again.get("password"));
        assertNotEquals(lapsed, prefs.getToken());
        // The renewed token is the one used for the profile request that follows.
        assertEquals(prefs.getToken(), server.lastParams("/api/web-payv2/payv2/user/information").get("token"));
    }

    @Test
    public void passwordLoginRefusesAnEmptyOrWrongPassword() {
        LoginSteps.device(true, false);
        LoginAct login = launch(LoginAct.class);
        Map<String, String> before = server.lastParams(AUTH + "getTokenByMobile");
        type(login, R.id.login_user_name, "13800138000");
        AppHarness.click(login, "登录");
        assertEquals("请输入密码", AppHarness.toast());
        // The same map object means the empty password never reached the server.
        assertSame(before, server.lastParams(AUTH + "getTokenByMobile"));

        type(login, R.id.login_psw, "a1234567");
        AppHarness.click(login, "登录");
        AppHarness.waitFor("refusal", () -> "账号或密码错误".equals(AppHarness.toast()));
        // The wrong password did reach the server, which refused it.
        assertEquals("a1234567", server.lastParams(AUTH + "getTokenByMobile").get("password"));
        assertNull(shadowOf(AppHarness.app()).peekNextStartedActivity());
        // A refused login leaves no token stored.
        assertEquals("", SharedPrefs.getInstance().getToken());
    }

    @Test
    public void smsCodeLoginIsRememberedAndTheSplashLogsInAutomaticallyOnceTheTokenLapses() {
        HHDLoginwithCodeActivity codeLogin = openCodeLogin("13900139000");
        AppHarness.click(codeLogin, "获取验证码");
        AppHarness.waitFor("countdown", () -> codeLogin.<android.widget.Button>findViewById(R.id.send_valid_code_button)
                .getText().toString().endsWith("秒后重新获取"));
        // The code type tells the purposes apart: "3" for login here, "0" for registration and "1"
        // for password reset in the tests below.
        assertEquals("3", server.lastParams(APP + "getRegisterCode").get("type"));
        // The code is read from the server, which records each code it sends.
        type(codeLogin, R.id.input_valid_code_rg, server.smsCode("13900139000"));
        AppHarness.serveSocket();
        AppHarness.click(codeLogin, "登录");
        AppHarness.await(HomeAct.class);
        SharedPrefs prefs = SharedPrefs.getInstance();
        // A code login sets the flag that the relaunch below relies on.
        assertTrue(prefs.isIcl());
        assertEquals("13900139000", prefs.getPhone());

        prefs.setLoginTime(System.currentTimeMillis() - prefs.getExpired());
        launch(HomeAct.class);
        // After a code login the lapsed session is renewed by phone alone through getTokenByAuto,
        // with no password.
        Map<String, String> auto = server.lastParams(AUTH + "getTokenByAuto");
        assertEquals("13900139000", auto.get("mobile"));
        assertTrue(server.userState("13900139000").getJSONArray("tokens").contains(prefs.getToken()));
    }

    @Test
    public void smsCodeLoginRefusesAnEmptyOrWrongCode() {
        HHDLoginwithCodeActivity codeLogin = openCodeLogin("13900139000");
        Map<String, String> before = server.lastParams(AUTH + "getTokenByCode");
        AppHarness.click(codeLogin, "登录");
        assertEquals("请输入验证码", AppHarness.toast());
        // An empty code is refused on the device, so no request is made.
        assertSame(before, server.lastParams(AUTH + "getTokenByCode"));

        type(codeLogin, R.id.input_valid_code_rg, "12345");
        AppHarness.click(codeLogin, "登录");
        AppHarness.waitFor("refusal", () -> "验证码错误".equals(AppHarness.toast()));
        // The wrong code reached the server, which refused it.
        assertEquals("12345", server.lastParams(AUTH + "getTokenByCode").get("code"));
        assertNull(shadowOf(AppHarness.app()).peekNextStartedActivity());
    }

    @Test
    public void registerSendsACodeToANewPhoneAndCreatesTheAccount() {
        String phone = newPhone();
        register(phone, "abc1234");
        assertEquals("0", server.lastParams(APP + "getRegisterCode").get("type"));
        assertEquals("abc1234", server.lastParams(APP + "registerUser").get("password"));
        // The server now holds state for the new phone.
        assertNotNull(server.userState(phone));
    }

    @Test
    public void registerRefusesAKnownPhoneAndMismatchedPasswords() {
        LoginSteps.device(true, false);
        AppHarness.click(launch(LoginAct.class), "注册");
        RegisterAct register = AppHarness.await(RegisterAct.class);
        Map<String, String> codes = server.lastParams(APP + "getRegisterCode");
        type(register, R.id.user_name_rg, "13800138000");
        AppHarness.click(register, "获取验证码");
        // A known phone is refused on the code button itself, before any code is requested.
        AppHarness.waitFor("refusal", () -> "您已经注册过账号,请直接登录".equals(AppHarness.toast()));
        assertSame(codes, server.lastParams(APP + "getRegisterCode"));

        Map<String, String> before = server.lastParams(APP + "checkRegisterCode");
        // A fresh phone and an unrequested code; the password mismatch must stop the flow before
        // the code is checked.
        type(register, R.id.user_name_rg, newPhone());
        type(register, R.id.input_valid_code_rg, "123456");
        type(register, R.id.input_psw_rg, "abc1234");
        type(register, R.id.reput_psw_rg, "abc12345");
        register.<android.widget.CheckBox>findViewById(R.id.service_ok_check).setChecked(true);
        AppHarness.click(register, "注册");
        assertEquals("两次输入的密码不一致", AppHarness.toast());
        // The unchanged map shows that checkRegisterCode was never called.
        assertSame(before, server.lastParams(APP + "checkRegisterCode"));
    }

    @Test
    public void forgottenPasswordIsResetThroughTheCodeSentToThePhone() {
        String phone = newPhone();
        LoginAct login = register(phone, "abc1234");
        AppHarness.click(login, "忘记密码");
        InputNumRegActivity input = AppHarness.await(InputNumRegActivity.class);
        type(input, R.id.input_num_pt, phone);
        AppHarness.click(input, "获取验证码");
        PutVerificationAct verify = AppHarness.await(PutVerificationAct.class);
        assertEquals("1", server.lastParams(APP + "getRegisterCode").get("type"));
        assertTrue(AppHarness.texts(verify).contains(phone + " 用户"));

        // Shortening the countdown to one second lets the resend button become enabled quickly.
        verify.countdownSeconds = 1;
        AppHarness.waitFor("resend enabled", () -> verify.findViewById(R.id.get_vef_btn).isEnabled());
        Map<String, String> first = server.lastParams(APP + "getRegisterCode");
        AppHarness.click(verify, "获取验证码");
        // Reference comparison: a new map object means a second code request went out.
        AppHarness.waitFor("resend", () -> server.lastParams(APP + "getRegisterCode") != first);
        assertEquals("1", server.lastParams(APP + "getRegisterCode").get("type"));
        type(verify, R.id.vrf_code_et, server.smsCode(phone));
        // The button text has spaces in it, exactly as matched here.
        AppHarness.click(verify, "下  一  步");

        RefindPassword refind = AppHarness.await(RefindPassword.class);
        type(refind, R.id.input_psw_rf, "xyz9876");
        type(refind, R.id.reput_psw_rf, "xyz9876");
        AppHarness.click(refind, "确定");
        // After a reset the app returns to the login screen.
        login = AppHarness.await(LoginAct.class);
        assertEquals("密码修改成功", AppHarness.toast());
        assertEquals(phone, server.lastParams(APP + "resetPassword").get("user"));

        type(login, R.id.login_user_name, phone);
        type(login, R.id.login_psw, "xyz9876");
        // Logging in with the new password completes the check that the reset took effect.
        AppHarness.serveSocket();
        AppHarness.click(login, "登录");
        AppHarness.await(HomeAct.class);
    }

    @Test
    public void passwordResetStopsAtAnUnregisteredPhone() {
        LoginSteps.device(true, false);
        AppHarness.click(launch(LoginAct.class), "忘记密码");
        InputNumRegActivity input = AppHarness.await(InputNumRegActivity.class);
        String phone = newPhone();
        type(input, R.id.input_num_pt, phone);
        AppHarness.click(input, "获取验证码");
        // The registration check fails for an unknown phone, so the flow stops there.
        AppHarness.waitFor("refusal", () -> "未注册".equals(AppHarness.toast()));
        assertEquals(phone, server.lastParams(APP + "checkUserExist").get("user"));
        // No code was sent, and no next screen was started.
        assertNull(server.smsCode(phone));
        assertNull(shadowOf(AppHarness.app()).peekNextStartedActivity());
    }

    /**
     * Starts from a fresh device and opens the code login screen with the phone typed, without
     * requesting a code.
     */
    private HHDLoginwithCodeActivity openCodeLogin(String phone) {
        LoginSteps.device(true, false);
        AppHarness.click(launch(LoginAct.class), "验证码登录");
        HHDLoginwithCodeActivity codeLogin = AppHarness.await(HHDLoginwithCodeActivity.class);
        type(codeLogin, R.id.login_user_name, phone);
        return codeLogin;
    }

    /** Registers a phone through the register screen, which goes back to the login screen under it. */
    private LoginAct register(String phone, String password) {
        LoginSteps.device(true, false);
        LoginAct login = launch(LoginAct.class);
        AppHarness.click(login, "注册");
        RegisterAct register = AppHarness.await(RegisterAct.class);
        type(register, R.id.user_name_rg, phone);
        AppHarness.click(register, "获取验证码");
        // The code is typed only after the server has recorded one for this phone.
        AppHarness.waitFor("code sent", () -> server.smsCode(phone) != null);
        type(register, R.id.input_valid_code_rg, server.smsCode(phone));
        type(register, R.id.input_psw_rg, password);
        type(register, R.id.reput_psw_rg, password);
        register.<android.widget.CheckBox>findViewById(R.id.service_ok_check).setChecked(true);
        AppHarness.click(register, "注册");
        // The register screen finishing, with a success toast, is how success shows.
        AppHarness.waitFor("registered", register::isFinishing);
        assertEquals("注册成功", AppHarness.toast());
        // The login screen opened at the start stays under the register screen and is returned for
        // later steps.
        return login;
    }
}
