// Stand-in for com.cjt2325.cameralibrary.CameraInterface, the camera the view records from; no
// package of it is served. A plain device stand-in: the device's camera opens at once and tells the
// callback so (what it sees is plain, see JCameraView).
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
        // The callback comes at once with no hardware opened. The library opens the device camera
        // before it calls back.
        callback.cameraHasOpened();
    }
}
