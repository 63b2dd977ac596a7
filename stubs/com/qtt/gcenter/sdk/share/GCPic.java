// Stand-in for the game-center SDK, which no registry serves: a picture to share, by URL or file.
package com.qtt.gcenter.sdk.share;

import java.io.File;

public class GCPic {
    public String url;
    public File file;

    public GCPic(String url) {
        this.url = url;
    }

    public GCPic(File file) {
        this.file = file;
    }
}
