/*
 * Shows short toast messages through one shared Toast: the first call creates it, and later calls
 * only swap its text and show it again.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. One Toast is kept and reused, so a new message replaces the one on screen instead
 * of queueing behind it.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, String message) {
        if (toast == null) {
            // The application context is used rather than the caller's, because the Toast is held
            // in a static field and outlives the call.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
