/*
 * Checks the exam-results flow: the list of submitted exams on the home screen, the marksheet
 * screen that list opens, and the rows of ExamResultAdapter on their own. The results list is
 * loaded from the server, so exams are submitted to it directly through submit before any screen
 * is built. Every test starts with the seed user signed in, because the home and marksheet screens
 * read that user. The last test calls onSuccess directly to pin the bands that turn a percentage
 * into a division.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.count;
import static app.evrito.onlineclasses.TestSupport.row;
import static app.evrito.onlineclasses.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.ExamResultDetailsActivity;
import app.evrito.onlineclasses.adapter.ExamResultAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.model.ExamResultModel;

/** Job 12: my results and the marksheet; the result rows and the marksheet's bands and formats. */
public class ResultsTest extends PortalTestBase {

    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    /**
     * answers is placed inside the answer array without escaping, so callers pass ready-made JSON
     * objects, one per question, separated by commas.
     */
    private void submit(String examId, String answers) {
        TestSupport.post(server, "submitExam", "user_id", "1", "exam_id", examId, "answers", "{\"answer\":[" + answers + "]}");
    }

    @Test
    public void resultsListPendingAndDeclaredAndADeclaredOneOpensItsMarksheet() {
        // Algebra: 2 of 3 right (10 of 20 marks), declared; Geometry: a photo answer, so pending.
        submit("1", "{\"question_id\":\"1\",\"answer\":\"4\"},{\"question_id\":\"2\",\"answer\":\"Linear equation\"},"
                + "{\"question_id\":\"3\",\"answer\":\"x = 6\"}");
        submit("2", "{\"question_id\":\"4\",\"answer\":\"\",\"answer_image\":\"files/notes.pdf\"}");
        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        // Waiting for the three home classes means the screen has its data before the results tab
        // is clicked.
        waitFor(() -> count(home, R.id.rl_homeClass) == 3);
        home.findViewById(R.id.rl_testexam).performClick();
        // The list holds exactly the two submissions, with the declared one in row 0.
        waitFor(() -> count(home, R.id.rl_result) == 2);
        RecyclerView results = home.findViewById(R.id.rl_result);
        View declared = row(results, 0);
        View pending = row(results, 1);
        assertEquals("Algebra Test", text(declared, R.id.tv_exam_name));
        assertEquals("Marksheet", text(declared, R.id.tv_see_copy));
        assertEquals("Geometry Test", text(pending, R.id.tv_exam_name));
        assertEquals("Result Waiting", text(pending, R.id.tv_see_copy));
        pending.performClick();
        // Clicking a pending row starts no activity. Only the declared row opens the marksheet,
        // and its intent carries the name taken from the stored user.
        assertNull(shadowOf(home).getNextStartedActivity());
        declared.performClick();
        Intent toMarksheet = shadowOf(home).getNextStartedActivity();
        assertEquals("Ravi Sharma", toMarksheet.getStringExtra("name"));

        ExamResultDetailsActivity sheet = Robolectric.buildActivity(ExamResultDetailsActivity.class, toMarksheet).setup().get();
        View page = sheet.getWindow().getDecorView();
        // A non-empty division field is the sign that the marksheet reply has been applied, so the
        // header assertions below run after it.
        waitFor(() -> text(page, R.id.tv_div).length() > 0);
        assertEquals("Ravi Sharma", text(page, R.id.tv_name));
        assertEquals("1", text(page, R.id.tv_roll_no));
        assertEquals("Algebra Test", text(page, R.id.tv_exam_name));
        assertEquals("10", text(page, R.id.tv_class_name));
        assertEquals("Mathematics", text(page, R.id.tv_subject_name));
        // Worked numbers: 10 of 20 marks gives 10 / 20 × 100 = 50.0%, which lies in the band from
        // 48 up to below 60 and so reads Second Division.
        assertEquals("20 Marks", text(page, R.id.tv_total_marks));
        assertEquals("10 Marks", text(page, R.id.tv_obtainten_marks));
        assertEquals("Percentage : 50.0%", text(page, R.id.tv_percentage));
        assertEquals("Second Division", text(page, R.id.tv_div));

        RecyclerView copy = sheet.findViewById(R.id.rl_exam_result);
        // The answer copy starts hidden and appears only after the see-copy click. Its three rows
        // are the submitted answers in question order, each with the marks awarded in parentheses:
        // 5 for the right answer and 0 for the wrong "x = 6".
        assertEquals(View.GONE, copy.getVisibility());
        sheet.findViewById(R.id.tv_see_copy_result).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
        assertEquals(View.VISIBLE, copy.getVisibility());
        assertEquals(3, copy.getAdapter().getItemCount());
        assertEquals("4", text(row(copy, 0), R.id.et_name));
        assertEquals("(5)", text(row(copy, 0), R.id.tv_answer_marks));
        assertEquals("x = 6", text(row(copy, 2), R.id.et_name));
        assertEquals("(0)", text(row(copy, 2), R.id.tv_answer_marks));
    }

    @Test
    public void resultRowsShowPendingOrDeclaredWithDateAndTimeAndOnlyDeclaredOpen() {
        // Status "0" means pending and "1" declared. created is a 24-hour timestamp, shown as a
        // day, short month and year date and as a 12-hour time.
        String json = "{\"status_code\":200,\"data\":["
                + "{\"exam_submitted_id\":\"7\",\"exam_name\":\"A\",\"created\":\"2024-05-10 14:05:00\",\"status\":\"0\"},"
                + "{\"exam_submitted_id\":\"8\",\"exam_name\":\"B\",\"created\":\"2023-12-01 09:30:00\",\"status\":\"1\"}]}";
        ExamResultModel model = new Gson().fromJson(json, ExamResultModel.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> opened = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // opened::add collects what the adapter reports for a clicked row; the expected 1 is row
        // 1's position, not its exam_submitted_id of 8.
        list.setAdapter(new ExamResultAdapter(activity, opened::add, model.getData()));
        activity.setContentView(list);

        // row() lays out the list itself, because the new content view has not had a layout pass
        // yet.
        View pending = row(list, 0);
        assertEquals("Result Pending", text(pending, R.id.tv_status));
        assertEquals("Result Waiting", text(pending, R.id.tv_see_copy));
        assertEquals("10 May, 2024", text(pending, R.id.tv_date));
        assertEquals("02:05 PM", text(pending, R.id.tv_time));
        View declared = row(list, 1);
        assertEquals("Result Declare", text(declared, R.id.tv_status));
        assertEquals("Marksheet", text(declared, R.id.tv_see_copy));
        assertEquals("01 Dec, 2023", text(declared, R.id.tv_date));
        assertEquals("09:30 AM", text(declared, R.id.tv_time));
        // The pending click adds nothing, and the declared click adds its position once.
        pending.performClick();
        declared.performClick();
        // The declared row's holder recycled for the pending row drops its listener.
        TestSupport.rebound(list.getAdapter(), activity, 1, 0).performClick();
        assertEquals(List.of(1), opened);
    }

    @Test
    public void marksheetPercentageDivisionBandsAndDateTimeFormats() {
        // The exam_id extra is fixed. The replies below carry tag 117, which the test relies on to
        // reach the marksheet handling in onSuccess without a network call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultDetailsActivity.class)
                .putExtra("exam_id", "99").putExtra("name", "Ravi Sharma").putExtra("date_time", "2024-05-10 14:05:00");
        ExamResultDetailsActivity sheet = Robolectric.buildActivity(ExamResultDetailsActivity.class, intent).setup().get();
        View page = sheet.getWindow().getDecorView();
        BaseRequestData reply = new BaseRequestData();
        reply.setTag(117);
        // Each row gives answerTotal out of a questionsTotal of 100, then the expected percentage
        // text and division. The pairs straddle each bound: 60 is First but 59.5 Second, 48 is
        // Second but 47.5 Third, 33 is Third but 32.5 Fail. So every lower bound is inclusive, and
        // percentages show one decimal place, with 60 shown as 60.0%.
        String[][] bands = {
                {"60", "Percentage : 60.0%", "First Division"},
                {"59.5", "Percentage : 59.5%", "Second Division"},
                {"48", "Percentage : 48.0%", "Second Division"},
                {"47.5", "Percentage : 47.5%", "Third Division"},
                {"33", "Percentage : 33.0%", "Third Division"},
                {"32.5", "Percentage : 32.5%", "Fail (Try Again)"}};
        for (String[] band : bands) {
            // Each call rewrites the same screen; copyDetails is empty, so only the header fields
            // change between bands.
            sheet.onSuccess("{\"status_code\":200,\"data\":{\"resultDetails\":[{\"questionsTotal\":\"100\",\"answerTotal\":\""
                    + band[0] + "\"}],\"copyDetails\":[]}}", "Result", reply);
            assertEquals(band[1], text(page, R.id.tv_percentage));
            assertEquals(band[2], text(page, R.id.tv_div));
        }
        // Date and time come from the date_time extra, not from the reply; hour 14 shows as 02 PM.
        assertEquals("10 May, 2024", text(page, R.id.tv_date));
        assertEquals("02:05 PM", text(page, R.id.tv_time));
    }
}
