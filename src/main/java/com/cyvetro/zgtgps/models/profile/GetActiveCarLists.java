/*
 * Namespace for a BaseResponse subclass that adds one field, a list of car id strings, which stays
 * null until set.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class GetActiveCarLists {
    public static class Response extends BaseResponse{
        private List<String>  activecaridlist;

        public List<String> getActivecaridlist() {
            return activecaridlist;
        }

        public void setActivecaridlist(List<String> activecaridlist) {
            this.activecaridlist = activecaridlist;
        }
    }

}
