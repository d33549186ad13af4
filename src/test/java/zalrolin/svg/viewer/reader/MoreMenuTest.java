/*
 * Drives the more button on the main screen under Robolectric and checks the back-key exit rule.
 * Each more-menu entry is chosen by index, a dialog button is pressed if one is given, and the
 * activity the app then starts is read back from the shadow application. Each test starts its own
 * AppHost to the main screen, and stop() shuts it down afterwards.
 */
package zalrolin.svg.viewer.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The more menu, and the back key to exit. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    private final AppHost host = new AppHost();
    private main m;

    @After
    public void stop() {
        host.stop();
    }

    /**
     * A button of 0 presses nothing, for entries that start their intent without asking first.
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * choice started, or null when nothing was started.
     */
    private Intent more(int item, int button) {
        m._morebutton.getObject().performClick();
        AppHost.choose(item);
        if (button != 0)
            AppHost.press(button);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moreMenuItemsStartTheirIntents() throws Exception {
        m = host.startToMainScreen(AppHost.config());
        Intent mail = more(2, 0);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Send suggest for app SVG Viewer", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Item 3 starts an intent that carries the share intent in EXTRA_INTENT, so the share text
        // is read from that inner intent.
        Intent share = more(3, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=zalrolin.svg.viewer.reader"));
        assertEquals("market://details?id=zalrolin.svg.viewer.reader",
                more(4, AlertDialog.BUTTON_POSITIVE).getDataString());
        assertEquals("Thank you !!", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_SENDTO, more(4, AlertDialog.BUTTON_NEGATIVE).getAction());
        // Cleared so that the log check after the neutral press can only match a line written by
        // that press.
        ShadowLog.clear();
        assertEquals(null, more(4, AlertDialog.BUTTON_NEUTRAL));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Interstitial ad shown")));
        assertTrue(more(5, AlertDialog.BUTTON_POSITIVE).getDataString().startsWith("market://search?q=pub:"));
        Intent policy = more(6, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/policy", policy.getDataString());
    }

    /**
     * Calls onKeyDown directly with a back ACTION_DOWN event, then idles so that the toast and any
     * posted work run before the checks.
     */
    private void back() {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idle();
    }

    @Test
    public void backTwiceSoonExitsAndLateSecondPressOnlyWarns() throws Exception {
        m = host.startToMainScreen(AppHost.config());
        back();
        assertEquals("Press Back button again to exit!!", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        // Three seconds of main-looper time pass, so the next press counts as a first press again
        // and only warns. Only the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back();
        assertFalse(m.isFinishing());
        back();
        assertTrue(m.isFinishing());
    }
}
