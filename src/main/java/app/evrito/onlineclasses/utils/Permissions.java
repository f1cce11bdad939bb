/*
 * Checks the camera and both external storage permissions for an activity and, when any is
 * missing, requests them. A false return means a system request was started, and its answer
 * reaches the activity later under REQUEST_CODE_GALLERY.
 */
package app.evrito.onlineclasses.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {
    public static final int REQUEST_CODE_GALLERY = 111;

    /**
     * True when camera and storage are granted; otherwise asks for them and returns false.
     */
    public static boolean checkGalleryPermision(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested at the first missing permission, even if the others
                // are already granted.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_GALLERY);
                return false;
            }
        }
        return true;
    }
}
