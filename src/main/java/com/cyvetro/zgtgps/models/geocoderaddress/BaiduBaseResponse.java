/*
 * Follows the same rule as AddressBaseResponse: isSuccess when status is 0, isFailure for any
 * other value.
 */
package com.cyvetro.zgtgps.models.geocoderaddress;

public class BaiduBaseResponse {
    private int status;
    private String message;

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isFailure() {
        return status != 0;
    }
}
