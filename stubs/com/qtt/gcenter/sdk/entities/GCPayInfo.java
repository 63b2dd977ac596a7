// Stand-in for the game-center SDK, which no registry serves: an order to pay.
package com.qtt.gcenter.sdk.entities;

import java.util.HashMap;

public class GCPayInfo {
    public int amount;
    public String openId;
    public String noticeUrl;
    public HashMap<String, String> extra = new HashMap<>();

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void addExtra(String key, String value) {
        extra.put(key, value);
    }
}
