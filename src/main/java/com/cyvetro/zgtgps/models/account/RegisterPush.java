/*
 * Request and response shapes for push registration. The outer class carries a device token and
 * the plateForm string. The nested Response adds a registration id and a list of tag strings on
 * top of BaseResult.
 */
package com.cyvetro.zgtgps.models.account;

import com.cyvetro.zgtgps.models.BaseResult;

import java.util.List;

public class RegisterPush {
    private String deviceToken;
    private String plateForm;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getPlateForm() {
        return plateForm;
    }

    public void setPlateForm(String plateForm) {
        this.plateForm = plateForm;
    }

    public static class Response extends BaseResult {
        private String registrationId;
        /**
         * The setter stores the list as given and the getter returns that same reference, so a
         * caller that changes the list changes this object's state.
         */
        private List<String> listenTagList;

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public List<String> getListenTagList() {
            return listenTagList;
        }

        public void setListenTagList(List<String> listenTagList) {
            this.listenTagList = listenTagList;
        }
    }
}
