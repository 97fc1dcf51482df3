/*
 * Commands a screen gives its video player view, from setting the source to release; onPauseVideo
 * and onResumeVideo match the screen's own pause and resume.
 */
package xyz.calderix.www.contract;

/**
 * What a video player view offers its screen: the source and title, playback, full screen and
 * its controls.
 */
public interface VideoController {
    public void setVideoUrl(String videoUrl);
    public void setTitle(String title);
    public void togglePlayback();
    public void retryPlayback();
    public void release();
    public void onPauseVideo();
    public void onResumeVideo();
    public void setFullScreen(boolean full);
    public void setSeekBarProgress(int target);
    public void showControls();
    public void hideControls();
}
