/*
 * Drives the settings screens of a logged-in user through AppHarness and AppRoute, then checks
 * both what the app shows (the next activity, toasts, dialogs) and what the harness server
 * recorded (the last parameters sent to each path, and each user's stored state). Covers logging
 * out, changing the password, the three-step account deletion (notice, reason, SMS code), the
 * legal pages under About, and the version offer. Server state lasts across tests, so tests that
 * change an account for good use their own phone number or a fresh Wallet.newUser. The tests on
 * 13700137000 must leave it unchanged, logged in with c123456. The version test that publishes 1.0
 * restores the earlier release in a finally block.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.AppRoute;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Reset path shared by both password tests; lastParams on it returns the most recent reset
     * sent by any test, or null if none was sent in this run.
     */
    private static final String RESET = "/api/web-auth/auth/password/reset";

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        HCSettingActivity settings = AppRoute.settings(AppRoute.home("13700137000", "c123456"));
        // Read before logging out, so the server-side checks below compare against the token that
        // was live when logout was requested.
        String token = UserSession.token;
        AppHarness.click(settings, "退出登录");
        // The logout entry first shows a confirmation AlertDialog; nothing is sent until its
        // positive button is tapped.
        AppHarness.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        AppHarness.await(LoginAct.class);
        assertEquals("已退出登录", AppHarness.toast());
        assertTrue(settings.isFinishing());
        // Logout leaves an empty string, not null, as the stored token.
        assertEquals("", SharedPrefs.getInstance().getToken());
        // The token must both reach the logout call and be removed from the user's server-side
        // token list, so a client-only logout would fail here.
        assertEquals(token, AppHarness.server().lastParams("/api/web-auth/auth/logout").get("token"));
        assertFalse(AppHarness.server().userState("13700137000").getJSONArray("tokens").contains(token));
    }

    @Test
    public void changedPasswordLogsOutAndIsTheOneThatLogsIn() {
        // This account's password changes for good, so it is kept apart from 13700137000, which
        // other tests still log into with c123456.
        HCSettingActivity settings = AppRoute.settings(AppRoute.home("13600136000", "d123456"));
        AppHarness.click(settings, "修改密码");
        HHDModifyPasswordActivity modify = AppHarness.await(HHDModifyPasswordActivity.class);
        AppHarness.type(modify, R.id.old_password, "d123456");
        AppHarness.type(modify, R.id.new_password, "d654321");
        AppHarness.type(modify, R.id.check_password, "d654321");
        // A successful save logs the user out, as the login screen and toast below show.
        AppHarness.click(modify, "保存");

        AppHarness.await(LoginAct.class);
        assertEquals("已退出登录", AppHarness.toast());
        Map<String, String> sent = AppHarness.server().lastParams(RESET);
        assertEquals("d123456", sent.get("oldPassword"));
        assertEquals("d654321", sent.get("newPassword"));
        // A home screen is reached with the new password, so the reset took effect on the server.
        assertNotNull(AppRoute.home("13600136000", "d654321"));
    }

    @Test
    public void passwordChangeRefusesAMismatchedRepeatAndAWrongOldPassword() {
        HCSettingActivity settings = AppRoute.settings(AppRoute.home("13700137000", "c123456"));
        AppHarness.click(settings, "修改密码");
        HHDModifyPasswordActivity modify = AppHarness.await(HHDModifyPasswordActivity.class);
        AppHarness.type(modify, R.id.old_password, "c123456");
        AppHarness.type(modify, R.id.new_password, "c111111");
        AppHarness.type(modify, R.id.check_password, "c222222");
        // Mismatched repeat fields are refused on the device, before any request.
        AppHarness.click(modify, "保存");
        assertEquals("两次输入的密码不一致", AppHarness.toast());
        Map<String, String> before = AppHarness.server().lastParams(RESET);
        // lastParams may hold another test's reset or be null; either way it must not carry
        // c111111, which would mean this refused attempt was sent.
        assertTrue(before == null || !"c111111".equals(before.get("newPassword")));

        // new_password still holds c111111 from the first attempt, so retyping the old and repeat
        // fields is enough for a matching pair with a wrong old password.
        AppHarness.type(modify, R.id.old_password, "c999999");
        AppHarness.type(modify, R.id.check_password, "c111111");
        AppHarness.click(modify, "保存");
        // Only the server can judge the old password, so this toast comes back asynchronously and
        // is awaited, not read at once.
        AppHarness.waitForToast("原密码错误");
        assertFalse(modify.isFinishing());
        assertFalse(AppRoute.started(LoginAct.class));
        // A refused change must leave the old password working.
        assertNotNull(AppRoute.home("13700137000", "c123456"));
    }

    @Test
    public void deletingTheAccountWithReasonPhotoAndSmsCodeRemovesIt() {
        // The account 13500135000 is removed by this test and used nowhere else in this class.
        HCSettingActivity settings = AppRoute.settings(AppRoute.home("13500135000", "e123456"));
        AppHarness.click(settings, "注销账号");
        HCLogoutNoticeActivity notice = AppHarness.await(HCLogoutNoticeActivity.class);
        ((CheckBox) notice.findViewById(R.id.notice_checkbox)).setChecked(true);
        AppHarness.click(notice, "下一步");

        HCLogoutReasonActivity reason = AppHarness.await(HCLogoutReasonActivity.class);
        // The chosen reason reaches the server as its code; this option is sent as "2", per the
        // assertion further down.
        AppHarness.click(reason, "外部原因");
        AppHarness.type(reason, R.id.feedback_question_input_textView, "换了一辆燃油车");
        AppHarness.type(reason, R.id.feedback_contact_information_input_textView, "13500135000");
        // Picks a photo into the left image slot; it is uploaded at once, and its URL is later
        // sent as imgs.
        AppRoute.pickPhoto(reason, reason.findViewById(R.id.feedback_images_left));
        AppHarness.waitForToast("图片上传成功");
        AppHarness.click(reason, "下一步");

        HCLogoutAuthActivity auth = AppHarness.await(HCLogoutAuthActivity.class);
        // Phone number masked to its first three and last four digits.
        assertTrue(AppHarness.texts(auth).contains("135****5000"));
        AppHarness.click(auth, "获取验证码");
        AppHarness.waitForToast("验证码已发送!");
        // Reads the code the server issued for this phone, so the test needs no SMS delivery.
        AppHarness.type(auth, R.id.code_input_textView, AppHarness.server().smsCode("13500135000"));
        AppHarness.click(auth, "确认注销");
        // Confirming deletion opens a dialog that must also be accepted before the request goes
        // out.
        AppRoute.clickInDialog("确定");

        AppHarness.await(LoginAct.class);
        assertEquals("账号已注销", AppHarness.toast());
        // A deleted user has no server state left, so userState returns null.
        assertNull(AppHarness.server().userState("13500135000"));
        Map<String, String> sent = AppHarness.server().lastParams("/api/web-payv2/payv2/user/userCancel");
        assertEquals("2", sent.get("reason"));
        assertEquals("换了一辆燃油车", sent.get("append"));
        // The contact field is sent under the key concatType.
        assertEquals("13500135000", sent.get("concatType"));
        // The uploaded photo is sent as a server file URL; the message argument shows the actual
        // value on failure.
        assertTrue(sent.get("imgs"), sent.get("imgs").matches("http://.*/files/\\d+"));
    }

    @Test
    public void aReasonPhotoDeletedAfterGoingBackIsNotSentWithTheDeletion() {
        // A fresh user, since this test deletes the account.
        String phone = Wallet.newUser();
        HCSettingActivity settings = AppRoute.settings(AppRoute.home(phone, Wallet.PASSWORD));
        AppHarness.click(settings, "注销账号");
        HCLogoutNoticeActivity notice = AppHarness.await(HCLogoutNoticeActivity.class);
        ((CheckBox) notice.findViewById(R.id.notice_checkbox)).setChecked(true);
        AppHarness.click(notice, "下一步");

        HCLogoutReasonActivity reason = AppHarness.await(HCLogoutReasonActivity.class);
        AppRoute.pickPhoto(reason, reason.findViewById(R.id.feedback_images_left));
        AppHarness.waitForToast("图片上传成功");
        AppHarness.click(reason, "下一步");
        // Going back from the code step returns to the same reason activity, whose photo slot is
        // still filled.
        AppHarness.await(HCLogoutAuthActivity.class).onBackPressed();
        // Removing the photo after returning must also drop its URL from what the deletion sends,
        // checked as an absent imgs below.
        AppHarness.tap(reason.findViewById(R.id.delete_img));
        AppHarness.click(reason, "下一步");

        HCLogoutAuthActivity auth = AppHarness.await(HCLogoutAuthActivity.class);
        AppHarness.click(auth, "获取验证码");
        AppHarness.waitForToast("验证码已发送!");
        AppHarness.type(auth, R.id.code_input_textView, AppHarness.server().smsCode(phone));
        AppHarness.click(auth, "确认注销");
        AppRoute.clickInDialog("确定");

        AppHarness.await(LoginAct.class);
        assertNull(AppHarness.server().userState(phone));
        Map<String, String> sent = AppHarness.server().lastParams("/api/web-payv2/payv2/user/userCancel");
        assertNull(sent.get("imgs"));
    }

    @Test
    public void accountDeletionRefusesWithoutTheNoticeTickAndWithAWrongCode() {
        // Safe to use the shared account: every deletion attempt here is refused.
        HCSettingActivity settings = AppRoute.settings(AppRoute.home("13700137000", "c123456"));
        AppHarness.click(settings, "注销账号");
        HCLogoutNoticeActivity notice = AppHarness.await(HCLogoutNoticeActivity.class);
        // Without the notice tick, the next step refuses and no reason screen opens.
        AppHarness.click(notice, "下一步");
        assertEquals("请确认已阅读注销账号须知", AppHarness.toast());
        assertFalse(AppRoute.started(HCLogoutReasonActivity.class));

        ((CheckBox) notice.findViewById(R.id.notice_checkbox)).setChecked(true);
        AppHarness.click(notice, "下一步");
        HCLogoutReasonActivity reason = AppHarness.await(HCLogoutReasonActivity.class);
        // The reason step moves on with nothing chosen or typed.
        AppHarness.click(reason, "下一步");
        HCLogoutAuthActivity auth = AppHarness.await(HCLogoutAuthActivity.class);
        // A code typed before one was requested is refused on the device.
        AppHarness.type(auth, R.id.code_input_textView, "000000");
        AppHarness.click(auth, "确认注销");
        assertEquals("请先获取验证码", AppHarness.toast());

        AppHarness.click(auth, "获取验证码");
        AppHarness.waitForToast("验证码已发送!");
        String code = AppHarness.server().smsCode("13700137000");
        // Types a code known to be wrong: 111111 if the real one is 000000, otherwise 000000.
        AppHarness.type(auth, R.id.code_input_textView, code.equals("000000") ? "111111" : "000000");
        AppHarness.click(auth, "确认注销");
        AppRoute.clickInDialog("确定");
        // The wrong code is only caught by the server after the dialog is confirmed; the screen
        // stays open and the account remains.
        AppHarness.waitForToast("验证码错误");
        assertFalse(auth.isFinishing());
        assertNotNull(AppHarness.server().userState("13700137000"));
    }

    @Test
    public void aboutOpensEachLegalPageAndLeavingItReturnsToAbout() {
        HCSettingActivity settings = AppRoute.settings(AppRoute.home("13700137000", "c123456"));
        AppHarness.click(settings, "关于我们");
        HCAboutActivity about = AppHarness.await(HCAboutActivity.class);
        // Each entry pairs a link label with the page path expected under the host:port given by
        // the system property charge.standin.
        String[][] pages = {{"用户协议", "/privacy/agreement.html"}, {"隐私政策", "/privacy/privacy.html"}};
        for (String[] page : pages) {
            AppHarness.click(about, page[0]);
            // LoginSteps.started gives a controller for the web activity the click launched; setup
            // runs its lifecycle so its WebView loads.
            ActivityController<BaseWebActivity> web = LoginSteps.started(BaseWebActivity.class).setup();
            String loaded = shadowOf(AppRoute.webView(web.get())).getLastLoadedUrl();
            assertEquals("http://" + System.getProperty("charge.standin") + page[1], loaded);
            // The served page must carry the link label as its heading, so the right document was
            // opened and not only the right URL.
            assertTrue(AppHarness.page(loaded).contains("<h3>" + page[0] + "</h3>"));
            AppHarness.tap(web.get().findViewById(R.id.go_back_web));
            assertTrue(web.get().isFinishing());
            // The finished web activity is driven to destroyed before the next link, so each
            // iteration checks its own page and About stays underneath.
            web.pause().stop().destroy();
            assertFalse(about.isFinishing());
        }
    }

    @Test
    public void aNewerVersionIsOfferedOnStartAndOnCheckingAndOpensItsDownload() {
        HomeAct home = AppRoute.home("13700137000", "c123456");
        // The version offer appears by itself after login, so the test waits until a dialog
        // showing 1.1.0 exists.
        AppHarness.waitFor("the offer on start", () -> ShadowDialog.getLatestDialog() != null
                && AppHarness.texts(AppRoute.dialogView()).contains("发现新版本1.1.0"));
        AppRoute.clickInDialog("以后再说");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The version entry on the mine tab checks again and opens a second offer, this time
        // naming the current version 1.0.
        AppHarness.tap(AppRoute.mineTab(home).findViewById(R.id.version_act));
        AppHarness.waitFor("the offer on checking", () -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHarness.texts(AppRoute.dialogView()).contains("当前版本为:1.0,可升级到最新版本:1.1.0,是否立即更新？"));
        AppRoute.clickInDialog("立即更新");

        Intent download;
        // Other activities may have been started before; intents are skipped until the ACTION_VIEW
        // one that opens the download.
        do {
            download = shadowOf(AppHarness.app()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(download.getAction()));
        assertEquals("http://" + System.getProperty("charge.standin") + "/files/app-release.apk", download.getDataString());
        // The version check sends the session token.
        assertEquals(UserSession.token, AppHarness.server().lastParams("/api/web-payv2/payv2/app/getLastVersion").get("token"));
    }

    @Test
    public void checkingForUpdatesOnTheLatestVersionSaysSo() {
        HomeAct home = AppRoute.home("13700137000", "c123456");
        StandInServer server = AppHarness.server();
        // Publishing 1.0 makes the installed version the latest; the returned record is published
        // again in the finally block so later tests still see 1.1.0 offered.
        JSONObject published = server.publishVersion(1, "1.0");
        try {
            AppHarness.tap(AppRoute.mineTab(home).findViewById(R.id.version_act));
            AppHarness.waitForToast("已是最新版:1.0");

            AppHarness.click(AppRoute.settings(home), "关于我们");
            HCAboutActivity about = AppHarness.await(HCAboutActivity.class);
            // Clears the first toast so the second wait can only pass on a new one, from the About
            // screen's own check.
            ShadowToast.reset();
            AppHarness.click(about, "检查更新");
            AppHarness.waitForToast("已是最新版:1.0");
        } finally {
            server.publishVersion(published.getIntValue("id"), published.getString("version"));
        }
    }
}
