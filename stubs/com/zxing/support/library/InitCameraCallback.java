// Stand-in for the zxing support library (not served by any registry): answer to opening the camera.
package com.zxing.support.library;

public interface InitCameraCallback {

    void isInitSuccess(boolean isSuccess);
}
