/*
 * Robolectric tests for the assignment and doubt screens and for the image viewer they share.
 * Assignments run from a home footer tab through class and subject lists to an assignment list,
 * and then to a WebView that loads the file. Doubts are listed in another footer tab and open
 * their pictures in the viewer dialog. A doubt is asked through a form that needs text and a
 * connection and can attach a camera photo. The test checks what reached the server fixture by
 * posting to it directly through TestSupport.post.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.click;
import static app.evrito.onlineclasses.TestSupport.row;
import static app.evrito.onlineclasses.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.evrito.onlineclasses.activity.AssignmentActivity;
import app.evrito.onlineclasses.activity.AssignmentListActivity;
import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.DoutsAddActivity;
import app.evrito.onlineclasses.fragment.DoutsFragment;
import app.evrito.onlineclasses.fragment.HomeFragment;
import app.evrito.onlineclasses.utils.Utils;

public class DoubtsAndAssignmentsTest extends PortalTestBase {
    /**
     * The text sent as a new doubt and then looked for in the server's list of doubts.
     */
    private static final String DOUBT = "Why is the square root of 2 not rational?";

    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    /** Home after its meta data came, then one footer tab clicked; returns that tab's fragment. */
    private static Fragment openTab(BaseHomeActivity home, int tab) {
        // Tabs replace the fragment in R.id.container. Waiting for HomeFragment means home
        // finished its first load before a tab click swaps it out.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        click(home.findViewById(tab));
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String viewerLabel(FragmentManager manager) {
        // Looks the viewer up by the "DialogImageViewer" tag that
        // Utils.showPhotosInImageViewPosition adds it under. Its label depends on the position
        // passed, and position 1 reads "Solution Image".
        waitFor(() -> manager.findFragmentByTag("DialogImageViewer") != null);
        DialogFragment viewer = (DialogFragment) manager.findFragmentByTag("DialogImageViewer");
        return ((TextView) viewer.getDialog().findViewById(R.id.tv_image_count)).getText().toString();
    }

    @Test
    public void assignmentTabListsASubjectsAssignmentsAndOpensTheFile() {
        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        // rl_invite opens the assignment tab, with a class list and, after a class tap, its
        // subjects.
        Fragment tab = openTab(home, R.id.rl_invite);
        click(row(tab.getView().findViewById(R.id.rl_class), 1)); // class "10"
        assertTrue(text(tab.getView(), R.id.txt_subject_title).contains("10"));
        click(row(tab.getView().findViewById(R.id.rl_subject), 0)); // Mathematics
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AssignmentListActivity.class.getName(), listIntent.getComponent().getClassName());
        // Class 10 and Mathematics reach the list as ids 2 and 3.
        assertEquals("2", listIntent.getStringExtra("class_id"));
        assertEquals("3", listIntent.getStringExtra("subject_id"));

        AssignmentListActivity list = Robolectric.buildActivity(AssignmentListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rl_chapter);
        assertEquals("Linear Equations Practice", text(row(rows, 0), R.id.tv_assignment));
        assertEquals("Chapter Notes Reading", text(row(rows, 1), R.id.tv_assignment));
        // The class and subject fields are read side by side, so together they form the single
        // label "Class (10-Mathematics)".
        assertEquals("Class (10-Mathematics)", text(rows.getChildAt(0), R.id.tv_class_name) + text(rows.getChildAt(0), R.id.tv_subject_name));
        click(rows.getChildAt(0));
        Intent fileIntent = shadowOf(list).getNextStartedActivity();
        // The file extra is a path relative to the server, not a full URL.
        assertEquals("files/assignment-algebra.txt", fileIntent.getStringExtra("assignment_file"));

        AssignmentActivity viewer = Robolectric.buildActivity(AssignmentActivity.class, fileIntent).setup().get();
        // The WebView does not load the file itself. The loaded URL ends with the file's full
        // address, URL-encoded as a query value, so only that suffix is checked.
        String loaded = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("=https%3A%2F%2Fwww.learning-portal.example%2Fschool-management-system%2Ffiles%2Fassignment-algebra.txt"));
    }

    @Test
    public void aTapWhileAssignmentsOrDoubtsRefreshIsIgnored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignmentListActivity.class)
                .putExtra("class_id", "2").putExtra("subject_id", "3");
        AssignmentListActivity list = Robolectric.buildActivity(AssignmentListActivity.class, intent).setup().get();
        View assignment = row(list.findViewById(R.id.rl_chapter), 0);
        // onRefresh is called after the row was taken, so the tap happens mid-reload and must
        // start nothing.
        list.onRefresh();
        assignment.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        // rl_logout opens the doubts tab, and the cast checks that a DoutsFragment is shown.
        DoutsFragment tab = (DoutsFragment) openTab(home, R.id.rl_logout);
        View doubt = row(tab.getView().findViewById(R.id.rl_chapter), 0);
        tab.onRefresh();
        // While the doubts reload, neither the doubt image nor the answer image may open the
        // viewer.
        doubt.findViewById(R.id.img_douts).performClick();
        doubt.findViewById(R.id.img_answer).performClick();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DialogImageViewer"));
        TestSupport.awaitReplies();
    }

    @Test
    public void theImageViewerKeepsItsPictureWhenRebuilt() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Utils.showPhotosInImageViewPosition(host.get().getSupportFragmentManager(), "files/answer.jpg", 1);
        assertEquals("Solution Image", viewerLabel(host.get().getSupportFragmentManager()));
        // recreate destroys and rebuilds the activity. The restored dialog must still show the
        // label for position 1, so the position has to survive the rebuild.
        host.recreate();
        assertEquals("Solution Image", viewerLabel(host.get().getSupportFragmentManager()));
    }

    @Test
    public void aSecondLinkWhileAPageLoadsLeavesNoProgressBehind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignmentActivity.class)
                .putExtra("assignment_file", "files/assignment-algebra.txt");
        AssignmentActivity viewer = Robolectric.buildActivity(AssignmentActivity.class, intent).setup().get();
        WebView web = viewer.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Two links are overridden before either page finishes, and then only one onPageFinished
        // arrives. The check is that no shown progress dialog is still showing afterwards.
        client.shouldOverrideUrlLoading(web, "https://www.learning-portal.example/a.txt");
        client.shouldOverrideUrlLoading(web, "https://www.learning-portal.example/b.txt");
        client.onPageFinished(web, "https://www.learning-portal.example/b.txt");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void doubtsTabListsMyDoubtWithTheAnswerAndOpensItsPictures() {
        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        Fragment tab = openTab(home, R.id.rl_logout);
        android.view.View first = row(tab.getView().findViewById(R.id.rl_chapter), 0);
        // Question and answer are prefixed with "My Doubts : " and "Teacher : ". The time is shown
        // as day, month name and year, then " | " and the time with AM/PM.
        assertEquals("My Doubts : Why is a linear equation's graph a straight line?", text(first, R.id.tv_question));
        assertEquals("Teacher : Because y changes by the same amount for every step in x.", text(first, R.id.tv_answer));
        assertEquals("10 May 2024 | 10:15 AM", text(first, R.id.tv_time));

        // The doubt image opens the viewer on the activity's fragment manager. The answer image
        // opens it on the tab's child fragment manager, so each label is read where its dialog was
        // added.
        click(first.findViewById(R.id.img_douts));
        assertEquals("Doubt Image", viewerLabel(home.getSupportFragmentManager()));
        click(first.findViewById(R.id.img_answer));
        assertEquals("Solution Image", viewerLabel(tab.getChildFragmentManager()));
    }

    @Test
    public void askingADoubtNeedsTextAndSendsItWithACameraPhoto() {
        DoutsAddActivity ask = Robolectric.buildActivity(DoutsAddActivity.class).setup().get();
        EditText doubt = ask.findViewById(R.id.et_answer);
        // Whitespace-only text counts as empty, so submitting shows the enter_doubts snackbar.
        doubt.setText("   ");
        assertEquals(ask.getString(R.string.enter_doubts), TestSupport.snackAfter(ask, ask.findViewById(R.id.btn_report)));

        doubt.setText(DOUBT);
        click(ask.findViewById(R.id.img_camera));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Camera
        Intent camera = shadowOf(ask).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 16×16 bitmap in the "data" extra, the thumbnail form
        // ACTION_IMAGE_CAPTURE returns when no output URI is given.
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
        click(ask.findViewById(R.id.btn_report));
        // Submission is asynchronous: the success message appears in a dialog, and its OK finishes
        // the activity.
        waitFor(() -> "Doubt submitted successfully".equals(TestSupport.dialogMessage()));
        click(TestSupport.dialogOk());
        assertTrue(ask.isFinishing());

        JsonArray doubts = TestSupport.post(server, "getDoubtsDataUser", "user_id", "1").getAsJsonArray("data");
        // The user had one doubt before. The new doubt is second, and its image was uploaded and
        // stored under a files/upload- path.
        assertEquals(2, doubts.size());
        JsonObject sent = doubts.get(1).getAsJsonObject();
        assertEquals(DOUBT, sent.get("doubt").getAsString());
        assertTrue(sent.get("doubt_image").getAsString().startsWith("files/upload-"));
    }

    @Test
    public void askingADoubtChecksTheConnectionFirstAndSendsNothingWithout() {
        DoutsAddActivity ask = Robolectric.buildActivity(DoutsAddActivity.class).setup().get();
        // With no active network and empty text, the connection message is shown rather than the
        // empty-text one, so the connection is checked first.
        shadowOf((ConnectivityManager) ask.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) ask.findViewById(R.id.et_answer)).setText("");
        assertEquals(ask.getString(R.string.internet_connection_msg), TestSupport.snackAfter(ask, ask.findViewById(R.id.btn_report)));
        ((EditText) ask.findViewById(R.id.et_answer)).setText(DOUBT);
        click(ask.findViewById(R.id.btn_report));
        // With text but no connection, no dialog opens and the server's list still holds only the
        // one earlier doubt.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, TestSupport.post(server, "getDoubtsDataUser", "user_id", "1").getAsJsonArray("data").size());
    }
}
