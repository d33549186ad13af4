/*
 * Tests the Saved File tab against real PNG files written under SVG-Viewer in external storage.
 * savedPng writes 8x8 images with chosen modification times, openSavedTab starts the app and
 * clicks the tab, and item reads one row panel from the file list view. The tests check that only
 * PNGs are listed, newest first, that open and share go through the file provider, and that delete
 * removes a file only after a yes. Every test builds its own AppHost, and stop() shuts it down
 * after each test.
 */
package zalrolin.svg.viewer.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The Saved File tab and a saved item's menu. */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {
    private final AppHost host = new AppHost();
    private main m;

    @After
    public void stop() {
        host.stop();
    }

    /**
     * The modification time is set after the stream closes so that writing cannot overwrite it.
     * The tests pass times such as 1700000000000L and 1710000000000L to fix the list order.
     */
    private static File savedPng(String name, long modified) throws Exception {
        File f = AppHost.external("SVG-Viewer/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(modified);
        return f;
    }

    private void openSavedTab() throws Exception {
        m = host.startToMainScreen(AppHost.config());
        ((TextView) main._getalltablabels(m._maintabs).Get(2)).performClick();
        AppHost.idle();
    }

    /**
     * A panel holds the thumbnail at child 0, the numbered name and size at child 1, and the
     * modification time at child 2, as the assertions read them.
     */
    private ViewGroup item(int i) {
        return (ViewGroup) m._filelistview._getpanel(i).getObject();
    }

    @Test
    public void savedTabListsThePngsNewestFirst() throws Exception {
        // This text file sits in the same folder but is not a PNG, so the list must still count
        // only 2 items.
        AppHost.putFile("SVG-Viewer/notes.txt", "not an image", 1600000000000L);
        savedPng("older.png", 1700000000000L);
        File newer = savedPng("newer.png", 1710000000000L);
        openSavedTab();
        assertEquals(2, m._filelistview._getsize());
        // newer.png has the later time (1710000000000L against 1700000000000L), so it is numbered
        // 1 and listed first.
        assertEquals("1. newer.png\nSize: " + main._formatfilesize(newer.length()),
                ((TextView) item(0).getChildAt(1)).getText().toString());
        assertEquals(new SimpleDateFormat("HH:mm:ss - MM/dd/yyyy").format(new Date(1710000000000L)),
                ((TextView) item(0).getChildAt(2)).getText().toString());
        assertTrue(((ImageView) item(0).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((TextView) item(1).getChildAt(1)).getText().toString().startsWith("2. older.png"));
    }

    /**
     * Waits until either an activity has started or an AlertDialog is showing, because an open
     * with no app to handle it shows a dialog instead. In that case the method returns null.
     */
    private Intent chooseOnFirstItem(int itemId) throws Exception {
        item(0).performClick();
        AppHost.choose(itemId);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppHost.idleUntil(() -> app.peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return app.getNextStartedActivity();
    }

    @Test
    public void openAndShareGoThroughTheFileProvider() throws Exception {
        savedPng("shot.png", 1700000000000L);
        openSavedTab();
        Intent view = chooseOnFirstItem(1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertEquals("content://zalrolin.svg.viewer.reader.provider/shared/shot.png", view.getDataString());
        // Opening also copies the file into the provider's shared directory, which is the path the
        // content URI names.
        assertTrue(new File(starter._fileprovider28._shareddirectory, "shot.png").exists());
        Intent send = chooseOnFirstItem(2);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With activity checking on, a started intent that no activity resolves fails. The next
        // open therefore takes the no-app path. The reset makes getLatestDialog return the new
        // dialog and not the one from before.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowDialog.reset();
        chooseOnFirstItem(1);
        assertEquals("Sorry no apps to open file!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() throws Exception {
        File png = savedPng("gone.png", 1700000000000L);
        openSavedTab();
        item(0).performClick();
        AppHost.choose(3);
        assertEquals("Do you want to delete?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The negative answer must leave the file in place, so the same item can be deleted with
        // yes afterwards.
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(png.exists());
        item(0).performClick();
        AppHost.choose(3);
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(png.exists());
        // After the delete the list is rebuilt empty, since gone.png was its only PNG.
        assertEquals(0, m._filelistview._getsize());
    }
}
