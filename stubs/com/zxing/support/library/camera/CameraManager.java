// Stand-in for the zxing support library (not served by any registry). The camera and its torch
// are devices: the camera always opens, the torch switches nothing, and the preview's frames
// never hold a code.
package com.zxing.support.library.camera;

import android.content.Context;

public class CameraManager {

    public CameraManager(Context context) {
    }

    public boolean openDriver() {
        return true;
    }

    public void closeDriver() {
    }

    public void openLight() {
    }

    public void offLight() {
    }
}
