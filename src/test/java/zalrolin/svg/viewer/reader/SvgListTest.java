/*
 * Checks the main SVG list screen end to end: the write-storage permission flow, which files
 * appear in the RecyclerView and in what order, search by title, switching between a list and a
 * two-column grid, and the three tabs. startWithFiles seeds two SVGs and two PNGs with set times.
 * rows and titles idle the looper and then read the adapter's item views. askedForPermission
 * checks that the newest dialog is the permission request.
 */
package zalrolin.svg.viewer.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The storage permission, the SVG list, search, the list/grid toggle and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class SvgListTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * OLD is 90,000,000 ms, which is 25 hours, before T, so the two seeded SVGs show different
     * dates and a fixed order.
     */
    private static final long T = 1700000000000L, OLD = T - 90000000;
    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stop();
    }

    /** Newest "blue circle.svg" (empty), "Red Square.svg" (1536 bytes), PNGs that must not show. */
    private main startWithFiles() throws Exception {
        // The empty file must show as 0 Bytes. The padding makes Red Square exactly 1536 bytes,
        // which the list prints as 1.5 KB (1536 / 1024 = 1.5).
        AppHost.putFile("Pics/blue circle.svg", "", T);
        AppHost.putFile("Pics/Red Square.svg", AppHost.RED_SQUARE + " ".repeat(1536 - AppHost.RED_SQUARE.length()), OLD);
        // photo.png is the newest file, so if PNGs were listed it would come first. saved.png
        // under SVG-Viewer is the one item the third tab counts.
        AppHost.putFile("Pics/photo.png", "png", T + 60000);
        AppHost.putFile("SVG-Viewer/saved.png", "png", T);
        return host.startToMainScreen(AppHost.config());
    }

    /** The RecyclerView's rows after a layout pass: icon, title, date, size. */
    private static List<ViewGroup> rows(main m) {
        AppHost.idle();
        RecyclerView rv = m._recyclerview.getObject();
        List<ViewGroup> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            rows.add((ViewGroup) ((ViewGroup) rv.findViewHolderForAdapterPosition(i).itemView).getChildAt(0));
        return rows;
    }

    private static List<String> titles(main m) {
        return rows(m).stream().map(r -> ((TextView) r.getChildAt(1)).getText().toString()).toList();
    }

    /** A new "Allow Permissions" message showing. */
    private static void askedForPermission() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Allow Permissions", shadowOf(d).getTitle().toString());
    }

    @Test
    public void permissionAskedUntilGrantedThenFolderMadeAndListLoaded() throws Exception {
        AppHost.putFile("a.svg", AppHost.RED_SQUARE, T);
        main m = host.start(AppHost.config(), false);
        // Waits until the tabs exist, by which time the permission dialog is expected to be
        // showing.
        AppHost.idleUntil(() -> main.mostCurrent._maintabs != null && main.mostCurrent._maintabs.IsInitialized());
        askedForPermission();
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(WRITE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(m.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // -1 is a denial. With the rationale flag true, the app asks again through its own dialog
        // and still has not made the SVG-Viewer folder.
        m.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {-1});
        AppHost.idle();
        askedForPermission();
        assertFalse(AppHost.external("SVG-Viewer").exists());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        // denied for good: the platform shows no dialog any more, so the app stops asking
        shadowOf(m.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        m.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {-1});
        AppHost.idle();
        // After the second denial, with the rationale flag false, no new dialog is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The permission is granted on the shadow application before the result arrives, so a
        // later permission check by the app agrees with the result of 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        m.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {0});
        AppHost.idleUntil(() -> m._recyclerview.IsInitialized());
        assertTrue(AppHost.external("SVG-Viewer").isDirectory());
        // Only a.svg is on storage, and its title drops the .svg extension.
        assertEquals(List.of("a"), titles(m));
    }

    @Test
    public void listShowsSvgFilesNewestFirstWithIconTitleDateAndSize() throws Exception {
        main m = startWithFiles();
        List<ViewGroup> rows = rows(m);
        // Every row must show this asset's bitmap as its icon, compared pixel by pixel with
        // sameAs.
        android.graphics.Bitmap icon = BitmapFactory.decodeStream(m.getAssets().open("drlvbsi570.png"));
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
        String[][] expected = {{"blue circle", date.format(T), "0 Bytes"},
                {"Red Square", date.format(OLD), "1.5 KB"}};
        assertEquals(2, rows.size());
        for (int i = 0; i < 2; i++) {
            ViewGroup row = rows.get(i);
            assertTrue(((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap().sameAs(icon));
            for (int v = 1; v < 4; v++)
                assertEquals(expected[i][v - 1], ((TextView) row.getChildAt(v)).getText().toString());
        }
    }

    @Test
    public void searchListsMatchingTitlesAndTogglingBackListsAll() throws Exception {
        main m = startWithFiles();
        m._searchtogglebutton.getObject().performClick();
        TextView box = m._searchbox.getObject();
        assertTrue(box.isShown());
        assertEquals("search for svg viewer", box.getHint().toString());
        // sQuA checks that matching ignores case. A blank word lists everything again, and
        // repeating sQuA after it checks that filtering still works once the full list is back.
        for (String word : new String[] {"sQuA", " ", "sQuA"}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(word.isBlank() ? List.of("blue circle", "Red Square") : List.of("Red Square"), titles(m));
        }
        // A second click on the toggle hides the box, clears its text and restores the full list.
        m._searchtogglebutton.getObject().performClick();
        assertFalse(box.isShown());
        assertEquals("", box.getText().toString());
        assertEquals(List.of("blue circle", "Red Square"), titles(m));
    }

    @Test
    public void viewToggleSwitchesListAndTwoColumnGrid() throws Exception {
        main m = startWithFiles();
        for (String glyph : new String[] {"\uf009", "\uf036"}) {
            boolean wasGrid = m._recyclerview.getObject().getLayoutManager() instanceof GridLayoutManager;
            m._viewtogglebutton.getObject().performClick();
            RecyclerView.LayoutManager lm = m._recyclerview.getObject().getLayoutManager();
            assertEquals(!wasGrid, lm instanceof GridLayoutManager);
            if (!wasGrid)
                assertEquals(2, ((GridLayoutManager) lm).getSpanCount());
            assertEquals(glyph, m._viewtogglebutton.getText());
            assertEquals(List.of("blue circle", "Red Square"), titles(m));
        }
    }

    private static void tab(main m, int i) throws Exception {
        ((View) main._getalltablabels(m._maintabs).Get(i)).performClick();
        AppHost.idle();
    }

    @Test
    public void tabsShowOrHideTheListAndLoadTheirContent() throws Exception {
        main m = startWithFiles();
        tab(m, 1);
        assertFalse(m._recyclerview.getObject().isShown());
        // Tab 2 also hides the list and loads the saved files, where only saved.png counts, so the
        // size is 1.
        tab(m, 2);
        assertFalse(m._recyclerview.getObject().isShown());
        assertEquals(1, m._filelistview._getsize());
        // The file is added while another tab is showing. It appears first after returning to tab
        // 0 because its time is the newest, so the list is reloaded on that tab change.
        AppHost.putFile("Pics/new.svg", AppHost.RED_SQUARE, T + 1000);
        tab(m, 0);
        assertEquals(List.of("new", "blue circle", "Red Square"), titles(m));
        assertTrue(m._recyclerview.getObject().isShown());
    }
}
