/*
 * Starts a third-party login through UMShareAPI's getPlatformInfo and passes the returned user
 * data to an AuthCallback with a platform code: "1" for SHARE_MEDIA.QQ and "2" for
 * SHARE_MEDIA.WEIXIN. Errors and cancellations only show a toast and never reach the callback.
 */
package xyz.calderix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import xyz.calderix.www.R;

public class ThirdPartyAuth {
    private Context context;
    private UMShareAPI shareApi;

    AuthCallback callback;

    public ThirdPartyAuth(Context context) {
        this.context = context;
        shareApi = UMShareAPI.get(context);
    }

    /**
     * Only "qq" and "wechat" map to a platform; any other string leaves media null. The context
     * must be an Activity, since it is cast for the request. The callback is stored after the
     * request is issued, and onComplete uses whichever callback is set when it runs.
     */
    public void login(String platform, AuthCallback callback) {
        SHARE_MEDIA media = null;
        switch (platform) {
            case "qq":
                media = SHARE_MEDIA.QQ;
                break;
            case "wechat":
                media = SHARE_MEDIA.WEIXIN;
                break;
        }
        shareApi.getPlatformInfo((Activity) context, media, authListener);

        setCallback(callback);
    }

    private void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A platform other than the two mapped ones gives an empty code. The map is passed on
            // as the SDK delivered it.
            String platformId = "";
            if (TextUtils.equals(share_media.name(), SHARE_MEDIA.QQ.name())) {
                platformId = "1";
            } else if (TextUtils.equals(share_media.name(), SHARE_MEDIA.WEIXIN.name())) {
                platformId = "2";
            }
            if (callback != null) {
                callback.onAuthResult(platformId, map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.show(context, context.getString(R.string.auth_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show(context, context.getString(R.string.auth_cancel));
        }
    };

    public interface AuthCallback {
        void onAuthResult(String platform, Map<String, String> authResult);
    }
}
