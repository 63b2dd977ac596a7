// Stand-in for the game-center SDK, which no registry serves: what to share.
package com.qtt.gcenter.sdk.share;

import java.util.ArrayList;
import java.util.HashMap;

public class GCShareObj {
    public int type;
    public int target;
    public String title;
    public String desc;
    public String iconUrl;
    public String link;
    public ArrayList<GCPic> pics;
    public HashMap<String, String> extraMap;
    public HashMap<String, String> linkMap;

    public GCShareObj(int type) {
        this.type = type;
    }
}
