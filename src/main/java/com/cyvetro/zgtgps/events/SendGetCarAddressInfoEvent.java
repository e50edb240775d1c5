/*
 * Carries a GetCarAddressInfoItem as a request for car address info; the field is null until
 * setSendData runs.
 */
package com.cyvetro.zgtgps.events;

import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;

/**
 * 發送取得車輛地址資訊的請求
 */
public class SendGetCarAddressInfoEvent {
    private GetCarAddressInfoItem sendData;

    public GetCarAddressInfoItem getSendData() {
        return sendData;
    }

    public void setSendData(GetCarAddressInfoItem sendData) {
        this.sendData = sendData;
    }
}
