/*
 * Holds a status code and a message; status 0 reads as success and any other value as failure.
 */
package com.cyvetro.zgtgps.models.geocoderaddress;

public class AddressBaseResponse {
    private String message;
    private int status;

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isFailure() {
        return status != 0;
    }
}
