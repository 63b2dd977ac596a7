// Stand-in for the game-center SDK, which no registry serves: a web page to open.
package com.qtt.gcenter.sdk.model;

public class WebPageOption {
    public String url;
    public int screenOrientation;
    public int engine;
    public int mode;
}
