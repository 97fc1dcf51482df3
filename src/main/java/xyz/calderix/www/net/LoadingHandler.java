/*
 * Owns one progress dialog for a request and can be driven directly or through MSG_SHOW and
 * MSG_DISMISS messages. show creates the dialog, wires its cancel action to the CancelListener,
 * and displays it only for a non-finishing Activity context. dismiss animates the dialog away and
 * drops it, so a later show builds a new one.
 */
package xyz.calderix.www.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import xyz.calderix.www.dialog.ProgressDialog;

public class LoadingHandler extends Handler {

    /**
     * Message codes read by handleMessage; any other value is ignored.
     */
    public static final int MSG_SHOW = 1;
    public static final int MSG_DISMISS = 2;

    private ProgressDialog dialog;
    private Context context;
    private CancelListener callback;
    private boolean cancelable;

    public LoadingHandler(Context context, CancelListener callback, boolean cancelable) {
        this.context = context;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    public void show() {
        // A dialog that already exists is left as it is, so repeated show calls do not stack
        // dialogs.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                });
            }
            if (!dialog.isShowing()) {
                // Showing on a finishing Activity is skipped. With a non-Activity context the
                // dialog is created but never shown.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                } else if (context instanceof AppCompatActivity) {
                    if (!((AppCompatActivity) context).isFinishing()) {
                        dialog.show();
                    }
                }
            }
        }
    }

    public void dismiss() {
        // Only a dialog that is currently showing is dismissed and released.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissWithAnimation();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW:
                show();
                break;
            case MSG_DISMISS:
                dismiss();
                break;
            default:
                break;
        }
    }
}
