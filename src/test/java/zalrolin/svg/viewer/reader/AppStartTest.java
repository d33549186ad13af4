/*
 * Robolectric tests of main's start. Each test builds main through AppHost with a config text
 * whose lines it changes by index, then checks the splash, the update dialogs, the tab labels and
 * the ad placement. The @After stops the update server, and AppHost resets the statics at every
 * start, so one test's state does not leak into the next.
 */
package zalrolin.svg.viewer.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start with its update branches, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void configSetsLabelAndInterstitialBuildsMainScreen() throws Exception {
        main m = host.startToMainScreen(AppHost.config(0, "Label From Config"));
        assertEquals("Label From Config", main._applabel);
        assertEquals(3, main._getalltablabels(m._maintabs).getSize());
        String[] titles = {"SVG Files", "Read SVG", "Saved File"};
        for (int i = 0; i < 3; i++)
            assertTrue(((TextView) main._getalltablabels(m._maintabs).Get(i)).getText().toString().endsWith(titles[i]));
        assertEquals("SVG Viewer", m._appnamelabel.getText());
    }

    @Test
    public void unreachableUpdateServerOrShortConfigKeepsTheSplash() throws Exception {
        main m = host.start(AppHost.config(), true);
        // Stopping the server right after start makes the config fetch fail.
        host.stop();
        keepsTheSplash(m);
        // A two-line config is too short and must also keep the splash.
        keepsTheSplash(host.start("SVG Viewer\n0\n", true));
    }

    private static void keepsTheSplash(main m) {
        // Runs the looper for 2 s of wall time, so a late step would have had the chance to
        // replace the splash.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end)
            AppHost.idle();
        // The splash message is the second child of the activity's layout.
        TextView message = (TextView) m.activityBA.vg.getChildAt(1);
        assertEquals("Loading....\nPlease connect to Internet!", message.getText().toString());
        assertFalse(m._maintabs.IsInitialized());
    }

    private Intent startUntilFinishing(String config) throws Exception {
        main m = host.start(config, true);
        // Idles until main finishes itself, then takes the intent it started.
        AppHost.idleUntil(m::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void forcedUpdateShowsMessageOpensMarketAndCloses() throws Exception {
        Intent market = startUntilFinishing(AppHost.config(1, "1"));
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(AppHost.config().split("\n")[2], market.getDataString());
        assertEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString(),
                AppHost.config().split("\n")[3]);
    }

    /** The user answering the modal question once it shows: from outside the main thread, as a person taps. */
    private static void answerWhenAsked(int which) {
        // The question waits on the main looper, so the click has to be posted from another
        // thread. The thread polls every 10 ms, up to 2000 times (about 20 s).
        new Thread(() -> {
            for (int i = 0; i < 2000; i++) {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(which) != null) {
                    new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) d).getButton(which).performClick());
                    return;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

    @Test
    public void newAppNoticeOkOpensItsUriAndCancelGoesOn() throws Exception {
        String config = AppHost.config(4, "1");
        answerWhenAsked(AlertDialog.BUTTON_POSITIVE);
        Intent newApp = startUntilFinishing(config);
        assertEquals(config.split("\n")[6], newApp.getDataString());
        host.stop();
        // The neutral button dismisses the notice, and main goes on to its main screen.
        answerWhenAsked(AlertDialog.BUTTON_NEUTRAL);
        main m = host.startToMainScreen(config);
        assertFalse(m.isFinishing());
    }

    @Test
    public void bannerAndInterstitialFollowTheConfig() throws Exception {
        main m = host.startToMainScreen(AppHost.config());
        View banner = m._bannerad.getObject();
        BALayout.LayoutParams lp = (BALayout.LayoutParams) banner.getLayoutParams();
        // The banner sits 50 dip above the bottom: a height of 1920 px and 50 dip at density 2
        // give a top of 1820.
        assertEquals(Common.PerYToCurrent(100, m.activityBA) - Common.DipToCurrent(50), lp.top);
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Interstitial ad shown")));
        host.stop();
        ShadowLog.clear();
        m = host.startToMainScreen(AppHost.config(9, "false").replace("true\ntrue\n", "false\nfalse\n"));
        assertFalse(m._bannerad.IsInitialized());
        assertFalse(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Interstitial ad shown")));
    }
}
