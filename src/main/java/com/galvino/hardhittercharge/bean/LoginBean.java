/*
 * Login response: RequestBean's envelope plus LoginData, with a token string and an expired value
 * held as a long.
 */
package com.galvino.hardhittercharge.bean;

public class LoginBean extends RequestBean {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public static class LoginData {
        private String token;
        /**
         * expired is a long, so epoch-scale counts fit; its unit is not fixed here.
         */
        private long expired;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getExpired() {
            return expired;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }
    }
}
