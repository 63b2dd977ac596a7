// Stand-in for the game-center SDK, which no registry serves: its main callback.
package com.qtt.gcenter.sdk.interfaces;

import com.qtt.gcenter.sdk.entities.GCUserInfo;

public interface IGCCallBack {
    void initCallBack(int code, String msg);

    void loginCallBack(int code, String msg, GCUserInfo info);

    void logoutCallBack(int code, String msg);

    void exitCallBack(int code, String msg);
}
