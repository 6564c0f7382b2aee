// Stand-in for the PhotoPicker library (not served): the request code of its preview screen.
package me.iwf.photopicker;

public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
}
