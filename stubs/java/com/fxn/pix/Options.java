// Stand-in for the Pix image picker's options (com.fxn769:pix is not served): what Pix reads, plus the setters its callers chain.
package com.fxn.pix;

import java.io.Serializable;
import java.util.ArrayList;

public class Options implements Serializable {
    int requestCode;
    int screenOrientation = -1;
    String path = "";

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The folder, under the device's external storage, whose images the picker lists. */
    public Options setPath(String path) {
        this.path = path;
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    // The stand-in has no camera, video or grid view, and a tap picks one image (within any count):
    // these settings have no effect.
    public Options setCount(int count) {
        return this;
    }

    public Options setFrontfacing(boolean frontFacing) {
        return this;
    }

    public Options setPreSelectedUrls(ArrayList<String> urls) {
        return this;
    }

    public Options setSpanCount(int spanCount) {
        return this;
    }

    public Options setExcludeVideos(boolean excludeVideos) {
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int seconds) {
        return this;
    }
}
