/*
 * Shows the user's point balance, a sign-in calendar for the current month, a task list and a
 * point record, each filled from its own GET request. onResume sends the four requests, and
 * onRequestComplete tells the replies apart by request tag, which is each endpoint's URL. It then
 * writes into the points and tasks lists that the two adapters read. The user-info reply is also
 * stored in UserSession, and the rule dialog takes its numbers from there, so the rule button does
 * nothing while the session holds no person data. Each reply branch updates only its own views.
 */
package com.galvino.hardhittercharge.personinfo.rewardPoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserPointTaskListBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserPointTaskListItemBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserRewardPointListBean;
import com.galvino.hardhittercharge.bean.sign.HHDUserSignInListBean;
import com.galvino.hardhittercharge.binding.RewardPointBinding;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.carManager.HHDAddCarActivity;
import com.galvino.hardhittercharge.personinfo.userinfo.HHDUserInfoActivity;
import com.galvino.hardhittercharge.ui.mainpage.RegularRuleDialog;
import com.galvino.hardhittercharge.util.UserSession;
import com.haibin.calendarview.Calendar;
import com.qdjyjt.charge.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分中心: current points, this month's sign-in calendar, point tasks and the points record.
 * Everything is fetched again on resume, so a finished task shows at once.
 */
public class RewardPointActivity extends HHDBaseActivity {

    /**
     * Each URL is passed as both of the first two arguments of sendRequestWithCallback, and
     * onRequestComplete compares getRequestTag() against these constants to route the reply.
     */
    private static final String USER_INFO_URL = "https://www.evstation.example/api/web-payv2/payv2/user/information";
    private static final String SIGN_IN_LIST_URL = "https://www.evstation.example/api/web-payv2/payv2/points/user/getUserSignInList";
    private static final String POINT_LIST_URL = "https://www.evstation.example/api/web-payv2/payv2/points/user/getUserPointsRecord";
    private static final String TASK_LIST_URL = "https://www.evstation.example/api/web-payv2/payv2/points/user/getPointsTaskList";

    private RewardPointBinding binding;

    /**
     * Shared with pointListAdapter, which gets this same list at construction; each record reply
     * refills it in place rather than replacing it.
     */
    private List<HHDUserRewardPointListBean.HHDUserRewardPointItemBean> points = new ArrayList<>();
    /**
     * Each task reply replaces this list with a new one, so the new list is handed to taskAdapter
     * through setItems, and the click handler reads the field as it stands at click time.
     */
    private List<HHDUserPointTaskListItemBean> tasks = new ArrayList<>();

    private RewardPointListAdapter pointListAdapter;
    private RewardPointTaskAdapter taskAdapter;

    private RegularRuleDialog ruleDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RewardPointActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity holds this screen's layout inside base_content_container, so the
        // binding is bound to that container's first child instead of being inflated here.
        binding = RewardPointBinding.bind(((ViewGroup) findViewById(R.id.base_content_container)).getChildAt(0));
        getTitleBar().setTitle("积分中心");

        // Set once in onCreate with the default time zone, so unlike the data it is not refreshed
        // when the screen resumes.
        binding.pointMonth.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));

        pointListAdapter = new RewardPointListAdapter(points);
        binding.rewardPointListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.rewardPointListRecycleView.setAdapter(pointListAdapter);

        taskAdapter = new RewardPointTaskAdapter(tasks);
        // position is looked up in the current tasks field, which the task reply replaces, so it
        // has to match the list last passed to taskAdapter.setItems.
        taskAdapter.setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Type 0 is 完善个人信息, the others 完善车辆信息.
                if (tasks.get(position).getType() == 0) {
                    HHDUserInfoActivity.start(RewardPointActivity.this);
                } else {
                    HHDAddCarActivity.start(RewardPointActivity.this);
                }
            }
        });
        binding.rewardPointTaskRecycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.rewardPointTaskRecycleView.setAdapter(taskAdapter);

        binding.pointRegular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPointRule();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // token and operatorId are read from UserSession on every resume, so a change of login is
        // picked up when the screen comes back.
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("operatorId", UserSession.getOperatorId())
                .build();
        // One config object is shared by all four requests.
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        sendRequestWithCallback(USER_INFO_URL, USER_INFO_URL, HttpMethod.GET, PersonInfoBean.class, params, requestConfig);
        sendRequestWithCallback(POINT_LIST_URL, POINT_LIST_URL, HttpMethod.GET, HHDUserRewardPointListBean.class, params, requestConfig);
        sendRequestWithCallback(TASK_LIST_URL, TASK_LIST_URL, HttpMethod.GET, HHDUserPointTaskListBean.class, params, requestConfig);

        // The sign-in list also needs the month, formatted yyyy-MM in the default time zone, which
        // is the same month shown by the label set in onCreate.
        ParamMap signParams = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("operatorId", UserSession.getOperatorId())
                .putString("month", new SimpleDateFormat("yyyy-MM").format(new Date()))
                .build();
        sendRequestWithCallback(SIGN_IN_LIST_URL, SIGN_IN_LIST_URL, HttpMethod.GET, HHDUserSignInListBean.class, signParams, requestConfig);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        // The base class handles the reply first; each branch below then casts requestBean to the
        // bean class that was sent with the matching tag.
        super.onRequestComplete(requestBean, config);
        String tag = requestBean.getRequestTag();
        if (TextUtils.equals(USER_INFO_URL, tag)) {
            PersonInfoBean personInfo = (PersonInfoBean) requestBean;
            // A reply without data leaves both the session and the balance text unchanged.
            if (personInfo.getData() != null) {
                UserSession.setPersonInfo(personInfo);
                binding.currentPointValue.setText(String.valueOf(personInfo.getData().getRemainPoints()));
            }
        } else if (TextUtils.equals(POINT_LIST_URL, tag)) {
            // The list is cleared before the null check, so a reply without data empties the
            // record list instead of keeping the old rows.
            points.clear();
            if (((HHDUserRewardPointListBean) requestBean).getData() != null) {
                points.addAll(((HHDUserRewardPointListBean) requestBean).getData());
            }
            pointListAdapter.refresh(points);
        } else if (TextUtils.equals(TASK_LIST_URL, tag)) {
            // A new list each time; when the data is empty, the whole task section is hidden two
            // lines below.
            tasks = new ArrayList<>();
            if (((HHDUserPointTaskListBean) requestBean).getData() != null) {
                tasks.addAll(((HHDUserPointTaskListBean) requestBean).getData());
            }
            taskAdapter.setItems(tasks);
            binding.rewardPointUserinfoTask.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (TextUtils.equals(SIGN_IN_LIST_URL, tag)) {
            // Without data, the calendar marks and the streak text stay as they were.
            HHDUserSignInListBean.HHDUserSignInListData data = ((HHDUserSignInListBean) requestBean).getData();
            if (data != null) {
                showSignIn(data);
            }
        }
    }

    /**
     * Signed days get scheme type 0 (a filled circle), gift days type 1 (the gift image).
     */
    private void showSignIn(HHDUserSignInListBean.HHDUserSignInListData data) {
        binding.pointContinueDays.setText(String.format("已连续签到%d天", data.getContinueDays()));
        Map<String, Calendar> schemes = new HashMap<>();
        // Sign-in days are added before gift days, so on a day that is both, the shared entry
        // holds the sign-in scheme first and the gift scheme second.
        addSchemes(schemes, data.getSignInTimes(), 0);
        addSchemes(schemes, data.getGiftTimes(), 1);
        binding.pointCalendarView.setSchemeDate(schemes);
    }

    /**
     * Turns each timestamp into a calendar-view day and adds one scheme of the given type to it; a
     * null list adds nothing.
     */
    private void addSchemes(Map<String, Calendar> schemes, List<Long> times, int type) {
        if (times == null) {
            return;
        }
        for (Long time : times) {
            java.util.Calendar day = java.util.Calendar.getInstance();
            // Timestamps are in seconds; the Long is unboxed and multiplied by 1000L in long
            // arithmetic to get milliseconds.
            day.setTimeInMillis(time * 1000L);
            Calendar calendar = new Calendar();
            calendar.setYear(day.get(java.util.Calendar.YEAR));
            // java.util.Calendar counts months from 0 and the calendar view counts them from 1, so
            // January, which is 0, becomes 1.
            calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            // Entries are keyed by the view Calendar's toString() text, so two timestamps that
            // give the same text share one entry and collect several schemes.
            Calendar marked = schemes.get(calendar.toString());
            if (marked == null) {
                schemes.put(calendar.toString(), calendar);
                marked = calendar;
            }
            // Both types use the same color; only the type and the 签 or 礼 text differ.
            marked.addScheme(new Calendar.Scheme(type, 0xFFB7E2FF, type == 0 ? "签" : "礼"));
        }
    }

    private void showPointRule() {
        // The rule text is built from the cached person data, so without it the tap is ignored.
        if (UserSession.getPersonInfo() == null || UserSession.getPersonInfo().getData() == null) {
            return;
        }
        PersonInfoBean.PersonInfoData data = UserSession.getPersonInfo().getData();
        // A single dialog is created lazily and reused; its arguments are replaced before each
        // show.
        if (ruleDialog == null) {
            ruleDialog = new RegularRuleDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "积分规则");
        // Example: with exchange ratio 100, deduct start 10 and deduct percent 50, the lines read
        // ≥100, 充值满10元, 每100积分可抵用1元, 100的整数倍 and 50%.
        bundle.putString("content", "使用条件:\n\n" +
                "1.积分数量需要≥" + data.getExchangeRatio() + "\n\n" +
                "2.充值满" + data.getDeductStart() + "元可使用\n\n"
                + "使用数量:\n\n" +
                "1.每" + data.getExchangeRatio() + "积分可抵用1元\n\n" +
                "2.使用积分数量为" + data.getExchangeRatio() + "的整数倍\n\n" +
                "3.使用积分的抵现金额不超过充值金额的" +
                data.getDeductPercent() + "%\n\n");
        ruleDialog.setArguments(bundle);
        ruleDialog.show(getSupportFragmentManager(), "showPointRegularDialogView");
    }
}
