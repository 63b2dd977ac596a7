// Stand-in for the game-center SDK, which no registry serves: the listener of the views it shows.
package com.qtt.gcenter.sdk.interfaces;

import android.view.View;

public interface IGCViewStateListener {
    void show(View view, String msg);

    void hide(View view, String msg);
}
