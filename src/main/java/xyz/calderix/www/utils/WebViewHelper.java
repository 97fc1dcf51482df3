/*
 * Lets a web page's images open full size in a popup. Once a page has loaded, injectScripts runs a
 * script that gives every img element a click handler calling openImage with that image's src.
 * JsInterface must already be registered on the WebView under the name "android" for those calls
 * to reach it. openImage then builds the popup on the main thread and passes it to the listener,
 * which can dismiss it later.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import xyz.calderix.www.view.WebImagePopup;

/**
 * Lets a page's images open full size: injectScripts makes each image call the JsInterface,
 * which the WebView holds under the name "android".
 */
public class WebViewHelper {

    /**
     * A javascript: URL, so loading it runs the function inside the current page instead of
     * navigating. It replaces any onclick the images already had, and images added to the page
     * after it runs get no handler.
     */
    private static final String OPEN_IMAGES_SCRIPT = "javascript:(function(){"
            + "var images = document.getElementsByTagName('img');"
            + "for (var i = 0; i < images.length; i++) {"
            + "images[i].onclick = function() { window.android.openImage(this.src); };"
            + "}})()";

    /**
     * Run once the page has loaded, so that every image is there to be bound.
     */
    public static void injectScripts(WebView webView) {
        webView.loadUrl(OPEN_IMAGES_SCRIPT);
    }

    /**
     * Called by the page's script. Shows the tapped image in a popup over parent and hands the
     * popup to the listener, so the screen can close it on back.
     */
    public static class JsInterface {
        private Context context;
        private View parent;
        private JsInterfaceListener listener;
        private Handler handler = new Handler(Looper.getMainLooper());

        public JsInterface(Context context, View parent, JsInterfaceListener listener) {
            this.context = context;
            this.parent = parent;
            this.listener = listener;
        }

        @JavascriptInterface
        public void openImage(final String url) {
            // The script calls in on a WebView thread; the popup must be made on the main one.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WebImagePopup popup = new WebImagePopup(context);
                    popup.showImage(url, true);
                    // Anchored to the bottom of the window that parent belongs to, with no offset,
                    // so parent must still be attached when the tap arrives.
                    popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    if (listener != null) {
                        // Every tap creates and shows a new popup; none is closed here, so closing
                        // them is left to whoever receives them.
                        listener.onPopupShown(popup);
                    }
                }
            });
        }

        public interface JsInterfaceListener {
            void onPopupShown(PopupWindow popupWindow);
        }
    }
}
