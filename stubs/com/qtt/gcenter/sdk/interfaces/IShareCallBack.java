// Stand-in for the game-center SDK, which no registry serves: the share callback.
package com.qtt.gcenter.sdk.interfaces;

public interface IShareCallBack {
    void shareResult(int target, int type, String msg);

    void shareError(int code, String msg);
}
