// Stand-in for me.iwf.photopicker.PhotoPicker (multi-photo picker); no package of it is served.
// The builder produces the Intent for the picker screen (PhotoPickerActivity) with the chosen
// options as extras. The app's manifest does not name that screen, so start() opens it only where
// the device has it (the device's stand-in registers it), and otherwise does nothing.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PhotoPicker {

    private static final String PICKER_ACTIVITY = "me.iwf.photopicker.PhotoPickerActivity";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;
        private boolean showCamera = true;
        private boolean showGif = false;
        private boolean previewEnabled = true;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = getIntent(activity);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClassName(context, PICKER_ACTIVITY);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra("SHOW_CAMERA", showCamera);
            intent.putExtra("SHOW_GIF", showGif);
            intent.putExtra("PREVIEW_ENABLED", previewEnabled);
            return intent;
        }
    }
}
