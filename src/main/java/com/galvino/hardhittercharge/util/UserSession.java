/*
 * Holds the logged-in user's state in static fields for the whole process. This covers identity,
 * token, balance, profile, app style config, charging and payment results, screen size and the
 * protocol flag. Nothing here is persisted or reloaded, so values last until the process ends or a
 * setter replaces them. The instance returned by getInstance carries no state of its own. Several
 * fields are public, so code can also write them directly and bypass the setters.
 */
package com.galvino.hardhittercharge.util;

import android.text.TextUtils;

import com.galvino.hardhittercharge.bean.Config.ExhibitionStationsConfigurationJsonBean;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RechargeResBean;
import com.galvino.hardhittercharge.bean.dicItem.DicItemBean;
import com.galvino.hardhittercharge.bean.pay.HHDRequestPayOrderBean;

public class UserSession {
    private static String userName = "";// 用户昵称
    public static String account = "";// 用户账号
    /**
     * appId and operatorId keep these defaults, because this class has no setter for either.
     */
    private static String appId = "6118";// appId
    /**
     * phone, operatorName, userId and portrait start as null rather than empty, so readers must
     * handle null.
     */
    private static String phone;// 手机号
    public static String token = "";// 认证token
    private static String operatorId = "10001";// 运营商ID
    private static String operatorName;// 运营商名称
    private static String userId;// 用户ID
    private static String portrait;// 头像地址
    /**
     * Screen size is not measured here and stays zero until setScreenWidth and setScreenHeight are
     * called.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * DES key of the credentials stored on this device (8 bytes: key and IV).
     */
    private static final String CIPHER_KEY = "galviNo8";
    private static final UserSession instance = new UserSession();
    public static PersonInfoBean personInfo;// 个人信息
    private static float balance;// 账户余额

    public static int type;// 会员类型
    public static int status;// 会员状态
    public static DicItemBean dicItem;// APP运维样式配置对象
    public static RechargeResBean rechargeResult;// 充电会话返回结果
    public static ExhibitionStationsConfigurationJsonBean stationsConfig;
    public static HHDRequestPayOrderBean pendingPayOrder;// 待支付的充值订单
    private static boolean rechargeFromEntry;// 充值是否从入口页面发起

    public static float getBalance() {
        return balance;
    }

    public static DicItemBean getDicItem() {
        return dicItem;
    }

    public static String getToken() {
        return token;
    }

    public static String getOperatorId() {
        return operatorId;
    }

    public static void setOperatorName(String operatorName) {
        UserSession.operatorName = operatorName;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        UserSession.userId = userId;
    }

    public static String getPortraitUrl() {
        return portrait;
    }

    public static void setPortrait(String portrait) {
        UserSession.portrait = portrait;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        UserSession.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        UserSession.screenHeight = screenHeight;
    }

    /**
     * Returns the compile-time constant, so every caller shares the same key.
     */
    public static String getCipherKey() {
        return CIPHER_KEY;
    }

    public static boolean isRechargeFromEntry() {
        return rechargeFromEntry;
    }

    public static void setRechargeFromEntry(boolean rechargeFromEntry) {
        UserSession.rechargeFromEntry = rechargeFromEntry;
    }

    public static UserSession getInstance() {
        return instance;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * getUserInfo and getPersonInfo both return the same personInfo field.
     */
    public static PersonInfoBean getUserInfo() {
        return personInfo;
    }

    public static PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getUserName() {
        return userName;
    }

    public static int getType() {
        return type;
    }

    public static int getStatus() {
        return status;
    }

    /**
     * protocolAccepted is public and declared below its getter. It starts false in each process,
     * because nothing here restores it.
     */
    public static boolean isProtocolAccepted() {
        return protocolAccepted;
    }

    /**
     *  用户协议同意状态
     */
    public static boolean protocolAccepted;

    public static void setBalance(float balance) {
        UserSession.balance = balance;
    }

    public static void setDicItem(DicItemBean dicItem) {
        UserSession.dicItem = dicItem;
    }

    /**
     * Delegates to setDicItem, so both setters write the same single object.
     */
    public static void setDicItems(DicItemBean dicItem) {
        setDicItem(dicItem);
    }

    /**
     * Nothing to reload: the session is the process's own state.
     */
    public static void refresh() {
    }

    public static void setToken(String token) {
        UserSession.token = token;
    }

    public static void setProtocolAccepted(boolean protocolAccepted) {
        UserSession.protocolAccepted = protocolAccepted;
    }

    public static void setPersonInfo(PersonInfoBean info) {
        personInfo = info;
    }

    public static void setPhone(String phone) {
        UserSession.phone = phone;
    }

    public static void setUserName(String userName) {
        // Empty or null input is ignored, so once set, the name can only be replaced by a
        // non-empty one.
        if (TextUtils.isEmpty(userName)) return;
        UserSession.userName = userName;
    }

    public static String getProtocolName() {
        // Returns the same fixed key whatever the user or state.
        return "PROTOCOL";
    }

    public static void setType(int type) {
        UserSession.type = type;
    }

    public static void setStatus(int status) {
        UserSession.status = status;
    }
}
