package app.evrito.onlineclasses.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.evrito.onlineclasses.fragment.DialogImageViewer;

public class Utils {
    /**
     * Short snackbar on the activity's content view.
     */
    public static void showInfoMsg(Activity activity, String message) {
        ScankBarMethod.showSnack(activity.findViewById(android.R.id.content), message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the full-screen image viewer on the given image path; the position picks its label.
     */
    public static void showPhotosInImageViewPosition(FragmentManager fragmentManager, String images, int position) {
        DialogImageViewer.newInstance(images, position).show(fragmentManager, "DialogImageViewer");
    }
}
