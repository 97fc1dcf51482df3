// Stand-in for com.cjt2325.cameralibrary.JCameraView (camera preview with capture and record
// buttons); no package of it is served. A plain device stand-in: the device's camera shows no
// preview (a dark grey field) and opens only with the camera and microphone permissions (without
// them the error listener is told, as the app expects, and the app asks for them). Its controls are
// words: 拍照 hands the app's listener a plain picture, 录像 records a one-second plain video
// (PlainVideo) into the save path and hands over the file and its first frame, 返回 is the left
// button. A long press on 拍照 records too.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout implements CameraInterface.CameraOpenOverCallback {

    /** What the camera sees: one plain colour for pictures, another for recordings. */
    private static final int PICTURE_COLOR = 0x4C8C3C;
    private static final int VIDEO_COLOR = 0x3366CC;

    private String saveVideoPath;
    private int screenWidth;
    private int screenHeight;
    private int features;
    private int mediaQuality;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private boolean opened;
    private boolean recording;
    private TextView status;
    private TextView record;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF303030);
        status = word("相机未打开", 0x00000000);
        addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER);
        TextView back = word("返回", 0xFF606060);
        TextView capture = word("拍照", 0xFFF0F0F0);
        capture.setTextColor(0xFF202020);
        record = word("录像", 0xFFC62828);
        controls.addView(back);
        controls.addView(capture);
        controls.addView(record);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        capture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        capture.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                record();
                return true;
            }
        });
        record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
    }

    private TextView word(String text, int background) {
        TextView view = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(background);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad / 2, pad, pad / 2, pad);
        view.setLayoutParams(lp);
        return view;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /**
     * The features are stored but never read, so capture and record both stay available. The
     * library uses them to allow only one of the two.
     */
    public void setFeatures(int features) {
        this.features = features;
    }

    /**
     * The quality is stored but never read; recordings are always PlainVideo's fixed size.
     */
    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        // No control here calls this listener. The library's view has a right button that does.
        this.rightClickListener = listener;
    }

    /** Opens the camera; without the camera and microphone permissions the error listener is told. */
    public void onResume() {
        if (granted(Manifest.permission.CAMERA) && granted(Manifest.permission.RECORD_AUDIO)) {
            CameraInterface.getInstance().doOpenCamera(this);
        } else if (errorListener != null) {
            errorListener.onError();
        }
    }

    /** Lets the camera go. */
    public void onPause() {
        opened = false;
        status.setText("相机未打开");
    }

    @Override
    public void cameraHasOpened() {
        opened = true;
        status.setText("");
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Bitmap plain(int width, int height, int rgb) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | rgb);
        return bitmap;
    }

    private void capture() {
        if (opened && !recording && cameraListener != null) {
            // The picture goes to the listener at once. The library first shows it with confirm
            // and cancel, and calls captureSuccess only once the user confirms.
            cameraListener.captureSuccess(plain(640, 480, PICTURE_COLOR));
        }
    }

    /** Records for a second, then hands the file and its first frame to the listener. */
    private void record() {
        if (!opened || recording) {
            return;
        }
        recording = true;
        record.setText("录像中");
        record.setBackgroundColor(0xFF7F1818);
        // Recording always lasts one second. In the library it lasts as long as the button is
        // held.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                recording = false;
                record.setText("录像");
                record.setBackgroundColor(0xFFC62828);
                String path = new File(saveVideoPath, "VID_" + System.currentTimeMillis() + ".mp4").getPath();
                try {
                    PlainVideo.write(path, VIDEO_COLOR);
                } catch (IOException e) {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                    return;
                }
                if (cameraListener != null) {
                    cameraListener.recordSuccess(path, plain(PlainVideo.WIDTH, PlainVideo.HEIGHT, VIDEO_COLOR));
                }
            }
        }, 1000);
    }
}
