// Stand-in for the game-center SDK, which no registry serves: the reward video callback, empty for overriding.
package com.qtt.gcenter.sdk.impl;

public class AdRewardVideoCallBackAdapter {
    public void onAdLoadStart() {
    }

    public void onAdLoadSuccess() {
    }

    public void onAdLoadFailure(String error) {
    }

    public void onAdShow() {
    }

    public void onAdClose() {
    }

    public void onAdError(String error) {
    }

    public void onAdComplete() {
    }
}
