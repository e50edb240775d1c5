package com.cyvetro.zgtgps.models.account;

import com.cyvetro.zgtgps.models.BaseResponse;

/**
 * Login request with the account name and the password. The Response carries the new token:
 * expires is its lifetime in milliseconds, which DataStore.setExpires adds to the current time.
 */
public class Auth {
    private String email;
    private String password;

    public Auth(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public static class Response extends BaseResponse {
        private String accessToken;
        private String tokenType;
        private long expires;
        private String userrecno;
        /**
         * 1 means the user picks the monitored cars; any other value monitors all of them.
         */
        private int carlistshowtype;

        public String getAccessToken() {
            return accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public long getExpires() {
            return expires;
        }

        public String getUserrecno() {
            return userrecno;
        }

        public int getCarlistshowtype() {
            return carlistshowtype;
        }
    }
}
