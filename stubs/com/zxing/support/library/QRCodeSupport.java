// Stand-in for the zxing support library (not served by any registry): the live QR scanner over
// the camera preview. The camera is a device (see camera.CameraManager): it opens, but its frames
// never hold a code, so the scan result listener is never called. Decoding of a picture is real:
// qrcode.QRCodeDecode.
package com.zxing.support.library;

import android.graphics.Rect;
import android.view.SurfaceView;

import com.zxing.support.library.camera.CameraManager;
import com.zxing.support.library.view.QRCodeFindView;

public class QRCodeSupport {

    public CameraManager mCameraManager;
    private OnScanResultListener scanResultListener;

    public QRCodeSupport(SurfaceView surfaceView, QRCodeFindView findView, Rect scanRect) {
        mCameraManager = new CameraManager(surfaceView.getContext());
        findView.setCamanerManager(mCameraManager);
    }

    public void setScanResultListener(OnScanResultListener listener) {
        scanResultListener = listener;
    }

    public void onResume(InitCameraCallback callback) {
        boolean success = mCameraManager.openDriver();
        if (callback != null) {
            callback.isInitSuccess(success);
        }
    }

    public void onPause() {
        mCameraManager.closeDriver();
    }

    public void restartPreview() {
    }

    public interface OnScanResultListener {

        void onScanResult(String result, byte[] barcodeData);
    }
}
