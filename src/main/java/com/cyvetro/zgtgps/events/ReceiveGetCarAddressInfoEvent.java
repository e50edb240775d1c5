/*
 * Returns fetched car address info over the event bus; the constructor takes no arguments, so
 * sendData stays null until setSendData is called.
 */
package com.cyvetro.zgtgps.events;

import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;

/**
 * 以EVENT BUS形式回傳取得的車輛地址資訊
 */
public class ReceiveGetCarAddressInfoEvent {
    private GetCarAddressInfoItem sendData;

    public GetCarAddressInfoItem getSendData() {
        return sendData;
    }

    public void setSendData(GetCarAddressInfoItem sendData) {
        this.sendData = sendData;
    }
}
