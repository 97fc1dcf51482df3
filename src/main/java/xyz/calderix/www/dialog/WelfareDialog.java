/*
 * Shows a custom layout in a reusable AlertDialog that can be closed by the back key, an outside
 * touch or its close icon. Its get button closes the dialog and then calls
 * IntentLauncher.openNewWelfare with the context given at construction.
 */
package xyz.calderix.www.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.IntentLauncher;

public class WelfareDialog {
    private TextView getButton;
    private ImageView closeView;

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Window window;

    /**
     * The stored context is used later by the get button, so it must stay valid while the dialog
     * can be shown.
     */
    public WelfareDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {

        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The layout is set after show so the AlertDialog's own content setup does not replace it.
        // Each call wires fresh listeners on newly found views.
        window.setContentView(R.layout.dialog_welfare);
        getButton = (TextView) window.findViewById(R.id.tv_welfare_get);
        closeView = (ImageView) window.findViewById(R.id.iv_welfare_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                IntentLauncher.openNewWelfare(context);
            }
        });
    }
}
