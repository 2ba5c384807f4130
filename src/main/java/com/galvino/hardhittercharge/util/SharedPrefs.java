/*
 * Singleton accessor for one private SharedPreferences file holding login and app state: token,
 * expiry and login time, phone, agreement and first-launch flags. initContext must be called
 * before the first getInstance, because the constructor reads the stored context and throws an
 * Error when it is missing. Every setter commits synchronously, so values are stored when it
 * returns, and clear resets the session-related keys.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private SharedPrefs() {
        if (appContext == null) {
            throw new Error("必须先调用 SPUtil.initContext(context);");
        }
        // Mode 0 is Context.MODE_PRIVATE. The preferences handle is static but assigned here, so
        // it exists only after the first getInstance.
        preferences = appContext.getSharedPreferences("galviNo", 0);
    }

    private static SharedPrefs instance;
    private static SharedPreferences preferences;
    private static Context appContext;

    public static void initContext(Context context) {
        appContext = context;
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }


    public void clear() {
        // Resets the session: empty strings for token, phone and key y, and -1 for expiry and
        // login time, matching the defaults of getToken, getPhone, getExpired and getLoginTime.
        setToken("");
        setExpired(-1);
        setLoginTime(-1);
        putString("y", "");
        setPhone("");
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        // commit writes synchronously on the calling thread and returns once the value is stored.
        editor.commit();
    }

    public String getToken() {
        return preferences.getString("token", "");
    }


    //是否阅读协议
    public void setAgreeProtocol(boolean isAgreeProtocol) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAgreeProtocol", isAgreeProtocol);
        editor.commit();
    }

    public boolean isAgreeProtocol() {
        return preferences.getBoolean("isAgreeProtocol", false);
    }

    public String getPhone() {
        return preferences.getString("phone", "");
    }

    public void setPhone(String phone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    public String getValue(String key){
        // Unlike the named getters, a missing key returns null here rather than an empty string.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public boolean isIcl() {
        return preferences.getBoolean("ICL", false);
    }

    public void setIcl(boolean icl) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ICL", icl);
        editor.commit();
    }

    public void setDepositId(String id) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DepositId", id);
        editor.commit();
    }

    public long getExpired() {
        return preferences.getLong("expired", -1);
    }

    public void setExpired(long expired) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("expired", expired);
        editor.commit();
    }

    public long getLoginTime() {
        return preferences.getLong("loginTime", -1);
    }

    public void setLoginTime(long loginTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("loginTime", loginTime);
        editor.commit();
    }

    public boolean isFirst() {
        // Reads true until setFirst stores a value.
        return preferences.getBoolean("isFirst", true);
    }

    public void setFirst(boolean isFirst) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }
}
