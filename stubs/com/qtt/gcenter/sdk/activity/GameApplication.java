// Stand-in for the game-center SDK, which no registry serves: the Application that hands
// the SDK the game's parameters and the permissions it needs.
package com.qtt.gcenter.sdk.activity;

import android.app.Application;

import com.qtt.gcenter.sdk.GCParams;

import java.util.ArrayList;

public abstract class GameApplication extends Application {
    public abstract GCParams getParams_2();

    public abstract ArrayList<String> getNecessaryPermissionList();

    public abstract boolean needRequestPermissionInSplash();
}
