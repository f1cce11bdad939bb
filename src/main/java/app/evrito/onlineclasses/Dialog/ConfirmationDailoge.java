/*
 * Builds a title-less confirmation dialog from a layout, fills its four text views from the
 * constructor arguments and reports the user's choice through a ConfirmationCallBack.
 */
package app.evrito.onlineclasses.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import app.evrito.onlineclasses.Interface.ConfirmationCallBack;
import app.evrito.onlineclasses.R;

/**
 * Asks a yes/no question: accept dismisses and calls onAccept, decline dismisses and calls
 * onDecline.
 */
public class ConfirmationDailoge extends Dialog {

    public ConfirmationDailoge(Context context, String title, String message, String declineText,
                               String acceptText, final ConfirmationCallBack callBack) {
        super(context);
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirmation);
        // A colour of 0 is fully transparent, so only the layout's own background is drawn instead
        // of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtMessage = findViewById(R.id.txt_message);
        TextView txtDecline = findViewById(R.id.txt_decline);
        TextView txtAccept = findViewById(R.id.txt_accept);
        txtTitle.setText(title);
        txtMessage.setText(message);
        txtDecline.setText(declineText);
        txtAccept.setText(acceptText);

        txtAccept.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback can open another
            // screen or dialog without this one still on top.
            dismiss();
            callBack.onAccept();
        });
        txtDecline.setOnClickListener(v -> {
            dismiss();
            callBack.onDecline();
        });
    }
}
