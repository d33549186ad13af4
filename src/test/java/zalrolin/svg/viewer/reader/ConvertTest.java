/*
 * Robolectric tests of the SVG-to-PNG path from four sources: a file listed on the first tab, the
 * file picker, a document returned by a GET_CONTENT request, and pasted text. Each path ends at
 * the background question, after which resultpage must show the cache PNG, checked by reading
 * pixels of RED_SQUARE. Unreadable input must end in the error dialog with no activity started.
 */
package zalrolin.svg.viewer.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.angads25.filepicker.R;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** An SVG from each source turned into a PNG, and the result page. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stop();
    }

    private main startWith(String path, String svg) throws Exception {
        // A fixed mtime keeps the file's place in date-sorted listings fixed.
        AppHost.putFile(path, svg, 1700000000000L);
        return host.startToMainScreen(AppHost.config());
    }

    private static void tapListed(main m, int which) {
        ((ViewGroup) m._recyclerview.getObject().getChildAt(0)).getChildAt(0).performClick();
        answer(which);
    }

    private static void open(main m, int item, String title) {
        m._openbutton.getObject().performClick();
        // endsWith leaves room for the glyph before each menu title.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item).getTitle().toString().endsWith(title));
        AppHost.choose(item);
    }

    private static void paste(main m, String text) {
        open(m, 2, "View SVG from TEXT");
        act_pastestringsvghere p = (act_pastestringsvghere) AppHost.startAsked();
        p._svgtextbox.setText(text);
        // The click hands the text to main and finishes the paste screen, so the background
        // question follows.
        p._viewbutton.getObject().performClick();
        answer(-1);
    }

    /** Answers the background question TRANSPARENT (-1) or WHITE (-3). */
    private static void answer(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Joining the title and both button texts checks the dialog's wording with one assert.
        assertEquals("Background Color: TRANSPARENT/WHITE",
                shadowOf(d).getTitle() + ": " + d.getButton(-1).getText() + "/" + d.getButton(-3).getText());
        AppHost.press(which);
    }

    /** The result page started shows the cache PNG: red inside, the corner as given. */
    private static byte[] shows(int corner) throws Exception {
        resultpage r = (resultpage) AppHost.startAsked();
        byte[] b = Files.readAllBytes(new File(r.getCacheDir(), resultpage._pngoutput).toPath());
        Bitmap png = BitmapFactory.decodeByteArray(b, 0, b.length);
        // RED_SQUARE fills 10 to 30 with red, so (20,20) lies inside the rect and (1,1) lies in
        // the background that was chosen.
        assertEquals(Color.RED, png.getPixel(20, 20));
        assertEquals(corner, png.getPixel(1, 1));
        // The cache file and the image view's bitmap must hold the same pixels.
        assertTrue(png.sameAs(((BitmapDrawable) r._udukew676.getObject().getDrawable()).getBitmap()));
        return b;
    }

    @Test
    public void tappedSvgIsAskedForBackgroundDrawnToCachePngAndShown() throws Exception {
        main m = startWith("Download/red-square.svg", AppHost.RED_SQUARE);
        // Both answers run on the same listed file, one after the other.
        for (int which : new int[] {-1, -3}) {
            tapListed(m, which);
            shows(which == -1 ? Color.TRANSPARENT : Color.WHITE);
            // The PNG keeps the SVG's base name with a .png extension.
            assertEquals("red-square.png", resultpage._pngoutput);
        }
    }

    @Test
    public void fileOnThisPhoneIsChosenInThePickerAndConverted() throws Exception {
        // notes.txt sits in the picker's root so the test can check that the picker hides non-SVG
        // files.
        AppHost.putFile("notes.txt", "no svg", 1L);
        main m = startWith("red-square.svg", AppHost.RED_SQUARE);
        open(m, 0, "File on this phone");
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppHost.external(""), picker.getProperties().root);
        ListView list = picker.findViewById(R.id.fileList);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.fname)).getText().toString());
        assertTrue(names.contains("red-square.svg") && !names.contains("notes.txt"));
        int i = names.indexOf("red-square.svg");
        // The item click marks the file, and the select button confirms it.
        list.performItemClick(list.getChildAt(i), i, i);
        picker.findViewById(R.id.select).performClick();
        answer(-3);
        shows(Color.WHITE);
    }

    @Test
    public void cloudDocumentIsCopiedToSharedFolderAndConvertedAndCancelIsToasted() throws Exception {
        main m = host.startToMainScreen(AppHost.config());
        open(m, 1, "Dropbox,Driver,OneDrive,...");
        var asked = shadowOf(m).getNextStartedActivityForResult();
        Intent get = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The started intent is a chooser wrapping GET_CONTENT for any type.
        assertEquals(Intent.ACTION_GET_CONTENT + " */*", get.getAction() + " " + get.getType());
        Uri doc = Uri.parse("content://cloud.example/doc/7");
        // The resolver serves RED_SQUARE's bytes for the returned URI.
        shadowOf(m.getContentResolver()).registerInputStream(doc,
                new ByteArrayInputStream(AppHost.RED_SQUARE.getBytes()));
        shadowOf(m).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(doc));
        AppHost.idleUntil(() -> main._selectedfilename.endsWith(".SVG"));
        // Eight letters or digits from apputils._genrndstring, then ".SVG".
        assertTrue(main._selectedfilename.matches("[a-zA-Z0-9]{8}\\.SVG"));
        assertEquals(AppHost.RED_SQUARE, Files.readString(
                new File(starter._fileprovider28._shareddirectory, main._selectedfilename).toPath()));
        answer(-1);
        shows(Color.TRANSPARENT);
        // The second open matches only the end of the same menu title.
        open(m, 1, "OneDrive,...");
        // A cancelled result with no data must end in the toast and no conversion.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppHost.idle();
        assertEquals("No file selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastedSvgTextIsConvertedAndShown() throws Exception {
        paste(host.startToMainScreen(AppHost.config()), AppHost.RED_SQUARE);
        shows(Color.TRANSPARENT);
    }

    @Test
    public void resultPageSavesThePngWhereTheSavedFileTabListsIt() throws Exception {
        main m = startWith("Download/red-square.svg", AppHost.RED_SQUARE);
        tapListed(m, -1);
        byte[] png = shows(Color.TRANSPARENT);
        // The copy in SVG-Viewer on external storage must equal the cache PNG byte for byte.
        assertArrayEquals(png, Files.readAllBytes(AppHost.external("SVG-Viewer/red-square.png").toPath()));
        ((View) main._getalltablabels(m._maintabs).Get(2)).performClick();
        AppHost.idle();
        assertEquals(1, m._filelistview._getsize());
        // Saved entries are numbered from 1 and show the size on the next line.
        assertTrue(m._titlelabel.getText().startsWith("1. red-square.png\nSize: "));
    }

    @Test
    public void unreadableSvgFileOrTextEndsInErrorMessageAndNoResultPage() throws Exception {
        // A truncated SVG file and plain text both have to fail parsing.
        main m = startWith("Download/broken.svg", "<svg xmlns='http://www.w3.org/2000/svg'><rect");
        tapListed(m, -1);
        assertError();
        paste(m, "just some words");
        assertError();
    }

    private static void assertError() {
        assertEquals("Error when reading SVG. Please check your file/text is correct!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // No started activity means the result page was never requested.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
