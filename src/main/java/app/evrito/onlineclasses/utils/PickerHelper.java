package app.evrito.onlineclasses.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps picked or captured images as JPEG files in the app's files folder.
 */
public class PickerHelper {
    private final Context context;

    private PickerHelper(Context context) {
        this.context = context;
    }

    /**
     * The activity is the screen that picks; the files go to the context's files folder.
     */
    public static PickerHelper with(Activity activity, Context context) {
        return new PickerHelper(context);
    }

    /**
     * Writes the bitmap as name + ".jpg"; returns null when the file cannot be written.
     */
    public File saveBitmapToFile(Bitmap bitmap, String name) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
