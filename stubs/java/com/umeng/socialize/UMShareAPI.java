// Stand-in for com.umeng.socialize.UMShareAPI (UMeng third-party sign-in). No sign-in service is
// served, so this signs nobody in: every platform-info request ends in onError on the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code reported with the platform-info request's callbacks. */
    private static final int ACTION_GET_PLATFORM_INFO = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(media);
        listener.onError(media, ACTION_GET_PLATFORM_INFO,
                new UnsupportedOperationException("third-party sign-in is not available"));
    }
}
