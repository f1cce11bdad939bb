/*
 * Callback with one method for an accepted confirmation and one for a declined confirmation.
 */
package app.evrito.onlineclasses.Interface;

public interface ConfirmationCallBack {
    void onAccept();

    void onDecline();
}
