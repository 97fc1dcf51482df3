/*
 * Full-screen popup offering three choices: the camera and picture rows forward to an
 * OnPickListener supplied through setListener, and the cancel row dismisses. initView inflates the
 * layout, routes clicks on all three rows to this class's onClick, then sets up the window. The
 * listener must be set before a camera or picture row is tapped, because onClick calls it
 * directly.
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
import xyz.calderix.www.utils.StatusBarUtils;

public class CameraPicPopup extends PopupWindow implements View.OnClickListener {

    TextView cameraText;
    TextView pictureText;
    TextView cancelText;

    private Context context;
    private OnPickListener listener;

    public CameraPicPopup(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_camera_pic, null, false);
        cameraText = (TextView) view.findViewById(R.id.tv_pop_camera);
        pictureText = (TextView) view.findViewById(R.id.tv_pop_picture);
        cancelText = (TextView) view.findViewById(R.id.tv_pop_cancel);
        cameraText.setOnClickListener(this);
        pictureText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Both window dimensions follow the parent, so the layout fills the screen, and touches
        // outside the content do not dismiss it.
        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_camera:
                // The camera and picture rows leave dismissal to the listener; only the cancel row
                // closes the popup here.
                listener.onCamera();
                break;

            case R.id.tv_pop_picture:
                listener.onPicture();
                break;

            case R.id.tv_pop_cancel:
                dismiss();
                break;
        }
    }

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two pick choices; the implementer decides what to open and whether to
     * dismiss the popup.
     */
    public interface OnPickListener {
        void onCamera();

        void onPicture();
    }
}
