/*
 * Static helpers that read the Context's display metrics, resources and system services. The
 * version, QQ and WeChat checks all go through getPackageInfo, which turns a missing package into
 * null.
 */
package xyz.calderix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes and units, the soft keyboard, the app's version and the device's network and
 * installed apps.
 */
public class DisplayUtils {

    /**
     * Network type codes as reported by getNetworkType.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10 dp at
     * density 2.75 is 27.5, and adding 0.5 gives 28.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Both sizes come from the current display metrics, so width and height swap when the screen
     * rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status bar height in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Hides the soft keyboard from the view that has the focus, if any.
     */
    public static void hideSoftInput(Activity activity) {
        // The soft keyboard belongs to a window, so the focused view supplies its token; when
        // nothing has focus, the call is skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The installed version code of this app, 0 when it can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed version name of this app, "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * One of NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER for the active network.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or a network that exists but is not yet connected
        // all count as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any other type, such as Ethernet, is reported as NETWORK_OTHER.
            default:
                return NETWORK_OTHER;
        }
    }

    public static boolean isQQInstalled(Context context) {
        // Installed only means the package manager knows the package; whether the app can run is
        // not checked.
        return getPackageInfo(context, "com.tencent.mobileqq") != null;
    }

    public static boolean isWechatInstalled(Context context) {
        return getPackageInfo(context, "com.tencent.mm") != null;
    }

    /**
     * Flags 0 asks only for the basic package data. NameNotFoundException means the package is not
     * installed, which every caller reads as null.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
