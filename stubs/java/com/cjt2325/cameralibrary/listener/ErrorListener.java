// Stand-in for com.cjt2325.cameralibrary.listener.ErrorListener: told when the camera cannot be
// opened or recording has no audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
