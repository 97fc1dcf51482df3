// Stand-in for com.cjt2325.cameralibrary.CameraInterface, the camera the view records from; no
// package of it is served. A plain device stand-in: there is no camera, so opening one does nothing
// and the callback is never told it opened.
package com.cjt2325.cameralibrary;

public class CameraInterface {

    /** Told when the camera has been opened. */
    public interface CameraOpenOverCallback {
        void cameraHasOpened();
    }

    private static CameraInterface instance;

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    public void doOpenCamera(CameraOpenOverCallback callback) {
    }
}
