// Stand-in for the game-center SDK, which no registry serves: the withdrawal authorisation callback.
package com.qtt.gcenter.sdk.interfaces;

import java.util.HashMap;

public interface IAuthCallback {
    void success(int selectWay, String authUserName, HashMap<String, String> ext);

    void failure(int errorCode, String msg);
}
