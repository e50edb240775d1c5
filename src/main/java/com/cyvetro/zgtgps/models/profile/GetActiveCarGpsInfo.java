/*
 * Namespace for a BaseResponse subclass whose only added field is a list of ActiveCarInfoItem; the
 * outer class declares nothing else.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class GetActiveCarGpsInfo {
    public static class Response extends BaseResponse{
        /**
         * Stays null until set.
         */
        private List<ActiveCarInfoItem> activecargpsinfolist;

        public List<ActiveCarInfoItem> getActivecargpsinfolist() {
            return activecargpsinfolist;
        }

        public void setActivecargpsinfolist(List<ActiveCarInfoItem> activecargpsinfolist) {
            this.activecargpsinfolist = activecargpsinfolist;
        }
    }

}
