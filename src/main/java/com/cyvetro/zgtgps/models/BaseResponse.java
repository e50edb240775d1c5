package com.cyvetro.zgtgps.models;

/**
 * Base of every server reply and of the local database results. status travels as the
 * ResultStatus ordinal (0 success, 1 failure, 2 unauthorized); r_flag is a spare number that
 * callers fill in for themselves, such as a record count.
 */
public class BaseResponse {
    private ResultStatus status;
    private String message;
    private int r_flag;

    /**
     * A reply without a status counts as not successful.
     */
    public boolean isSuccess() {
        return status == ResultStatus.SUCCESS;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getR_flag() {
        return r_flag;
    }

    public void setR_flag(int r_flag) {
        this.r_flag = r_flag;
    }
}
