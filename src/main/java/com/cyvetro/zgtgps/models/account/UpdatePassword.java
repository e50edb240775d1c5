package com.cyvetro.zgtgps.models.account;

import com.cyvetro.zgtgps.models.BaseResponse;

/**
 * Password change request. The Response adds no fields beyond BaseResponse; on failure its
 * message says why.
 */
public class UpdatePassword {
    private String oldpassword;
    private String newpassword;

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public static class Response extends BaseResponse {

    }
}
