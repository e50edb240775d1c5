/*
 * Carries a payment result as a code and a message through plain getters and setters. A new event
 * starts with code 0, the failure code above, and a null message.
 */
package com.cyvetro.zgtgps.events;

/**
 * 微信支付结果: resultcode 1 成功, -2 用户取消, 0 失败
 */
public class PayServiceEvent {
    private int resultcode;
    private String resultmsg;

    public PayServiceEvent() {
    }

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
}
