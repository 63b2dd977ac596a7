// Stand-in for the Cocos2d-x engine's JS-to-Java bridge: no script engine runs here, so
// evalString logs the script it is handed and evaluates nothing.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
