/*
 * Asks, with fixed text, whether to turn on notifications, using one AlertDialog made once and
 * reused. Each show call displays it, swaps in a custom layout and wires two buttons. Cancel
 * closes the dialog and stores false under the preference key "isCanNotification". Confirm hands
 * the click to the caller, who must close the dialog through dismissDialog.
 */
package xyz.calderix.www.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.AppPreferences;

public class NotificationDialog {
    TextView sureView;
    TextView cancelView;
    TextView descView;

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Window window;

    public NotificationDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show(View.OnClickListener listener) {

        // Showing before setContentView keeps the AlertDialog's own content setup, done on first
        // show, from replacing the custom layout.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        window.setContentView(R.layout.dialog_notifiation);
        sureView = (TextView) window.findViewById(R.id.tv_exit_sure);
        cancelView = (TextView) window.findViewById(R.id.tv_exit_cancel);
        descView = (TextView) window.findViewById(R.id.tv_leave_desc);

        descView.setText("检测您没有打开通知权限\n是否打开");
        sureView.setText("确定");


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // This key is written only here on cancel; the confirm path writes nothing to
                // preferences.
                AppPreferences.getInstance().setBoolean("isCanNotification", false);
            }
        });

        sureView.setOnClickListener(listener);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
