/*
 * Verification response: RequestBean's envelope plus VerificationData carrying a single token
 * string, which is null until set; getData likewise returns null when data was never set.
 */
package com.galvino.hardhittercharge.bean;

public class VerificationBean extends RequestBean {
    private VerificationData data;

    public VerificationData getData() {
        return data;
    }

    public void setData(VerificationData data) {
        this.data = data;
    }

    public static class VerificationData {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
