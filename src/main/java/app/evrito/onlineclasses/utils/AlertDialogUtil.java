/*
 * Builds and shows in-app dialogs, each call creating its own Dialog with no title bar and a
 * transparent window background. Three of the four methods use the alert_dialog_common layout,
 * hide its submit button and divider view, and wire a single OK button. They differ only in what
 * OK does after dismissing: nothing, finishing the calling activity, or clearing the activity
 * stack and opening LoginActivity. The question dialog uses a separate layout, renders its message
 * as HTML, and sets no button listeners.
 */
package app.evrito.onlineclasses.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.activity.LoginActivity;

import java.util.zip.Inflater;

/**
 * <h>AlertDialogUtil</h>
 * Common AlertDialog use through out the application
 * An AlertDialogUtil is a dialog which can present Common alert dialog  UI
 */
public class AlertDialogUtil {
    private static Inflater inflater;

    /**
     * Non-cancelable message dialog whose button, labelled with btnOkText, dismisses it and
     * finishes the calling activity. title must not be null; an empty string hides the title row.
     */
    public static void showDialogActivityFinish(final Activity context,
                                                String title, String msg, String btnOkText) {
        final Dialog dialogCommon = new Dialog(context);
        // The title feature must be requested before setContentView or Android throws;
        // ColorDrawable(0) makes the window frame transparent so only the layout's own background
        // shows.
        dialogCommon.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCommon.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside touches are ignored, so the OK button is the only way to close
        // the dialog.
        dialogCommon.setCancelable(false);
        dialogCommon.setContentView(R.layout.alert_dialog_common);
        TextView txtTitle = dialogCommon.findViewById(R.id.txt_title);
        TextView txtMessage = dialogCommon.findViewById(R.id.txt_message);
        TextView txtOK = dialogCommon.findViewById(R.id.txt_ok);
        View view = dialogCommon.findViewById(R.id.view);
        TextView txtSubmit = dialogCommon.findViewById(R.id.txt_submit);
        txtOK.setText(btnOkText);
        if (title.equalsIgnoreCase("")) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        // The shared layout also has a submit button and a separating view; hiding both leaves a
        // single-button dialog.
        txtSubmit.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        txtMessage.setText(msg);

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCommon.dismiss();
                // The dialog is dismissed first so its window is not still attached when the
                // activity is destroyed.
                context.finish();
            }
        });
        dialogCommon.show();
    }

    /**
     * Same single-button dialog, but OK only dismisses it and leaves the calling screen running,
     * so any Context is accepted rather than an Activity.
     */
    public static void showCustomDialogApiResult(Context context, String title, String msg) {
        final Dialog dialogCommon = new Dialog(context);
        dialogCommon.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCommon.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogCommon.setCancelable(false);
        dialogCommon.setContentView(R.layout.alert_dialog_common);
        TextView txtTitle = dialogCommon.findViewById(R.id.txt_title);
        TextView txtMessage = dialogCommon.findViewById(R.id.txt_message);
        TextView txtOK = dialogCommon.findViewById(R.id.txt_ok);
        View view = dialogCommon.findViewById(R.id.view);
        TextView txtSubmit = dialogCommon.findViewById(R.id.txt_submit);
        if (title.equalsIgnoreCase("")) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        txtSubmit.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        txtMessage.setText(msg);

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCommon.dismiss();

            }
        });
        dialogCommon.show();
    }

    /**
     * Cancelable dialog with its own layout and no button listener; the user closes it with back
     * or a tap outside. msg is parsed as HTML, so tags such as <b> format the text and a literal <
     * or & must be escaped.
     */
    public static void showCustomDialogQuestion(Context context, String msg) {
        final Dialog dialogCommon = new Dialog(context);
        dialogCommon.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCommon.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogCommon.setCancelable(true);
        dialogCommon.setCanceledOnTouchOutside(true);
        dialogCommon.setContentView(R.layout.alert_dialauge_question);
        TextView txtMessage = dialogCommon.findViewById(R.id.txt_message);
        txtMessage.setText(Html.fromHtml(msg));
        dialogCommon.show();
    }

/**
 * Non-cancelable dialog whose OK closes this activity and every activity below it in the same
 * task, then opens LoginActivity.
 */
public static void showCustomDialognew(final Activity context,  String title, String msg) {
    final Dialog dialogCommon = new Dialog(context);
    dialogCommon.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogCommon.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialogCommon.setCancelable(false);
    dialogCommon.setContentView(R.layout.alert_dialog_common);
    TextView txtTitle = dialogCommon.findViewById(R.id.txt_title);
    TextView txtMessage = dialogCommon.findViewById(R.id.txt_message);
    TextView txtOK = dialogCommon.findViewById(R.id.txt_ok);
    View view = dialogCommon.findViewById(R.id.view);
    TextView txtSubmit = dialogCommon.findViewById(R.id.txt_submit);
    if (title.equalsIgnoreCase("")) {
        txtTitle.setVisibility(View.GONE);
    } else {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
    }
    txtSubmit.setVisibility(View.GONE);
    view.setVisibility(View.GONE);
    txtMessage.setText(msg);

    txtOK.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogCommon.dismiss();
            // finishAffinity only schedules destruction, so context can still build and start the
            // intent on the next lines.
            context.finishAffinity();
            Intent intent = new Intent(context, LoginActivity.class);
            // setFlags replaces all earlier flags, so after these three lines the intent carries
            // FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_CLEAR_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

        }
    });
    dialogCommon.show();
}}
