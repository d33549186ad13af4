/*
 * Runs the app once as a demonstration, not as an assertion. It seeds external storage with two
 * SVGs, or copies the files of the directory named by the svg.dir property into Download. It then
 * starts to the main screen and prints the app name, the tab labels, and each listed SVG's title,
 * date and formatted size. Finally it draws the window's decor view into a bitmap and writes it to
 * target/screenshot.png.
 */
package zalrolin.svg.viewer.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the app under Robolectric, on a phone holding a few .svg files (or those of -Dsvg.dir), with
 * the update server stand-in; prints the main screen and writes target/screenshot.png. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String dir = System.getProperty("svg.dir", "");
        if (dir.isEmpty()) {
            AppHost.putFile("Download/red-square.svg", AppHost.RED_SQUARE, 1700000000000L);
            AppHost.putFile("Pictures/circle.svg", "<svg xmlns='http://www.w3.org/2000/svg' width='30' height='30'>"
                    + "<circle cx='15' cy='15' r='12' fill='#0000ff'/></svg>", 1710000000000L);
        } else {
            // Only plain files are copied, and all land directly in Download whatever folder they
            // came from.
            for (File f : new File(dir).listFiles())
                if (f.isFile())
                    Files.copy(f.toPath(), AppHost.external("Download/" + f.getName()).toPath());
        }
        AppHost host = new AppHost();
        main m = host.startToMainScreen(AppHost.config());
        AppHost.idle();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < main._getalltablabels(m._maintabs).getSize(); i++)
            tabs.append(tabs.length() == 0 ? "" : " | ")
                    .append(((TextView) main._getalltablabels(m._maintabs).Get(i)).getText().toString().replace("_   ", "[icon] "));
        System.out.println("App name label: " + m._appnamelabel.getText());
        System.out.println("Tabs: " + tabs);
        System.out.println("SVG files listed: " + main._filelist.getSize());
        for (int i = 0; i < main._filelist.getSize(); i++) {
            java.util.Map<?, ?> item = (java.util.Map<?, ?>) main._filelist.Get(i);
            System.out.println("  " + item.get("title") + "  " + item.get("dateadded") + "  "
                    + main._formatfilesize(Float.parseFloat(String.valueOf(item.get("size")))));
        }
        View root = m.getWindow().getDecorView();
        // Uses the decor view's measured size. A width or height of 0 would make createBitmap
        // throw, so this depends on the layout having run during the idle above.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        host.stop();
    }
}
