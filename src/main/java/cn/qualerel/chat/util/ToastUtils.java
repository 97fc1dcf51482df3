/*
 * Shows a short toast from any context.
 */
package cn.qualerel.chat.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the chat module.
 */
public class ToastUtils {

    public static void showShort(Context context, String text) {
        // The application context is used, so the toast holds no reference to the caller's
        // activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
