/*
 * Robolectric tests for model papers and online exams. The exam tab leads through class and
 * subject to a paper list whose rows show open, expired, upcoming or submitted. An open paper
 * leads to a question list that takes typed and photo answers and submits them after a confirm
 * dialog. Submitted answers are read back from the server fixture. Adapters are also driven on
 * their own with hand-built models to check the time rules, recycled rows, and the back paths
 * taken before a paper arrives.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.count;
import static app.evrito.onlineclasses.TestSupport.dialogMessage;
import static app.evrito.onlineclasses.TestSupport.row;
import static app.evrito.onlineclasses.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.ModelPaperListActivity;
import app.evrito.onlineclasses.activity.OnlineExamActivity;
import app.evrito.onlineclasses.adapter.ExamTestAdapter;
import app.evrito.onlineclasses.adapter.ModelPaperWiseAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.model.ModelPaperModel;
import app.evrito.onlineclasses.model.OnlineExamModel;

/** Jobs 10-11: model papers and taking an exam; the paper rows and the answers sent. */
public class ExamTest extends PortalTestBase {

    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    /** The papers of class 10 / Mathematics, as the exam tab opens them. */
    private ModelPaperListActivity papers(Intent intent) {
        // Returns only once all four paper rows are bound, so rows 0 to 3 can be read at once.
        ModelPaperListActivity papers = Robolectric.buildActivity(ModelPaperListActivity.class, intent).setup().get();
        waitFor(() -> count(papers, R.id.rl_homeClass) == 4);
        return papers;
    }

    /**
     * Each paper row's action label, which shows its state.
     */
    private static String button(RecyclerView list, int i) {
        return text(row(list, i), R.id.tv_start);
    }

    /**
     * questions is the row count to wait for: three for exam 1 and two for exam 2.
     */
    private OnlineExamActivity exam(Intent intent, int questions) {
        OnlineExamActivity exam = Robolectric.buildActivity(OnlineExamActivity.class, intent).setup().get();
        waitFor(() -> count(exam, R.id.rl_homeClass) == questions);
        return exam;
    }

    /**
     * Taps question i's camera, picks "Camera", answers with a photo and waits until the upload's path is on a question;
     * while it uploads, the camera of question meanwhile (unless -1) is tapped.
     */
    private static void photoAnswer(OnlineExamActivity exam, int i, int meanwhile) {
        RecyclerView list = exam.findViewById(R.id.rl_homeClass);
        row(list, i).findViewById(R.id.img_camera).performClick();
        // Item 0 of the chooser dialog is Camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera is started for a result, so the intent comes from the for-result record and
        // is passed back to receiveResult.
        Intent camera = shadowOf(exam).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // The other row's camera view is found before the result arrives, so its tap lands while
        // the upload is still running.
        View other = meanwhile >= 0 ? row(list, meanwhile).findViewById(R.id.img_camera) : null;
        shadowOf(exam).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The tap on another question mid-upload must not move the photo to it; a test below
        // checks that the path stays on the first question.
        if (other != null) {
            other.performClick();
        }
        // The stored path shows as the answer image when a row is bound again.
        waitFor(() -> {
            // The adapter is refreshed on every poll so the row is bound again and shows the path
            // once the upload has stored it.
            list.getAdapter().notifyDataSetChanged();
            return row(list, i).findViewById(R.id.ll_img_ans).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Typing into a row's field writes the answer into that question's model entry, as the
     * recycled-row test checks.
     */
    private static void answer(OnlineExamActivity exam, int i, String text) {
        ((EditText) row(exam.findViewById(R.id.rl_homeClass), i).findViewById(R.id.et_name)).setText(text);
    }

    /** The submit reply's dialog (paper lists refreshing on the broadcast may show progress dialogs after it). */
    private static Dialog resultDialog() {
        // The dialog is matched by its txt_ok view rather than by being the latest, because
        // progress dialogs may be shown after it.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.txt_ok) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txt_ok) != null).findFirst().get();
    }

    @Test
    public void examTabListsOpenExpiredUpcomingAndSubmittedPapers() {
        // Submitting exam 2 first makes the second paper row read "Exam Submitted".
        TestSupport.post(server, "submitExam", "user_id", "1", "exam_id", "2", "answers", "{\"answer\":[]}");
        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        waitFor(() -> count(home, R.id.rl_homeClass) == 3);
        // rl_testexam opens the exam tab. Its class list appears in place, and after a class tap
        // its subject section becomes visible.
        home.findViewById(R.id.rl_testexam).performClick();
        waitFor(() -> count(home, R.id.rl_class) == 3);
        row(home.findViewById(R.id.rl_class), 1).performClick();
        RecyclerView subjects = home.findViewById(R.id.rl_subject);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_subject).getVisibility());
        assertEquals(2, subjects.getAdapter().getItemCount());
        row(subjects, 0).performClick();
        Intent toPapers = shadowOf(home).getNextStartedActivity();
        assertEquals(ModelPaperListActivity.class.getName(), toPapers.getComponent().getClassName());

        RecyclerView list = papers(toPapers).findViewById(R.id.rl_homeClass);
        assertEquals("Algebra Test", text(row(list, 0), R.id.tv_model_paper_title));
        // The rows follow the fixture's order: open, submitted, expired, upcoming.
        assertEquals("Exam Start", button(list, 0));
        assertEquals("Exam Submitted", button(list, 1));
        assertEquals("Exam End", button(list, 2));
        assertEquals("Exam Upcoming", button(list, 3));
    }

    @Test
    public void takingAnExamSendsTypedAndPhotoAnswersAndRefreshesThePapers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelPaperListActivity.class)
                .putExtra("class_id", "2").putExtra("subject_id", "3");
        ModelPaperListActivity papers = papers(intent);
        RecyclerView list = papers.findViewById(R.id.rl_homeClass);
        // Only an open, unsubmitted row starts the exam, and row 0 passes exam_id 1.
        row(list, 0).performClick();
        Intent toExam = shadowOf(papers).getNextStartedActivity();
        assertEquals("1", toExam.getStringExtra("exam_id"));

        OnlineExamActivity exam = exam(toExam, 3);
        RecyclerView questions = exam.findViewById(R.id.rl_homeClass);
        assertEquals("Solve for x: 2x + 3 = 11", text(row(questions, 0), R.id.tv_question));
        // A question's marks are shown in parentheses.
        assertEquals("(10)", text(row(questions, 2), R.id.tv_marks));
        answer(exam, 0, "4");
        photoAnswer(exam, 1, -1);
        // Submit first asks for confirmation, and txt_accept confirms.
        exam.findViewById(R.id.tv_submit).performClick();
        assertEquals(exam.getString(R.string.are_you_sure_you_want_to_submit_exam), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_accept).performClick();

        Dialog done = resultDialog();
        assertEquals("Exam submitted, the result will be declared after checking", text(done.getWindow().getDecorView(), R.id.txt_message));
        // The paper list behind the exam refreshes after the submission, so row 0 turns to "Exam
        // Submitted" before OK is tapped.
        waitFor(() -> "Exam Submitted".equals(button(list, 0)));
        done.findViewById(R.id.txt_ok).performClick();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void backSubmitsOnlyOnYesWithTotalMarksAnswersAndThePhotoOnTheTappedQuestion() {
        // Exam 2 has two questions and shows a total of 10 marks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineExamActivity.class).putExtra("exam_id", "2");
        OnlineExamActivity exam = exam(intent, 2);
        assertEquals("Total Marks : 10", text(exam.getWindow().getDecorView(), R.id.tv_total_marks));
        answer(exam, 0, "180");
        answer(exam, 1, "Isosceles");
        // The photo goes on question 0 while question 1's camera is tapped during the upload.
        // Question 1 must show no answer image afterwards.
        photoAnswer(exam, 0, 1);
        RecyclerView questions = exam.findViewById(R.id.rl_homeClass);
        assertEquals(View.GONE, row(questions, 1).findViewById(R.id.ll_img_ans).getVisibility());

        // Back asks whether to submit. Decline keeps the exam open, and accept submits just as the
        // submit button does.
        exam.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_decline).performClick();
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_accept).performClick();
        resultDialog();

        // Exactly one result exists, and its exam_submitted_id fetches the stored copy of the
        // answers.
        JsonArray results = TestSupport.post(server, "getExamResults", "user_id", "1").getAsJsonArray("data");
        assertEquals(1, results.size());
        String id = results.get(0).getAsJsonObject().get("exam_submitted_id").getAsString();
        JsonArray copy = TestSupport.post(server, "fetchExamByExamId", "exam_submitted_id", id)
                .getAsJsonObject("data").getAsJsonArray("copyDetails");
        JsonObject first = copy.get(0).getAsJsonObject();
        JsonObject second = copy.get(1).getAsJsonObject();
        // The first answer is stored with its text, answer_marks 5 and an uploaded image whose
        // name begins with files/upload-1-. The second keeps its text with an empty image, which
        // confirms the photo stayed on the tapped question.
        assertEquals("180", first.get("answer").getAsString());
        assertEquals("5", first.get("answer_marks").getAsString());
        assertTrue(first.get("answer_image").getAsString().matches("files/upload-1-.*\\.jpg"));
        assertEquals("Isosceles", second.get("answer").getAsString());
        assertEquals("", second.get("answer_image").getAsString());
    }

    @Test
    public void paperRowsFollowTheTimesAndSubmissionsAndOnlyOpenOnesStart() {
        // Times use the yyyy-MM-dd HH:mm:ss form the adapter parses. Papers 1 and 4 span the
        // present, an hour either side of now. Paper 2 closed in the past and paper 3 opens far in
        // the future. Paper 4 is also in examSubmittedData.
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String hourAgo = at.format(new Date(System.currentTimeMillis() - 3_600_000));
        String inAnHour = at.format(new Date(System.currentTimeMillis() + 3_600_000));
        String json = "{\"status_code\":200,\"data\":["
                + paper("1", hourAgo, inAnHour) + "," + paper("2", "2020-01-05 09:30:00", "2020-01-05 14:30:00") + ","
                + paper("3", "2099-03-07 16:00:00", "2099-03-07 17:15:00") + "," + paper("4", hourAgo, inAnHour)
                + "],\"examSubmittedData\":[{\"exam_id\":\"4\"}]}";
        ModelPaperModel model = new Gson().fromJson(json, ModelPaperModel.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> started = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets both the papers and the submitted list, and it marks a paper submitted
        // by matching exam_id.
        list.setAdapter(new ModelPaperWiseAdapter(activity, started::add, model.getData(), model.getExamSubmittedData()));
        activity.setContentView(list);

        String[][] expected = {
                {"Exam Open : ", "Exam Start"},
                {"Exam Expired : ", "Exam End"},
                {"Coming soon : ", "Exam Upcoming"},
                {"Exam Open : ", "Exam Submitted"}};
        // Every row is clicked, but only row 0, open and unsubmitted, reports its position.
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], text(row(list, i), R.id.tv_open_close));
            assertEquals(expected[i][1], button(list, i));
            row(list, i).performClick();
        }
        // The open row's holder recycled for the expired row drops its listener.
        TestSupport.rebound(list.getAdapter(), activity, 0, 1).performClick();
        // started holds only 0: the expired, upcoming and submitted rows and the recycled holder
        // report nothing.
        assertEquals(List.of(0), started);
        // The range is split over two fields, "dd MMM (hh:mm a" and " - hh:mm a)". For example,
        // 09:30:00 shows as 09:30 AM and 14:30:00 as 02:30 PM.
        assertEquals("05 Jan (09:30 AM", text(row(list, 1), R.id.tv_start_time));
        assertEquals(" - 02:30 PM)", text(row(list, 1), R.id.tv_end_time));
        assertEquals("07 Mar (04:00 PM", text(row(list, 2), R.id.tv_start_time));
    }

    @Test
    public void aRecycledQuestionRowShowsAndWritesOnlyItsOwnAnswer() {
        OnlineExamModel paper = new Gson().fromJson("{\"data\":[{\"question_id\":\"1\",\"question\":\"Add?\"},"
                + "{\"question_id\":\"2\",\"question\":\"Divide?\"}]}", OnlineExamModel.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExamTestAdapter adapter = new ExamTestAdapter(activity, position -> { }, paper.getData());
        ExamTestAdapter.ViewHolder holder = (ExamTestAdapter.ViewHolder) TestSupport.bound(adapter, activity, 0);
        EditText field = holder.itemView.findViewById(R.id.et_name);
        // Typing 7 in row 0 and then binding the same holder to row 1 must clear the field. Typing
        // 3 afterwards must go to question 2 only, leaving 7 on question 1.
        field.setText("7");
        adapter.bindViewHolder(holder, 1);
        assertEquals("", field.getText().toString());
        field.setText("3");
        assertEquals("7", paper.getData().get(0).getAnswer());
        assertEquals("3", paper.getData().get(1).getAnswer());
    }

    @Test
    public void tapsAndBackBeforeAPaperArrivesWaitOrCloseWithoutSubmitting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelPaperListActivity.class)
                .putExtra("class_id", "2").putExtra("subject_id", "3");
        ModelPaperListActivity papers = papers(intent);
        View open = row(papers.findViewById(R.id.rl_homeClass), 0);
        // A tap while the papers refresh starts nothing, the same rule the other lists follow.
        papers.onRefresh();
        open.performClick();
        assertNull(shadowOf(papers).getNextStartedActivity());
        TestSupport.awaitReplies();

        // Back with no paper, and back on a paper without questions, close the exam.
        OnlineExamActivity early = Robolectric.buildActivity(OnlineExamActivity.class).setup().get();
        early.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_accept).performClick();
        assertTrue(early.isFinishing());
        OnlineExamActivity empty = Robolectric.buildActivity(OnlineExamActivity.class).setup().get();
        BaseRequestData reply = new BaseRequestData();
        reply.setTag(112);
        // A reply with tag 112 and an empty data array gives the exam a paper with no questions.
        // Back followed by accept closes it.
        empty.onSuccess("{\"status_code\":200,\"exam_duration\":60000,\"data\":[]}", "", reply);
        empty.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_accept).performClick();
        assertTrue(empty.isFinishing());
    }

    /**
     * Builds one paper object with its id, the name "Paper " plus the id, and its open and close
     * times.
     */
    private static String paper(String id, String open, String close) {
        return "{\"exam_id\":\"" + id + "\",\"exam_name\":\"Paper " + id + "\",\"open_time\":\"" + open + "\",\"close_time\":\"" + close + "\"}";
    }
}
