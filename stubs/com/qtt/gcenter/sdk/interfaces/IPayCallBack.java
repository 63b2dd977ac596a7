// Stand-in for the game-center SDK, which no registry serves: the pay callback.
package com.qtt.gcenter.sdk.interfaces;

public interface IPayCallBack {
    void payResult(int code, String msg);
}
