// Stand-in for the Cocos2d-x engine's GL view: a plain focusable view that draws nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    public void onResume() {
    }
}
