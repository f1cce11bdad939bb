/*
 * Robolectric tests that walk the course screens: a class on home opens its subjects, a subject
 * opens its chapters, and a chapter opens its videos or downloads its notes. The live tab either
 * loads a page or shows an empty view. Each test signs in first and builds each screen from the
 * intent the previous screen started. It waits for rows that arrive from the server fixture before
 * it asserts. Later tests pass replies straight into onSuccess or onFailure, or rebind adapters.
 * They check that refreshes, refused replies and recycled rows leave the screens showing the right
 * rows and starting nothing stray.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.count;
import static app.evrito.onlineclasses.TestSupport.row;
import static app.evrito.onlineclasses.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.ChapterWiseActivity;
import app.evrito.onlineclasses.activity.SubjectWiseActivity;
import app.evrito.onlineclasses.activity.VideoListActivity;
import app.evrito.onlineclasses.adapter.VideoWiseAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.fragment.HomeFragment;
import app.evrito.onlineclasses.model.VideoListModel;
import app.evrito.onlineclasses.pdfReader.PdfViewerActivity;

/** Jobs 6-9: classes, subjects, chapters, notes, videos, live class. */
public class ClassesAndChaptersTest extends PortalTestBase {

    /**
     * Runs before each test, so every screen is built while a user is signed in.
     */
    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    /**
     * setup drives the activity through create, start and resume. The method returns only once the
     * class list has three rows, so callers can index rows 0 to 2 without racing the load.
     */
    private BaseHomeActivity home() {
        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        waitFor(() -> count(home, R.id.rl_homeClass) == 3);
        return home;
    }

    /** Chapters of class 10 / Mathematics, as SubjectWiseActivity opens them. */
    private ChapterWiseActivity chapters() {
        // Uses the same extra keys the subject screen sends. The wait for two chapter rows means
        // both rows are bound before a test clicks them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterWiseActivity.class)
                .putExtra("class_id", "2").putExtra("subject_id", "3")
                .putExtra("class_name", "10").putExtra("subject_name", "Mathematics");
        ChapterWiseActivity chapters = Robolectric.buildActivity(ChapterWiseActivity.class, intent).setup().get();
        waitFor(() -> count(chapters, R.id.rl_chapter) == 2);
        return chapters;
    }

    @Test
    public void classesLeadToSubjectsAndChapters() {
        BaseHomeActivity home = home();
        RecyclerView classes = home.findViewById(R.id.rl_homeClass);
        // The second class row is class 10, and the later extras and titles build on it.
        assertEquals("CLASS 10", text(row(classes, 1), R.id.txt_class));
        row(classes, 1).performClick();
        // getNextStartedActivity consumes the recorded intent, and the same intent is then used to
        // build the next screen.
        Intent toSubjects = shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectWiseActivity.class.getName(), toSubjects.getComponent().getClassName());

        // The subject screen needs no wait: its grid is filled at setup from the extras it was
        // started with.
        SubjectWiseActivity subjects = Robolectric.buildActivity(SubjectWiseActivity.class, toSubjects).setup().get();
        assertEquals("Class 10- Available Courses", text(subjects.getWindow().getDecorView(), R.id.tv_titlename));
        RecyclerView grid = subjects.findViewById(R.id.rl_homeClass);
        // Exactly two subjects belong to class 10, in the order Mathematics then Science.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Mathematics", text(row(grid, 0), R.id.txt_class_number));
        assertEquals("Science", text(row(grid, 1), R.id.txt_class_number));
        row(grid, 0).performClick();
        Intent toChapters = shadowOf(subjects).getNextStartedActivity();
        assertEquals(ChapterWiseActivity.class.getName(), toChapters.getComponent().getClassName());
        // Mathematics is subject id 3, the id the chapter screen needs to load its chapters.
        assertEquals("3", toChapters.getStringExtra("subject_id"));

        ChapterWiseActivity chapters = Robolectric.buildActivity(ChapterWiseActivity.class, toChapters).setup().get();
        // Chapters come from a network reply, so the test waits again even though setup has
        // already run.
        waitFor(() -> count(chapters, R.id.rl_chapter) == 2);
        assertEquals("Class 10 - Mathematics", text(chapters.getWindow().getDecorView(), R.id.tv_titlename));
        RecyclerView list = chapters.findViewById(R.id.rl_chapter);
        View first = row(list, 0);
        assertEquals("Linear Equations", text(first, R.id.tv_chapter));
        // The first chapter has two videos and notes, so its notes button is enabled. The second
        // has one video and no notes, so its notes button is disabled.
        assertEquals("2 Videos", text(first, R.id.tv_video_count));
        assertTrue(first.findViewById(R.id.tv_notes_count).isEnabled());
        View second = row(list, 1);
        assertEquals("Triangles", text(second, R.id.tv_chapter));
        assertEquals("1 Videos", text(second, R.id.tv_video_count));
        assertFalse(second.findViewById(R.id.tv_notes_count).isEnabled());
    }

    @Test
    public void notesDownloadIntoTheCacheAndOpenInTheViewer() throws Exception {
        ChapterWiseActivity chapters = chapters();
        // Tapping the notes count starts a download, and the PDF viewer starts only after it ends.
        // The wait uses peekNextStartedActivity, which looks at the intent without consuming it.
        row(chapters.findViewById(R.id.rl_chapter), 0).findViewById(R.id.tv_notes_count).performClick();
        waitFor(() -> shadowOf(chapters).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(chapters).getNextStartedActivity();
        // The download is saved in the cache directory under the fixed name RBSE_NOTES.pdf, and
        // its absolute path reaches the viewer as the "path" extra.
        File notes = new File(chapters.getCacheDir(), "RBSE_NOTES.pdf");
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(notes.getAbsolutePath(), viewer.getStringExtra("path"));
        // Comparing every byte with the fixture resource shows the whole body was saved, not just
        // part of the stream.
        byte[] pdf = getClass().getResourceAsStream("/schoolportal/notes.pdf").readAllBytes();
        assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(notes.toPath())));
    }

    @Test
    public void aChaptersVideosListAndATapOpensItsLink() {
        ChapterWiseActivity chapters = chapters();
        // Tapping the row body, rather than its notes count, opens the video list for that
        // chapter.
        row(chapters.findViewById(R.id.rl_chapter), 0).performClick();
        Intent toVideos = shadowOf(chapters).getNextStartedActivity();
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, toVideos).setup().get();
        // The video screen reuses the rl_chapter id for its list, and two videos belong to the
        // first chapter.
        waitFor(() -> count(videos, R.id.rl_chapter) == 2);
        // The title joins class, subject and chapter with " - ", so the chapter name travels in
        // the intent from the chapter screen.
        assertEquals("Class 10 - Mathematics - Linear Equations", text(videos.getWindow().getDecorView(), R.id.tv_titlename));
        RecyclerView list = videos.findViewById(R.id.rl_chapter);
        assertEquals("Linear Equations - Introduction", text(row(list, 0), R.id.tv_video_title));
        assertEquals("2", text(row(list, 1), R.id.tv_video_count));
        row(list, 1).performClick();
        // A video tap hands its link to the system with ACTION_VIEW instead of playing it inside
        // the app.
        Intent watch = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=linear-eq-02", watch.getDataString());
    }

    @Test
    public void liveClassLoadsTheLiveUrlOrShowsTheEmptyView() {
        BaseHomeActivity home = home();
        // rl_category opens the live tab. The WebView exists only once that fragment is attached,
        // so the test waits for it before reading the last loaded URL.
        home.findViewById(R.id.rl_category).performClick();
        waitFor(() -> home.findViewById(R.id.webView) != null);
        WebView web = home.findViewById(R.id.webView);
        // The loaded address is the server fixture's base URL plus files/live.html. The live
        // container is visible and the empty view is gone.
        assertEquals(server.baseUrl() + "files/live.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_live_class).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_empty).getVisibility());

        // A live notification without a URL: nothing to show.
        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), BaseHomeActivity.class).putExtra("key", "RBSE_LIVE");
        // Started with key RBSE_LIVE, home shows the live views without a tab click. With no URL
        // the result is the reverse of the case above: the empty view is shown and the live
        // container is gone.
        BaseHomeActivity live = Robolectric.buildActivity(BaseHomeActivity.class, noUrl).setup().get();
        waitFor(() -> live.findViewById(R.id.rl_empty) != null);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.rl_live_class).getVisibility());
    }

    @Test
    public void subjectFilterIgnoresCaseAndSaysWhenThereAreNone() {
        // The class ids differ only by case. A filter of X7 matches both x7 and X7, so Hindi and
        // Art show while Music (x8) does not. The order is kept, which puts Art second.
        String data = "{\"status_code\":200,\"data\":{\"classes\":[],\"subjects\":["
                + "{\"subject_id\":\"1\",\"class_id\":\"x7\",\"name\":\"Hindi\"},"
                + "{\"subject_id\":\"2\",\"class_id\":\"X7\",\"name\":\"Art\"},"
                + "{\"subject_id\":\"3\",\"class_id\":\"x8\",\"name\":\"Music\"}]}}";
        SubjectWiseActivity some = subjects("X7", data);
        RecyclerView grid = some.findViewById(R.id.rl_homeClass);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Art", text(row(grid, 1), R.id.txt_class_number));
        assertEquals(View.GONE, some.findViewById(R.id.txt_hint_msg).getVisibility());

        // x9 matches no subject, so the grid is hidden and the hint reads "No Subject Found".
        SubjectWiseActivity none = subjects("x9", data);
        assertEquals(View.GONE, none.findViewById(R.id.rl_homeClass).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.txt_hint_msg).getVisibility());
        assertEquals("No Subject Found", text(none.getWindow().getDecorView(), R.id.txt_hint_msg));
    }

    @Test
    public void aTapWhileAListRefreshesIsIgnored() {
        BaseHomeActivity home = home();
        View classRow = row(home.findViewById(R.id.rl_homeClass), 1);
        ((HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        classRow.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        ChapterWiseActivity chapters = chapters();
        View chapter = row(chapters.findViewById(R.id.rl_chapter), 0);
        // During a chapter refresh, neither the row body nor its notes count starts an activity.
        chapters.onRefresh();
        chapter.performClick();
        chapter.findViewById(R.id.tv_notes_count).performClick();
        assertNull(shadowOf(chapters).getNextStartedActivity());

        // A video list built from chapter_id alone is enough to test the refresh rule on a video
        // row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("chapter_id", "1");
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        View video = row(videos.findViewById(R.id.rl_chapter), 0);
        videos.onRefresh();
        video.performClick();
        assertNull(shadowOf(videos).getNextStartedActivity());
        // Waits on the replies that the three refreshes started, before the test ends.
        TestSupport.awaitReplies();
    }

    @Test
    public void homeKeepsItsClassesWhenARefreshIsRefused() {
        BaseHomeActivity home = home();
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // A 400 reply through onFailure and a 401 reply through onSuccess, both with tag 108, must
        // leave the loaded classes in place. Afterwards the row still opens subjects with class_id
        // 2 and subject_data JSON that includes Mathematics.
        tab.onFailure("{\"status_code\":400,\"messages\":\"Try later\",\"data\":null}", "Try later", tag(108));
        tab.onSuccess("{\"status_code\":401,\"messages\":\"Not now\",\"data\":null}", "Not now", tag(108));
        row(home.findViewById(R.id.rl_homeClass), 1).performClick();
        Intent toSubjects = shadowOf(home).getNextStartedActivity();
        assertEquals("2", toSubjects.getStringExtra("class_id"));
        assertTrue(toSubjects.getStringExtra("subject_data").contains("Mathematics"));
    }

    @Test
    public void notesTheServerCannotGiveCloseTheProgress() {
        ChapterWiseActivity chapters = chapters();
        // A chapters reply built by hand, with tag 109, replaces the list with one chapter whose
        // notes point at files/missing.pdf.
        chapters.onSuccess("{\"status_code\":200,\"data\":[{\"chapter_id\":\"9\",\"chapter_name\":\"Gone\",\"notes\":\""
                + server.baseUrl() + "files/missing.pdf\"}]}", "", tag(109));
        row(chapters.findViewById(R.id.rl_chapter), 0).findViewById(R.id.tv_notes_count).performClick();
        // The progress dialog opens when the notes count is tapped. It must close when the
        // download fails, and no viewer may start.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(chapters).getNextStartedActivity());
    }

    @Test
    public void aRecycledVideoRowWithoutALinkOpensNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> opened = new ArrayList<>();
        // The first video has a link and the second has none. Binding row 0 and then binding the
        // same holder to row 1 must leave a listener that reports nothing.
        VideoListModel videos = new Gson().fromJson("{\"data\":[{\"title\":\"A\",\"youtube_link\":\"https://v.example/a\"},"
                + "{\"title\":\"B\"}]}", VideoListModel.class);
        TestSupport.rebound(new VideoWiseAdapter(activity, opened::add, videos.getData()), activity, 0, 1).performClick();
        assertEquals(List.of(), opened);
    }

    /**
     * Only the tag is set, because the callbacks above are driven with the tag alone.
     */
    private static BaseRequestData tag(int tag) {
        BaseRequestData data = new BaseRequestData();
        data.setTag(tag);
        return data;
    }

    /**
     * Builds the subject screen from extras alone. subject_data is the raw JSON that the screen
     * filters by class_id.
     */
    private static SubjectWiseActivity subjects(String classId, String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectWiseActivity.class)
                .putExtra("class_id", classId).putExtra("class_name", "7").putExtra("subject_data", data);
        return Robolectric.buildActivity(SubjectWiseActivity.class, intent).setup().get();
    }
}
