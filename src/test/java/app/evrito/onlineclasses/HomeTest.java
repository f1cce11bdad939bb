/*
 * Runs BaseHomeActivity, the signed-in home screen, under Robolectric against the school-portal
 * server that PortalTestBase starts for each test. Each test opens Home through openHome,
 * optionally passing notification extras. It then lets replies land on the main looper with
 * waitFor or settle before checking anything. It reads the shown fragment from the container with
 * current. It uses assertStep to check that the footer selection, the toolbar title and the banner
 * change together after footer taps, back presses, the exit dialog and a metadata reply delivered
 * by hand.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.row;
import static app.evrito.onlineclasses.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.fragment.AssignmentFragment;
import app.evrito.onlineclasses.fragment.DoutsFragment;
import app.evrito.onlineclasses.fragment.HomeFragment;
import app.evrito.onlineclasses.fragment.LiveClassFragment;
import app.evrito.onlineclasses.fragment.TestExamFragment;
import app.evrito.onlineclasses.utils.SelectedLineareLayout;

/** Job 5 (Home) and its rules: footer / toolbar / banner in step, the exit question, notification routes. */
public class HomeTest extends PortalTestBase {

    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    @Test
    public void homeListsTheClassesAndTheFooterTabsSwapFragmentTitleAndBanner() {
        BaseHomeActivity home = openHome(null);
        // Waits for both the fragment and the three class rows, because the rows only appear once
        // the server's reply has been handled on the main looper.
        waitFor(() -> current(home) instanceof HomeFragment && classList(home).getChildCount() == 3);
        assertEquals("CLASS 9", text(row(classList(home), 0), R.id.txt_class));
        assertEquals("CLASS 12", text(row(classList(home), 2), R.id.txt_class));
        assertStep(home, 2, R.string.home, true);

        // Each row holds the footer view id, the expected fragment class, the footer index, the
        // title string and whether the banner shows. The last row returns to Home, so leaving
        // every other tab is checked too.
        Object[][] tabs = {
                {R.id.rl_testexam, TestExamFragment.class, 0, R.string.online_exam_paper, true},
                {R.id.rl_category, LiveClassFragment.class, 1, R.string.live, false},
                {R.id.rl_invite, AssignmentFragment.class, 3, R.string.assignment, true},
                {R.id.rl_logout, DoutsFragment.class, 4, R.string.Solutions, true},
                {R.id.rl_home, HomeFragment.class, 2, R.string.home, true}};
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            // Some tabs start requests with progress dialogs, so asserting before they close could
            // read the state from before the reply.
            settle();
            assertEquals(tab[1], current(home).getClass());
            assertStep(home, (Integer) tab[2], (Integer) tab[3], (Boolean) tab[4]);
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_setting).getVisibility());
    }

    @Test
    public void backStackPopsKeepFooterTitleAndBannerInStep() {
        BaseHomeActivity home = openHome(null);
        waitFor(() -> current(home) instanceof HomeFragment);
        // Builds the back stack Home, Live, Solutions, so that each of the two back presses below
        // has a known target.
        home.findViewById(R.id.rl_category).performClick();
        settle();
        home.findViewById(R.id.rl_logout).performClick();
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_douts).getVisibility());

        // The pop must restore Live's footer index, title and hidden banner, and also hide the
        // douts icon that Solutions showed.
        home.onBackPressed();
        settle();
        assertTrue(current(home) instanceof LiveClassFragment);
        assertStep(home, 1, R.string.live, false);
        assertEquals(View.GONE, home.findViewById(R.id.iv_douts).getVisibility());

        home.onBackPressed();
        settle();
        assertTrue(current(home) instanceof HomeFragment);
        assertStep(home, 2, R.string.home, true);
    }

    @Test
    public void backOnHomeAsksBeforeExitNoStaysYesFinishes() {
        BaseHomeActivity home = openHome(null);
        waitFor(() -> current(home) instanceof HomeFragment);
        // With no tab stacked above Home, back asks the exit question instead of finishing.
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("Are you sure, you want to Exit", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        assertTrue(current(home) instanceof HomeFragment);

        home.onBackPressed();
        // The first dialog was dismissed, so the latest dialog is the new one. Idling then runs
        // the positive button's posted work before isFinishing is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void liveAndExamNotificationsOpenTheirTabAndTheMetadataReplyKeepsIt() {
        String url = server.baseUrl() + "files/live.html";
        // openHome copies these extras onto the start intent: "key" picks the tab and "body"
        // carries the page URL the live WebView must load.
        BaseHomeActivity live = openHome(new Intent().putExtra("key", "RBSE_LIVE").putExtra("body", url));
        settle();
        assertTrue(current(live) instanceof LiveClassFragment);
        // Null skips the banner check for tabs opened from a notification.
        assertStep(live, 1, R.string.live, null);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_live_class).getVisibility());
        assertEquals(url, shadowOf((WebView) live.findViewById(R.id.webView)).getLastLoadedUrl());
        // The only back-stack entry is the notification's own tab.
        assertEquals(1, live.getSupportFragmentManager().getBackStackEntryCount());
        // Nothing lies under the notification's tab, so back closes Home.
        live.onBackPressed();
        assertTrue(live.isFinishing());

        BaseHomeActivity exam = openHome(new Intent().putExtra("key", "RBSE_ONLINE_EXAM"));
        settle();
        assertTrue(current(exam) instanceof TestExamFragment);
        assertStep(exam, 0, R.string.online_exam_paper, null);
        assertEquals(1, exam.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void metadataWithoutALiveUrlStillOpensHome() {
        // Nothing answers on port 1, so only the reply given below reaches Home.
        System.setProperty("onlineclasses.baseUrl", "http://127.0.0.1:1/");
        BaseHomeActivity home = openHome(null);
        BaseRequestData meta = new BaseRequestData();
        // The tag is what onSuccess receives to tell which request a reply answers; this value
        // makes Home treat the text as the metadata reply.
        meta.setTag(108);
        // The reply carries an empty live_url array, and Home must still sit on footer index 2
        // with the Home title.
        home.onSuccess("{\"status_code\":200,\"data\":{\"classes\":[],\"subjects\":[],\"live_url\":[]}}", "", meta);
        assertStep(home, 2, R.string.home, null);
        TestSupport.awaitReplies();
    }

    /**
     * A null intent means a plain launch; otherwise only its extras are copied onto an explicit
     * BaseHomeActivity intent. setup() runs the lifecycle through resume, so Home's startup
     * requests have been sent when it returns.
     */
    private static BaseHomeActivity openHome(Intent intent) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BaseHomeActivity.class);
        if (intent != null) {
            start.putExtras(intent);
        }
        return Robolectric.buildActivity(BaseHomeActivity.class, start).setup().get();
    }

    /** Waits until every request's progress dialog is gone (all replies handled). */
    private static void settle() {
        // Counts every shown dialog, not just progress ones, so a dialog left open makes waitFor
        // fail after its 10-second limit.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private static Fragment current(BaseHomeActivity home) {
        // Returns null when no fragment is attached to the container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView classList(BaseHomeActivity home) {
        return home.findViewById(R.id.rl_homeClass);
    }

    /** Footer index, toolbar title and (unless null) banner visibility. */
    private static void assertStep(BaseHomeActivity home, int index, int title, Boolean banner) {
        // Index values run 0 to 4 in footer order: exam, live, home, assignment, solutions.
        assertEquals(index, ((SelectedLineareLayout) home.findViewById(R.id.ll_footer)).getselected());
        assertEquals(home.getString(title), ((TextView) home.findViewById(R.id.tv_textname)).getText().toString());
        if (banner != null) {
            assertEquals(banner ? View.VISIBLE : View.GONE, home.findViewById(R.id.bannerAds).getVisibility());
        }
    }
}
