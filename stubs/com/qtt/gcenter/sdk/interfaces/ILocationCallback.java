// Stand-in for the game-center SDK, which no registry serves: the location callback.
package com.qtt.gcenter.sdk.interfaces;

import com.qtt.gcenter.sdk.entities.GCGpsEntity;

public interface ILocationCallback {
    void success(GCGpsEntity gpsEntity);

    void failure(int code, String msg);
}
