// Stand-in for the PhotoPicker library (not served): picks one image with the system's chooser and hands back its file path.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static Builder builder() {
        return new Builder();
    }

    /** The options only shape the library's own gallery; the system's chooser picks one image. */
    public static class Builder {
        public Builder setPhotoCount(int count) {
            return this;
        }

        public Builder setShowCamera(boolean show) {
            return this;
        }

        public Builder setPreviewEnabled(boolean enabled) {
            return this;
        }

        /** The result comes to activity's onActivityResult with REQUEST_CODE and KEY_SELECTED_PHOTOS. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), REQUEST_CODE);
        }
    }
}
