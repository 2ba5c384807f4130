/*
 * Splash screen that decides where the user goes next. onCreate styles the bar and sets the
 * layout, then checkUserAgreement either hands off to the notice screen or builds the default
 * station config, reads the saved token into needLogin and schedules a two-second timer. When the
 * timer fires, a first launch goes to the welcome pages. Otherwise a valid token starts the
 * location, dictionary and user-info loads, while a missing or expired token triggers auto login
 * or stored-password login. Replies come back through onRequestComplete and onRequestFailed, which
 * match each one by its request tag (the URL passed to sendRequest) and store results in
 * UserSession; only the user-info reply opens the home screen.
 */
package com.galvino.hardhittercharge.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.Config.ExhibitionStationsConfigurationJsonBean;
import com.galvino.hardhittercharge.bean.LoginBean;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.dicItem.DicItemBean;
import com.galvino.hardhittercharge.bean.dicItem.HHDOperatorInfoBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DesCipher;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.TripleDesCipher;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.login.LoginAct;
import com.qdjyjt.charge.R;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏
 */
public class SplishAct extends BaseActivity {
	/**
	 * Set by initSession before the timer is scheduled and read when it fires; on first launch it
	 * is also handed to WelcomeActivity to pick login or home.
	 */
	private boolean needLogin = true;  //是否需要登录(条件:1.没有token; 2.token过期)

	/**
	 * Order matters: initSession must set needLogin and the token before scheduleSplash's task
	 * reads them. Without agreement the splash finishes at once and no timer is started.
	 */
	private void checkUserAgreement() {
		boolean isAgreeProtocol = SharedPrefs.getInstance().isAgreeProtocol();
		if (isAgreeProtocol) {
			initConfig();
			initSession();
			scheduleSplash();
		} else {
			HHDUserNoticeActivity.start(this);
			finish();
		}
	}

	/**
	 * Builds the default station config by serialising a map to JSON and parsing it back into the
	 * bean, so fastjson fills the bean's fields by property name: no banned operators and a single
	 * banned station id of "0".
	 */
	private void initConfig() {//初始化配置
		Map<String, Object> config = new HashMap<>();
		config.put("version", "1.0");
		config.put("updateTime", 0);
		String[] banOperatorsList = new String[]{};
		config.put("banOperatorsList", banOperatorsList);
		String[] banStationsList = new String[]{"0"};
		config.put("banStationsList", banStationsList);
		String configeString = JSON.toJSONString(config);
		ExhibitionStationsConfigurationJsonBean configJson = JSON.parseObject(configeString, ExhibitionStationsConfigurationJsonBean.class);
		UserSession.stationsConfig = configJson;
	}

	/**
	 * Used when the saved isIcl flag is set: it encodes the saved phone plus the current time with
	 * 3DES and posts that together with the phone and operator id. An empty saved phone goes
	 * straight to the login screen.
	 */
	private void autoLogin() throws Exception {
		String phone = SharedPrefs.getInstance().getPhone();
		if (StringUtils.isEmpty(phone)) {
			gotoLogin();
			return;
		}
		String secretKey = "REPLACE_WITH_24_CHAR_KEY";
		// Plain text is the phone digits followed by the millisecond clock, e.g. phone 13800000000
		// at time 1234 gives 138000000001234.
		String realString = phone + System.currentTimeMillis();
		String encryptcode = TripleDesCipher.encrypt3Des(realString, secretKey);
		ParamMap.Builder builder = new ParamMap.Builder();
		builder.putString("code", encryptcode);
		builder.putString("mobile", phone);
		builder.putString("operatorId", UserSession.getOperatorId());
		ParamMap params = builder.build();
		String apiUrl = "https://api.service.example/api/web-auth/auth/getTokenByAuto";
		sendRequest(apiUrl, apiUrl, HttpMethod.POST, LoginBean.class, params);

		// The operator info request is sent right after the login request, without waiting for the
		// login reply.
		loadOperatorInfo();
	}

	/**
	 * A token counts as valid only if the token, stored expiry and login time all exist and fewer
	 * than expiry milliseconds have passed since login; otherwise needLogin stays true. Screen
	 * size is stored in either case.
	 */
	private void initSession() {
		String token = SharedPrefs.getInstance().getToken();
		long expired = SharedPrefs.getInstance().getExpired();
		long loginTime = SharedPrefs.getInstance().getLoginTime();

		boolean isExpired = false;
		if (TextUtils.isEmpty(token) || expired == -1 || loginTime == -1) {//没有token; 或者 过期时间没有获取; 或者 登录时间有问题
			isExpired = true;
		} else {
			// Expiry is kept in milliseconds, e.g. login at 1000 with expiry 7200000 checked at
			// 7201000 gives 7200000 >= 7200000, so the token is already treated as expired.
			isExpired = System.currentTimeMillis() - loginTime >= expired;//判定是否过期
		}

		if (isExpired) {
			needLogin = true;
		} else {
			needLogin = false;
			UserSession.token = SharedPrefs.getInstance().getToken();
		}

		WindowManager wm = this.getWindowManager();
		UserSession.setScreenWidth(wm.getDefaultDisplay().getWidth()); //宽度
		UserSession.setScreenHeight(wm.getDefaultDisplay().getHeight());//高度
	}

	/**
	 * 密码登录
	 */
	private void passwordLogin() {
		// The value under key "y" is a JSON object whose keys are DES-encoded numbers; the entry
		// whose decoded key is smaller holds the encoded password and the other holds the encoded
		// phone. Any blank value, parse error, decode error or non-numeric key sends the user to
		// the login screen.
		String account = SharedPrefs.getInstance().getValue("y");
		if (StringUtils.isBlank(account)) {
			gotoLogin();
			return;
		}
		Map map = new HashMap<String, Long>();
		try {
			map = JSON.parseObject(account, HashMap.class);
		} catch (Exception e) {//解析错误
			gotoLogin();
			return;
		}
		if (map == null || map.size() == 0) {
			gotoLogin();
			return;
		}

		// Only the first key lands in enCodeTime and the last in enCodeTime2; with a single entry
		// enCodeTime2 stays empty.
		Iterator<String> iterator = map.keySet().iterator();
		String enCodeTime = "";
		String enCodeTime2 = "";
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (StringUtils.isBlank(enCodeTime)) {
				enCodeTime = key;
			} else {
				enCodeTime2 = key;
			}
		}

		// Keys and values are all decoded as GBK text with the cipher key from UserSession.
		Charset charset = Charset.forName("GBK");
		String dECodeTimeStr = null, dECodeTimeStr2 = null;
		try {
			dECodeTimeStr = DesCipher.decryptHex(enCodeTime, charset, UserSession.getCipherKey());
		} catch (Exception e) {
			e.printStackTrace();
			gotoLogin();
			return;
		}
		try {
			dECodeTimeStr2 = DesCipher.decryptHex(enCodeTime2, charset, UserSession.getCipherKey());
		} catch (Exception e) {
			e.printStackTrace();
			gotoLogin();
			return;
		}

		int dECodeTime = 0;
		try {
			dECodeTime = Integer.parseInt(dECodeTimeStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			gotoLogin();
			return;
		}

		int dECodeTime2 = 0;
		try {
			dECodeTime2 = Integer.parseInt(dECodeTimeStr2);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			gotoLogin();
			return;
		}
		String deCodePwd = null, deCodePhone = null;

		// Example: keys decoding to 5 and 9 make the value under the 5 key the password and the
		// one under the 9 key the phone; on a tie the else branch takes the second key's value as
		// the password.
		if (dECodeTime < dECodeTime2) {
			String enCodePwd = (String) map.get(enCodeTime);
			String enCodePhone = (String) map.get(enCodeTime2);
			try {
				deCodePwd = DesCipher.decryptHex(enCodePwd, charset, UserSession.getCipherKey());
			} catch (Exception e) {
				e.printStackTrace();
				gotoLogin();
				return;
			}
			try {
				deCodePhone = DesCipher.decryptHex(enCodePhone, charset, UserSession.getCipherKey());
			} catch (Exception e) {
				e.printStackTrace();
				gotoLogin();
				return;
			}
		} else {
			String enCodePwd = (String) map.get(enCodeTime2);
			String enCodePhone = (String) map.get(enCodeTime);
			try {
				deCodePwd = DesCipher.decryptHex(enCodePwd, charset, UserSession.getCipherKey());
			} catch (Exception e) {
				e.printStackTrace();
				gotoLogin();
				return;
			}
			try {
				deCodePhone = DesCipher.decryptHex(enCodePhone, charset, UserSession.getCipherKey());
			} catch (Exception e) {
				e.printStackTrace();
				gotoLogin();
				return;
			}

		}
		String phone = deCodePhone;
		String pwd = deCodePwd;
		if (TextUtils.isEmpty(phone)) {
			gotoLogin();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			gotoLogin();
			return;
		}
		// The reply is handled by the same login branch of onRequestComplete as auto login.
		ParamMap.Builder builder = new ParamMap.Builder();
		builder.putString("mobile", phone);
		builder.putString("password", pwd);
		builder.putString("operatorId", UserSession.getOperatorId());
		ParamMap params = builder.build();
		String apiUrl = "https://api.service.example/api/web-auth/auth/getTokenByMobile";
		sendRequest(apiUrl, apiUrl, HttpMethod.POST, LoginBean.class, params);
	}

	/**
	 * Clears the stored preferences through SharedPrefs before opening the login screen and
	 * closing the splash, so the next launch starts without a saved token.
	 */
	private void gotoLogin() {
		SharedPrefs.getInstance().clear();
		LoginAct.start(this);
		finish();
	}

	/**
	 * Requests the RECHARGE_SOURCE dictionary with the current token and then chains the operator
	 * info request; both replies only fill UserSession and never change screens.
	 */
	private void loadDicItems() {
		ParamMap.Builder builder = new ParamMap.Builder();
		builder.putString("code", "RECHARGE_SOURCE");
		builder.putString("token", UserSession.token);
		ParamMap params = builder.build();
		String url = "https://api.service.example/api/web-system/system/dic/dicitem/list";
		sendRequest(url, url, HttpMethod.GET, DicItemBean.class, params);
		loadOperatorInfo();
	}

	private void loadOperatorInfo() {
		ParamMap.Builder builder = new ParamMap.Builder();
		builder.putString("operatorId", UserSession.getOperatorId());
		builder.putString("token", UserSession.token);
		ParamMap params = builder.build();
		String url = "https://api.service.example/api/web-payv2/payv2/operator/info";
		sendRequest(url, url, HttpMethod.GET, HHDOperatorInfoBean.class, params);
	}

	/**
	 * Kept so the permission and activity result callbacks can forward to the requester made in
	 * requestLocationPermission; null until that method runs.
	 */
	private PermissionUtil.PermissionRequester permissionRequest;

	/**
	 * Location tracking starts only once fine location is granted; a denial just logs and does not
	 * stop the data loads that follow.
	 */
	private void requestLocationPermission() {
		PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {

			@Override
			public void onDenied(String... permissions) {
			    LogUtil.debug("isFirst" + SharedPrefs.getInstance().isFirst());
			}

			@Override
			public void onGranted() {
				LocationManager.getInstance().startLocation(getApplicationContext());
			}
		};

		permissionRequest = PermissionUtil.createRequester(callback);
		permissionRequest.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * This reply ends the splash: success opens the home screen and failure sends the user to
	 * login.
	 */
	private void loadUserInfo() {
		ParamMap.Builder builder = new ParamMap.Builder();
		builder.putString("token", UserSession.token);
		ParamMap params = builder.build();
		String url = "https://api.service.example/api/web-payv2/payv2/user/information";
		sendRequest(url, url, HttpMethod.GET, PersonInfoBean.class, params);
	}

	/**
	 * Held so onDestroy can cancel a pending task if the activity is destroyed within the two
	 * seconds.
	 */
	private Timer splashTimer;

	/**
	 * Runs the routing decision once after 2000 ms on the Timer's own thread; the task cancels its
	 * own timer so nothing else runs on it.
	 */
	private void scheduleSplash() {
		final Timer timer = new Timer();
		splashTimer = timer;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				LogUtil.debug("isFirst" + SharedPrefs.getInstance().isFirst());

				// The first-launch flag is cleared after the handoff, so the welcome pages show
				// only on the first run.
				if (SharedPrefs.getInstance().isFirst()) {
					WelcomeActivity.start(SplishAct.this, needLogin);
					SharedPrefs.getInstance().setFirst(false);
					finish();
				} else {
					if (needLogin) {
						// The saved isIcl flag chooses auto login with the saved phone over login
						// with the saved encoded credentials; any exception from autoLogin falls
						// back to the login screen.
						boolean isICL = SharedPrefs.getInstance().isIcl();
						if (isICL) {
							try {
								autoLogin();
							} catch (Exception e) {
								e.printStackTrace();
								gotoLogin();
							}
						} else {
							passwordLogin();
						}
					} else {
						// With a valid token the login request is skipped and the data loads start
						// directly.
						requestLocationPermission();
						loadDicItems();
						loadUserInfo();
					}
				}

			}
		}, 2000);
	}

	/**
	 * Dispatches on the request tag. A login reply stores the token and expiry and records the
	 * login time so initSession can check it on the next launch, then starts the dictionary and
	 * user-info loads.
	 */
	@Override
	public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
		super.onRequestComplete(requestBean, requestConfig);
		if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/user/information", requestBean.getRequestTag())) {
			PersonInfoBean personBean = (PersonInfoBean) requestBean;
			UserSession.setUserId(personBean.getData().getUserId());
			UserSession.setBalance(personBean.getData().getBalance());
			UserSession.setPortrait(personBean.getData().getPortrait());
			UserSession.setPersonInfo(personBean);

			// Navigation waits only on the user-info reply; the dictionary and operator info
			// replies are not awaited.
			HomeAct.start(this);
			finish();
		} else if (TextUtils.equals("https://api.service.example/api/web-auth/auth/getTokenByMobile", requestBean.getRequestTag())
				|| TextUtils.equals("https://api.service.example/api/web-auth/auth/getTokenByAuto", requestBean.getRequestTag())) {
			LoginBean loginBean = (LoginBean) requestBean;
			String token = loginBean.getData().getToken();
			long expired = loginBean.getData().getExpired();
			SharedPrefs.getInstance().setToken(token);
			// The server's expiry is in seconds, e.g. 7200 is stored as 7200000 ms to match the
			// millisecond clock used in initSession.
			SharedPrefs.getInstance().setExpired(expired * 1000);
			SharedPrefs.getInstance().setLoginTime(System.currentTimeMillis());
			UserSession.token = token;
			Log.d("开屏.... +++ ", "requestSuccess: 自动登录成功");

			loadDicItems();
			loadUserInfo();
		} else if (TextUtils.equals("https://api.service.example/api/web-system/system/dic/dicitem/list", requestBean.getRequestTag())) {
			UserSession.setDicItems((DicItemBean) requestBean);
		} else if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/operator/info", requestBean.getRequestTag())) {
			HHDOperatorInfoBean operatorInfoBean = (HHDOperatorInfoBean) requestBean;
			UserSession.setOperatorName(operatorInfoBean.getData().getName());
		} else {
			Log.d("开屏.... +++ ", "requestSuccess: ");
		}
	}

	/**
	 * Failures of login or user info restart at the login screen; failures of the dictionary or
	 * operator requests just set the cached value in UserSession to null.
	 */
	@Override
	public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
		super.onRequestFailed(requestBean, requestConfig);
		if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/user/information", requestBean.getRequestTag())
				|| TextUtils.equals("https://api.service.example/api/web-auth/auth/getTokenByMobile", requestBean.getRequestTag())
				|| TextUtils.equals("https://api.service.example/api/web-auth/auth/getTokenByAuto", requestBean.getRequestTag())) {
			gotoLogin();
		} else if (TextUtils.equals("https://api.service.example/api/web-system/system/dic/dicitem/list", requestBean.getRequestTag())) {
			Log.d("开屏.... +++ ", "请求字典数据失败了");
			UserSession.setDicItems(null);
		} else if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/operator/info", requestBean.getRequestTag())) {
			UserSession.setOperatorName(null);
		}
	}

	/**
	 * Forwards the result so the requester can run its granted or denied callback; the null check
	 * covers results arriving before any request was made.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (null != permissionRequest) {
			permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		}


	}

	/**
	 * Activity results are passed on to the permission requester as well.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		permissionRequest.onActivityResult(this, requestCode, resultCode);
	}

	/**
	 * Sets a white status bar with system-window fitting before the layout, then starts the
	 * agreement check that drives the rest of the flow.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true);
		immersionBar.statusBarColor(R.color.white);
		immersionBar.init();
		setContentView(R.layout.activity_splish);
		checkUserAgreement();
	}

	/**
	 * Cancelling the timer stops a scheduled routing task from opening screens after the splash is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		if (splashTimer != null) {
			splashTimer.cancel();
		}
		super.onDestroy();
	}
}
