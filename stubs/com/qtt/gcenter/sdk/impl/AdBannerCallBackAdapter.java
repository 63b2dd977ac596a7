// Stand-in for the game-center SDK, which no registry serves: the banner callback, empty for overriding.
package com.qtt.gcenter.sdk.impl;

public class AdBannerCallBackAdapter {
    public void onAdLoadStart() {
    }

    public void onAdLoadSuccess() {
    }

    public void onAdLoadFailure(String error) {
    }

    public void onAdClick() {
    }

    public void onADExposed() {
    }

    public void onAdFailed(String error) {
    }
}
