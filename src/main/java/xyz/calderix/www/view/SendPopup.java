/*
 * Full-screen menu for choosing what kind of post to create: text, image or video. The constructor
 * keeps a content string and sendFlag, and each choice passes both unchanged to the matching
 * IntentLauncher method and then dismisses; cancel only dismisses. Outside touches are enabled on
 * the window as well.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.StatusBarUtils;

public class SendPopup extends PopupWindow implements View.OnClickListener {

    TextView sendTextView;
    TextView sendImgView;
    TextView sendVideoView;
    TextView cancelView;

    private Context context;
    /**
     * Passed on untouched to whichever screen IntentLauncher opens; this class never reads content
     * or sendFlag itself.
     */
    private String content;
    private boolean sendFlag;

    public SendPopup(Context context, String content, boolean sendFlag) {
        this.context = context;
        this.content = content;
        this.sendFlag = sendFlag;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_send, null);
        sendTextView = (TextView) view.findViewById(R.id.tv_send_text);
        sendImgView = (TextView) view.findViewById(R.id.tv_send_img);
        sendVideoView = (TextView) view.findViewById(R.id.tv_send_video);
        cancelView = (TextView) view.findViewById(R.id.tv_send_cancel);
        sendTextView.setOnClickListener(this);
        sendImgView.setOnClickListener(this);
        sendVideoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        // Width and height match the parent so the layout covers the screen.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_img:
                // Each send choice dismisses after the launch call, so returning from the opened
                // screen finds the menu closed.
                IntentLauncher.openSendImage(context, content, sendFlag);
                dismiss();
                break;

            case R.id.tv_send_text:
                IntentLauncher.openSendText(context, content, sendFlag);
                dismiss();
                break;

            case R.id.tv_send_video:
                IntentLauncher.openEditVideo(context, content, sendFlag);
                dismiss();
                break;

            case R.id.tv_send_cancel:
                dismiss();
                break;
        }
    }
}
