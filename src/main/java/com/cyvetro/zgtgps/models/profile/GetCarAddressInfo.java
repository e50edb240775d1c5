/*
 * Namespace for a BaseResponse subclass that carries a list of GetCarAddressInfoItem records; the
 * outer class has no members.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class GetCarAddressInfo {

    public static class Response extends BaseResponse {

        /**
         * Null until set, because no empty list is created.
         */
        private List<GetCarAddressInfoItem> getcaraddressinfolist;

        public List<GetCarAddressInfoItem> getGetcaraddressinfolist() {
            return getcaraddressinfolist;
        }

        public void setGetcaraddressinfolist(List<GetCarAddressInfoItem> getcaraddressinfolist) {
            this.getcaraddressinfolist = getcaraddressinfolist;
        }
    }

}
