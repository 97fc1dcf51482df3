/*
 * Changes how the status bar looks, depending on the API level. It can make the bar transparent so
 * content draws behind it, size a view to the bar's height, and switch the icon colour between
 * dark and light. For the icon colour it first tries two vendor-specific window flags through
 * reflection, each reporting success as a boolean. If both fail, it uses the standard
 * light-status-bar flag on API 23 and above, or a black bar on API 21 and 22. Reflection errors
 * are caught, so these calls do not throw on devices without those flags.
 */
package xyz.calderix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * The translucent flag is set on KitKat. From Lollipop on, it is cleared again, the window
     * draws the bar background, and that background is made transparent.
     */
    public static void setTransparentStatusBar(Window window, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for android 4.4 can hack
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The new flags are OR-ed onto the current ones, so earlier visibility flags survive.
            // LAYOUT_FULLSCREEN lets content extend under the bar, and LAYOUT_STABLE keeps the
            // insets from changing as bars show and hide.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets the view's LayoutParams height to the bar height on KitKat and later, and to 0 before
     * that. The view must already have LayoutParams, or getLayoutParams returns null.
     */
    public static void adjustViewHeightToStatusBar(Context context, View targetView) {
         if (context == null ) return;
         if (targetView == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams targetViewLp = targetView.getLayoutParams();
            targetViewLp.height = DisplayUtils.getStatusBarHeight(context);
        } else {
            ViewGroup.LayoutParams targetViewLp = targetView.getLayoutParams();
            targetViewLp.height = 0;
        }
    }
    /**
     * Returns 0 on KitKat and later and the measured height only below KitKat, the opposite of
     * adjustViewHeightToStatusBar.
     */
    public static int getStatusBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return 0;
        } else {
            return DisplayUtils.getStatusBarHeight(context);
        }
    }

    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     *
     * @param activity
     * @return 1:MIUUI 2:Flyme 3:android6.0
     */
    public static int setStatusBarDarkIcons(Activity activity) {
        // Stays 0 below KitKat and when the API 21–22 black-bar fallback is used.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarMode(activity.getWindow(), true,true)) {
                result = 1;
                // setSystemUiVisibility replaces all visibility flags rather than adding one, so
                // flags such as LAYOUT_STABLE from setTransparentStatusBar are cleared here.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (setMeizuStatusBarMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This also replaces the whole flag set, keeping only LAYOUT_FULLSCREEN and dark
                // icons.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.black));
            }
        }
        return result;
    }


    /**
     * Mirrors setStatusBarDarkIcons with the dark flags cleared, and returns the same codes. On
     * API 23 and above, leaving out LIGHT_STATUS_BAR gives light icons.
     */
    public static int setStatusBarLightIcons(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarMode(activity.getWindow(), false,true)) {
                result = 1;
            } else if (setMeizuStatusBarMode(activity.getWindow(), false)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.black));
            }
        }
        return result;
    }

    /**
     * 设置MIUI的状态栏是否为浅色,同时设置状态栏透明
     */
    public static boolean setMiuiStatusBarMode(Window window, boolean dark, boolean transparent) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int translucentBar = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if(dark && transparent) {
                    extraFlagField.invoke(window, translucentBar | darkModeFlag, translucentBar | darkModeFlag);
                }else{
                    if (transparent) {
                        extraFlagField.invoke(window, translucentBar, translucentBar);
                    }
                    if (dark) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                }

                result = true;
            } catch (Exception e) {
                // not MIUI
            }
        }
        return result;
    }

    /**
     * 设置魅族Flyme状态栏是否为浅色
     */
    public static boolean setMeizuStatusBarMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                // not Flyme
            }
        }
        return result;
    }
    /**
     * From API 21, sets PopupWindow's private mLayoutInScreen field to true through reflection. If
     * the field is missing or inaccessible, the stack trace is printed and the popup is left
     * unchanged.
     */
    public static void setPopupLayoutInScreen(PopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field f = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                f.setAccessible(true);
                f.set(popupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
