/*
 * Shows update text and a single update button in a reusable AlertDialog that back presses and
 * outside touches cannot close. Nothing here dismisses it, so it stays until the caller's listener
 * or other code calls dismissDialog.
 */
package xyz.calderix.www.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import xyz.calderix.www.R;

public class UpdateDialog {
    TextView titleView;
    TextView updateView;

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Window window;

    public UpdateDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show(String title, View.OnClickListener listener) {

        // The dialog is shown before its content is replaced, or its own setup on first show would
        // overwrite the custom layout.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        window.setContentView(R.layout.dialog_update);
        titleView = (TextView) window.findViewById(R.id.tv_update_info);
        updateView = (TextView) window.findViewById(R.id.tv_update);
        titleView.setText(title);

        updateView.setOnClickListener(listener);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
