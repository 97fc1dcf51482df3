/*
 * Shows a fixed order prompt with cancel and confirm buttons in a reusable AlertDialog that back
 * presses and outside touches cannot close. Cancel dismisses it. Confirm goes to the caller's
 * listener, which stays responsible for closing it.
 */
package xyz.calderix.www.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import xyz.calderix.www.R;

public class OrderDialog {
    TextView cancelView;
    TextView ensureView;

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Window window;

    public OrderDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        // With both flags false, the cancel button and dismissDialog are the only ways to close
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show(View.OnClickListener listener) {

        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Each call sets the layout again after show, so the fields and listeners refer to the
        // newest views.
        window.setContentView(R.layout.dialog_order);
        cancelView = (TextView) window.findViewById(R.id.tv_order_cancel);
        ensureView = (TextView) window.findViewById(R.id.tv_order_ensure);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ensureView.setOnClickListener(listener);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
