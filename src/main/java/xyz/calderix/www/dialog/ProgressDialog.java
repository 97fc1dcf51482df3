/*
 * A full-screen loading overlay built on a Dialog with its own style. onCreate sets a transparent
 * status bar, inflates the layout, starts the spinner's frame animation and stretches the window
 * over the screen. Its cancel button fades the content out over half a second and then dismisses
 * the dialog.
 */
package xyz.calderix.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.StatusBarUtils;

public class ProgressDialog extends Dialog {

    LinearLayout progressLayout;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(getWindow(), getOwnerActivity());
        setContentView(R.layout.dialog_progress);
        // The image's drawable must be an AnimationDrawable, because it is cast and started below.
        ImageView progressImageView = (ImageView) findViewById(R.id.iv_progress);
        progressLayout = (LinearLayout) findViewById(R.id.rl_progress);
        findViewById(R.id.iv_progress_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });
        ((AnimationDrawable) progressImageView.getDrawable()).start();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT both ways makes the overlay cover the whole screen instead of the
            // default dialog size.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
        // Outside touches are ignored, but the back key still cancels because the cancelable flag
        // keeps its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * progressLayout is set only in onCreate, so this must run after the dialog has been shown.
     * The content fades from alpha 1 to 0 in 500 ms, and dismiss runs when the fade ends.
     */
    public void dismissWithAnimation() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(500);
        progressLayout.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
