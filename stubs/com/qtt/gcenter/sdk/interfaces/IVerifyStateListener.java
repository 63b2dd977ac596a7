// Stand-in for the game-center SDK, which no registry serves: the face check state listener.
package com.qtt.gcenter.sdk.interfaces;

public interface IVerifyStateListener {
    void onStateChange(int state);
}
