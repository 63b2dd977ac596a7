// Stand-in for the game-center SDK, which no registry serves: the face check callback.
package com.qtt.gcenter.sdk.interfaces;

public interface IVerifyCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
