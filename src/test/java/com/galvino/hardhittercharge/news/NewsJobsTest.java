/*
 * Walks a logged-in user to the news tab and waits until the article list holds more than three
 * rows. It checks two row texts and the operatorId parameter sent to the information endpoint. It
 * then taps the third row (position 2) and builds the web screen the app asked to start. It checks
 * the URL that screen loaded, and that the back key finishes only that screen while the home
 * screen stays open.
 */
package com.galvino.hardhittercharge.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.AppRoute;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Test
    public void newsTabListsTheArticlesAndOneOpensAndLeavesBackToTheApp() {
        HomeAct home = AppRoute.home("13700137000", "c123456");
        AppHarness.tap(home.findViewById(R.id.nav_news_rbtn));
        RecyclerView[] found = new RecyclerView[1];
        // The one-element array lets the lambda hand the found list out; the count check also
        // waits out a RecyclerView that exists before its adapter has loaded rows.
        AppHarness.waitFor("the articles", () -> (found[0] = home.findViewById(R.id.recyclerView)) != null
                && found[0].getAdapter().getItemCount() > 3);
        RecyclerView list = found[0];
        assertTrue(AppHarness.texts(AppRoute.row(list, 1)).contains("新站上线：人民广场充电站"));
        assertTrue(AppHarness.texts(AppRoute.row(list, 3)).contains("充值优惠活动进行中"));
        // lastParams reads what the app itself sent, so the operator id is checked at the request,
        // not in the shown list.
        assertEquals("10001", AppHarness.server().lastParams("/api/web-pay/pay/app/getInformations").get("operatorId"));

        AppHarness.tap(AppRoute.row(list, 2).findViewById(R.id.new_item_con));
        // setup() runs the requested screen through create, start and resume, which Robolectric
        // does not do on its own for a started intent, so its WebView has loaded the page before
        // the check.
        ActivityController<BaseWebActivity> web = LoginSteps.started(BaseWebActivity.class).setup();
        assertEquals("http://" + System.getProperty("charge.standin") + "/news/2",
                shadowOf(AppRoute.webView(web.get())).getLastLoadedUrl());
        web.get().onBackPressed();
        assertTrue(web.get().isFinishing());
        // The web screen is torn down by hand; home must still not be finishing afterwards, which
        // shows the back press closed only the article.
        web.pause().stop().destroy();
        assertFalse(home.isFinishing());
    }
}
