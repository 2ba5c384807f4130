/*
 * Checks the coupon screen under Robolectric. Claiming a coupon moves it into the usable tab and
 * keeps it out of the expired list, and its use button opens the top-up screen with the coupon
 * applied. A claim also still lands in the usable tab after the screen is rebuilt from saved
 * state. Both tests reach the screen from the Mine tab and wait on the harness server's recorded
 * requests and on visible text.
 */
package com.galvino.hardhittercharge.personinfo.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Test
    @Config(qualifiers = "h1600dp")
    public void claimedCouponJoinsTheUsableTabAndOpensTheTopUpWithIt() {
        String phone = "13730000002";
        HomeAct home = Wallet.mine(phone, "c123456");
        AppHarness.click(home, "优惠券");
        HHDCouponActivity coupons = AppHarness.await(HHDCouponActivity.class);
        // Both lists must have been requested before the screen is read: the claimable list for
        // this session, and the record list behind the usable tab.
        Wallet.waitForRequest("/api/web-coupon/coupon/rule/findAvailableCouponList");
        AppHarness.waitFor("the usable tab", () -> AppHarness.server().lastParams("/api/web-coupon/coupon/rule/findCouponRecordList") != null);
        AppHarness.waitFor("the claimable coupons", () -> AppHarness.texts(coupons).contains("9折"));

        AppHarness.click(coupons, "9折");
        AppHarness.waitForToast("领取成功");
        // The claim request names coupon C002.
        assertEquals("C002", AppHarness.server().lastParams("/api/web-coupon/coupon/rule/receiveCoupon").get("couponId"));
        AppHarness.waitFor("the claimed coupon in the usable tab", () -> AppHarness.texts(coupons).contains("NO.C002"));
        // 9折 must not appear above the usable-tab label any more, meaning it has left the
        // claimable list.
        assertFalse(AppHarness.texts(coupons).contains("9折") && AppHarness.texts(coupons).indexOf("9折") < AppHarness.texts(coupons).indexOf("可使用"));

        AppHarness.click(coupons, "已失效");
        AppHarness.waitFor("the expired tab", () -> AppHarness.texts(coupons).contains("NO.C004"));
        View expired = AppHarness.find(coupons.getWindow().getDecorView(), "NO.C004");
        // Climbs from the expired coupon's text to its enclosing RecyclerView, so the next check
        // looks at the expired list alone.
        while (!(expired instanceof RecyclerView)) {
            expired = (View) expired.getParent();
        }
        assertFalse(AppHarness.texts(expired).contains("NO.C002"));

        AppHarness.click(coupons, "可使用");
        AppHarness.waitFor("the usable tab", () -> AppHarness.texts(coupons).contains("去使用"));
        AppHarness.click(coupons, "去使用");
        // Using the coupon marks the top-up as started from this entry before the top-up screen
        // opens.
        assertTrue(UserSession.isRechargeFromEntry());
        MyAccountAty account = AppHarness.await(MyAccountAty.class);
        // The top-up screen shows the coupon's -2.00元 discount, with that option already checked.
        AppHarness.waitFor("the coupon applied", () -> AppHarness.texts(account).contains("-2.00元"));
        assertTrue(((RadioButton) account.findViewById(R.id.money_100_rb)).isChecked());
        assertTrue(AppHarness.texts(account).contains("18.00"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aCouponClaimedAfterTheScreenIsTurnedJoinsTheUsableTab() {
        HomeAct home = Wallet.mine(Wallet.newUser(), Wallet.PASSWORD);
        AppHarness.click(home, "优惠券");
        // Turning the phone builds the screen anew from its saved state, as the system does.
        HHDCouponActivity coupons = Robolectric.buildActivity(HHDCouponActivity.class,
                shadowOf(AppHarness.app()).getNextStartedActivity()).setup().recreate().get();
        // The rebuilt screen loads the claimable coupons again.
        AppHarness.waitFor("the claimable coupons", () -> AppHarness.texts(coupons).contains("9折"));

        AppHarness.click(coupons, "9折");
        AppHarness.waitForToast("领取成功");
        AppHarness.waitFor("the claimed coupon in the usable tab", () -> AppHarness.texts(coupons).contains("NO.C002"));
    }
}
