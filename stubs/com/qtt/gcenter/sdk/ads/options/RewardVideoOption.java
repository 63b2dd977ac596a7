// Stand-in for the game-center SDK, which no registry serves: which reward video to show.
package com.qtt.gcenter.sdk.ads.options;

public class RewardVideoOption {
    public String index;
}
