/*
 * Shows the given message in a short Material Snackbar, found from the given view's hierarchy.
 */
package app.evrito.onlineclasses.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class ScankBarMethod {
    public static void showSnack(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
