package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

public class CheckSysConfig {
    /**
     * change is true when the local car list changed after the last sync with the server.
     */
    public static class Response extends BaseResponse {
        private boolean change;

        public boolean isChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }
    }

}
