/*
 * The static method only sets up and shows the popup. The instance method does the sending, using
 * the Context it holds, either by a WeChat SDK request or by a system share intent.
 */
package xyz.calderix.www.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xyz.calderix.www.constant.Constants;
import xyz.calderix.www.view.SharePopup;

/**
 * Shares a link: share(context, ...) opens the share sheet; the sheet then calls share(platform,
 * ...) for the target picked. WeChat and Moments get a web page through the WeChat SDK; QQ and
 * QZone get the text and link through the system share to their app.
 */
public class ShareUtils {

    private Context context;

    public ShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Shows the share sheet over parent. For "news" and "course" the url is the id of the item;
     * any other type takes it as the link itself.
     */
    public static void share(Context context, String type, String url, String imageUrl, String title,
                             String content, View parent) {
        SharePopup popup = new SharePopup(context);
        // SharePopup takes these in its own order, with url before title and imageUrl last.
        popup.setShareContent(type, url, title, content, imageUrl);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares to one platform: Constants.PLATFORM_QQ, PLATFORM_QQ_ZONE, PLATFORM_WECHAT or
     * PLATFORM_WECHAT_MOMENTS.
     */
    public void share(String platform, String url, String title, String content, String imageUrl) {
        // A switch on a String needs platform to be non-null, and any value other than the four
        // constants sends nothing.
        switch (platform) {
            case Constants.PLATFORM_WECHAT:
                shareToWechat(SendMessageToWX.Req.WXSceneSession, url, title, content);
                break;
            case Constants.PLATFORM_WECHAT_MOMENTS:
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline, url, title, content);
                break;
            case Constants.PLATFORM_QQ:
                shareToApp("com.tencent.mobileqq", url, title, content);
                break;
            case Constants.PLATFORM_QQ_ZONE:
                shareToApp("com.qzone", url, title, content);
                break;
        }
    }

    private void shareToWechat(int scene, String url, String title, String content) {
        // The third argument makes the SDK check WeChat's signature, and registerApp must run
        // before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WECHAT_APP_ID, true);
        api.registerApp(Constants.WECHAT_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction tags the request so the SDK's response can be matched to it, and the time
        // makes each tag distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat and WXSceneTimeline to Moments; the same web page message
        // serves both.
        req.scene = scene;
        api.sendReq(req);
    }

    private void shareToApp(String packageName, String url, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage limits the share to that one app instead of showing the system chooser.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Title, content and url all go in EXTRA_TEXT, one per line, so the link arrives even if
        // the app ignores EXTRA_SUBJECT.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        // Needed whenever the held Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "分享失败");
        }
    }
}
