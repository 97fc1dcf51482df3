/*
 * Turns touch gestures on a video screen into actions: single and double taps go straight to a
 * GestureCallback, and drags are sorted by where they start and by their angle. While the overlay
 * is hidden, a drag that starts in the middle half of the width, or that is more horizontal than
 * vertical, becomes a seek fraction for the callback. Other drags that start in the right quarter
 * set the player volume, and drags in the left quarter set window brightness; each shows the
 * overlay with a progress bar and percent text. Both keep their drag-start level in fields until
 * resetGesture clears them.
 */
package xyz.calderix.www.contract;

import android.app.Activity;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.DisplayUtils;

/**
 * 音量 亮度触摸处理
 */
public class VolumeBrightnessGestureListener extends GestureDetector.SimpleOnGestureListener {
    // 控制界面所在的activity
    private Activity activity;
    // 控制音量变化的音频控制器
    private AudioManager audioManager;
    // 最大音量
    private int maxVolume = 15;
    // 当前音量
    private int currentVolume = -1;
    // 本次拖动开始时的音量
    private int startVolume;
    // 当前亮度
    private float currentBrightness = -1;
    // 屏幕宽高
    private float screenWidth;
    private float screenHeight;
    // 触摸控制开闭
    private boolean gestureEnabled;
    // 覆盖布局
    private RelativeLayout overlayLayout;

    // 音量布局 进度条
    private LinearLayout volumeLayout;
    private ProgressBar volumeBar;

    // 亮度布局 进度条
    private LinearLayout brightnessLayout;
    private ProgressBar brightnessBar;

    // 提示文字
    private TextView infoText;

    // 视频帧播放回调
    private GestureCallback callback;

    // 视频播放器
    private KSYTextureView player;

    /**
     * gestureEnabled is fixed for the listener's lifetime; callback may be null, but player and
     * overlayLayout are dereferenced without checks.
     */
    public VolumeBrightnessGestureListener(Activity activity, KSYTextureView player, boolean gestureEnabled, RelativeLayout overlayLayout, GestureCallback callback) {
        this.activity = activity;
        this.gestureEnabled = gestureEnabled;
        this.overlayLayout = overlayLayout;
        this.callback = callback;
        this.player = player;

        // These are read only once, so the quarter boundaries and the drag scaling in onScroll
        // keep these values from then on.
        screenWidth = DisplayUtils.getScreenWidth(activity);
        screenHeight = DisplayUtils.getScreenHeight(activity);

        // The overlay must contain these child ids; a missing volume or brightness layout makes
        // the following lookup fail on a null reference.
        volumeLayout = (LinearLayout) overlayLayout.findViewById(R.id.rl_volumn_layout);
        volumeBar = (ProgressBar) volumeLayout.findViewById(R.id.pb_volumn);

        brightnessLayout = (LinearLayout) overlayLayout.findViewById(R.id.ll_light_layout);
        brightnessBar = (ProgressBar) brightnessLayout.findViewById(R.id.pb_light);

        infoText = (TextView) overlayLayout.findViewById(R.id.tv_volumn_text);
    }

    /**
     * 获取音量控制
     * @return
     */
    public boolean onFocusGained() {
        return false;
    }

    /**
     * 失去音量
     * @return
     */
    public boolean onFocusLost() {
        return false;
    }

    /**
     * 点击视频帧事件
     * @param e
     * @return
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The callback is optional, and taps with no callback only fall through to the base class.
        if (callback != null) {
            callback.onSingleTap();
        }
        return super.onSingleTapConfirmed(e);
    }

    /**
     * 手指按下屏幕事件,一次单独的ACTION_DOWN事件
     * @param e
     * @return
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event, so a touch handler that returns this result keeps
        // receiving the moves that feed onScroll.
        return true;
    }

    /**
     * 手指按下屏幕并拖动事件,多次的ACTION_MOVE事件
     * distanceX 手指滑动的距离屏幕左右的偏移值
     * @param e1
     * @param e2
     * @param distanceX
     * @param distanceY
     * @return
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // When gestures are disabled, every drag is ignored here but still passed to the base
        // class.
        if (gestureEnabled) {
            // e1 is the drag's initial down event, so every offset below is the total travel since
            // the finger went down; the per-event distanceX and distanceY are not used.
            float mOldX = e1.getX(), mOldY = e1.getY();
            float endX = e2.getX();
            float endY = e2.getY();

            // 通过手指初始位置和移动角度判断
            // 中间区域或左右滑动控制进度 上下滑动左侧控制亮度 右侧控制音量
            if (overlayLayout.getVisibility() == View.GONE &&
                    ((mOldX < screenWidth * 3.0 / 4.0 && mOldX > screenWidth * 1.0 / 4.0) ||
                            Math.abs(endX - mOldX) >= Math.abs(endY - mOldY))){
                // The fraction is total horizontal travel over screen width: on a 1080-wide
                // screen, a drag from x=300 to x=570 gives 0.25, and leftward drags give negative
                // values. Once a volume or brightness drag has shown the overlay, later drags skip
                // this branch until resetGesture hides it, and middle-area drags then do nothing.
                if (callback != null) {
                    callback.onHorizontalSeek((endX - mOldX) / screenWidth);
                }
            } else {
                // A drag of 9/16 of the shorter side changes the level by a full range. Example:
                // in landscape with height 1080 the span is 607.5 px, so dragging up 303.75 px
                // gives +0.5; upward drags are positive because y shrinks upward.
                if (screenWidth > screenHeight){
                    // The boundaries are strict, so a drag that starts exactly on a quarter line
                    // changes nothing.
                    if (mOldX > screenWidth * 3.0 / 4.0) {//右边滑动
                        adjustVolume((mOldY - endY) / (screenHeight * 9.0f / 16.0f));
                    } else if (mOldX < screenWidth * 1.0 / 4.0) {//左边滑动
                        adjustBrightness((mOldY - endY) / (screenHeight * 9.0f / 16.0f));
                    }
                } else {
                    if (mOldX > screenWidth * 3.0 / 4.0) {//右边滑动
                        adjustVolume((mOldY - endY) / (screenWidth * 9.0f / 16.0f));
                    } else if (mOldX < screenWidth * 1.0 / 4.0) {//左边滑动
                        adjustBrightness((mOldY - endY) / (screenWidth * 9.0f / 16.0f));
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * 双击事件
     * @param e
     * @return
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Consumes the double tap whether or not a callback is set.
        if (callback != null) {
            callback.onDoubleTap2();
        }
        return true;
    }

    /**
    * 调节音量
    * @param percent
    */
    private void adjustVolume(float percent) {
        // The -1 sentinel marks a new drag session; the starting level is taken from maxVolume,
        // not from the device, and stays in startVolume until resetGesture.
        if (currentVolume == -1) {
            currentVolume = maxVolume;
            if (currentVolume < 0)
                currentVolume = 0;
            startVolume = currentVolume;
        }
        overlayLayout.setVisibility(View.VISIBLE); // 显示悬浮布局
        volumeLayout.setVisibility(View.VISIBLE); // 显示声音布局
        brightnessLayout.setVisibility(View.GONE); // 隐藏亮度布局

        // Example with maxVolume 15: percent -0.2 gives -3 + 15 = 12, so i = 80 and the text reads
        // as 80%; the value is clamped to the range 0 to 15 first.
        double index = percent * maxVolume + startVolume;
        if (index > maxVolume)
            index = maxVolume;
        else if (index < 0)
            index = 0;
        // 变更进度条
        int i = (int) (index / maxVolume * 100);
        String text = i + "%";
        // Only an exact zero shows the mute label instead of a percent.
        if (index == 0) {
            text = "静音";
        } else {
            text = "音量：" + text;
        }
        infoText.setText(text);
        volumeBar.setProgress(i);
        // Truncating to int records the current whole step; the drag start point stays in
        // startVolume.
        currentVolume = (int) index;
        // 设置视频的音量
        player.setVolume((float)(index / maxVolume), (float)(index / maxVolume));
    }

    /**
     * 改变屏幕亮度
     * @param percent
     */
    private void adjustBrightness(float percent) {
        // A negative window brightness means the window follows the system setting, so the base
        // falls back to 0.5; the base stays fixed until resetGesture.
        if (currentBrightness < 0) {
            currentBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (currentBrightness <= 0.00f)
                currentBrightness = 0.50f;
            if (currentBrightness < 0.01f)
                currentBrightness = 0.01f;
        }
        overlayLayout.setVisibility(View.VISIBLE);
        volumeLayout.setVisibility(View.GONE);
        brightnessLayout.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // The percent is added to the fixed base, not to the last value: base 0.5 plus 0.3 gives
        // 0.8, shown as 80%; the result is clamped to the range 0.01 to 1.
        lpa.screenBrightness = currentBrightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        // Changing the returned params has no effect until they are written back to the window.
        activity.getWindow().setAttributes(lpa);

        // Because of the 0.01 floor, the lowest shown value is 1%.
        int i = (int) (lpa.screenBrightness * 100);
        String text = i + "%";
        text = "亮度：" + text;
        infoText.setText(text);
        brightnessBar.setProgress(i);
    }

    /**
     * 回调接口
     */
    public interface GestureCallback {
        // 点击视频播放帧事件
        public void onSingleTap();
        // 左右滑动事件
        public void onHorizontalSeek(float value);
        // 双击事件
        public void onDoubleTap2();
    }

    /**
     * 重置屏幕亮度和声音控制
     */
    public void resetGesture() {
        // Clearing both sentinels makes the next drag re-read its start levels, and hiding the
        // overlay lets seek drags work again.
        currentVolume = -1;
        currentBrightness = -1;
        overlayLayout.setVisibility(View.GONE);
    }

    /**
     * Responds only to a full audio focus loss by calling onFocusLost; every other focus change is
     * ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    onFocusLost();
                    break;
                default:
                    break;
            }

        }
    };
}
