/*
 * Shows a title with cancel and confirm buttons in one AlertDialog, built in the constructor and
 * reused. Each show call displays the dialog, swaps in a custom layout, sets the title and wires
 * the buttons. Cancel closes the dialog. Confirm runs the caller's listener, which must call
 * dismissDialog to close it.
 */
package xyz.calderix.www.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import xyz.calderix.www.R;

public class ConfirmDialog {
    TextView titleView;
    TextView cancelView;
    TextView ensureView;

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Window window;

    public ConfirmDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        window = dialog.getWindow();
        // An empty drawable replaces the default dialog background, so only the custom layout is
        // drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show(String title, View.OnClickListener listener) {

        // The dialog is shown first because the AlertDialog installs its own content on first
        // show, which would overwrite a layout set earlier.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        window.setContentView(R.layout.dialog_default);
        titleView = (TextView) window.findViewById(R.id.tv_dialog_title);
        cancelView = (TextView) window.findViewById(R.id.tv_default_cancel);
        ensureView = (TextView) window.findViewById(R.id.tv_default_ensure);
        titleView.setText(title);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        ensureView.setOnClickListener(listener);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
