// Stand-in for the zxing support library (not served by any registry): what the scanner tells
// the view that marks the scan window (ScanCodeActivity implements it inline).
package com.zxing.support.library.view;

import com.google.zxing.ResultPoint;
import com.zxing.support.library.camera.CameraManager;

public interface QRCodeFindView {

    void setCamanerManager(CameraManager cameraManager);

    void foundPossibleResultPoint(ResultPoint point);
}
