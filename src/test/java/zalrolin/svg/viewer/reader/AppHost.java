/*
 * Test helpers that run the app under Robolectric. start resets every app and runtime static,
 * starts UpdateServer with a config text, registers MediaStoreProvider, grants storage permissions
 * if asked and builds main. The other helpers act for the user and the system: they idle the main
 * looper, build the activity the app asked for, press dialog buttons, choose popup items and read
 * main's file list. Each test class owns one AppHost and calls stop after every test.
 */
package zalrolin.svg.viewer.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.MediaStoreProvider;
import standin.UpdateServer;

/** The host's part of the start and the tests: the phone, the update server, the user and the system. */
public class AppHost {
    static final String RED_SQUARE = "<svg xmlns='http://www.w3.org/2000/svg' width='40' height='40'>"
            + "<rect x='10' y='10' width='20' height='20' fill='#ff0000'/></svg>";
    private static Map<Field, Object> initial;
    UpdateServer server;

    /** Puts the app's classes back as a new process has them: Robolectric keeps static fields between tests. */
    static void resetProcess() throws Exception {
        // The first call snapshots every non-final static field of compiled classes under zalrolin
        // and anywheresoftware. Reading a field initializes its class, so the snapshot holds the
        // values right after static initialization; every call then writes them back.
        if (initial == null) {
            initial = new HashMap<>();
            // Classes are found by walking target/classes, so the main code must be compiled there
            // before the tests run.
            try (Stream<Path> files = Files.walk(Paths.get("target/classes"))) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = Paths.get("target/classes").relativize(p).toString();
                    if (!name.endsWith(".class") || !(name.startsWith("zalrolin") || name.startsWith("anywheresoftware")))
                        continue;
                    Class<?> c = Class.forName(name.replace(".class", "").replace('/', '.'), false,
                            AppHost.class.getClassLoader());
                    for (Field f : c.getDeclaredFields()) {
                        // Final statics are left out because Field.set throws on them even after
                        // setAccessible.
                        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                            f.setAccessible(true);
                            initial.put(f, f.get(null));
                        }
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : initial.entrySet())
            e.getKey().set(null, e.getValue());
    }

    static File external(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    static File putFile(String name, String text, long modified) throws Exception {
        File f = external(name);
        f.getParentFile().mkdirs();
        // The mtime is set after writing, because writing would overwrite it; a fixed time keeps
        // date-sorted listings predictable.
        Files.writeString(f.toPath(), text);
        f.setLastModified(modified);
        return f;
    }

    static String config() throws Exception {
        return Files.readString(Paths.get("stubs/standin/app-config.txt"));
    }

    /** Sets config line n (0-based) of the stand-in's text. */
    static String config(int n, String value) throws Exception {
        // The limit -1 keeps trailing empty strings, so the join reproduces a final newline; an n
        // past the last line throws ArrayIndexOutOfBoundsException.
        String[] lines = config().split("\n", -1);
        lines[n] = value;
        return String.join("\n", lines);
    }

    /** The start: update server, media store, permission as given, then main until its layout has begun. */
    main start(String config, boolean granted) throws Exception {
        resetProcess();
        server = new UpdateServer(config);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        if (granted)
            shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
        // Called here so that the assignment of _updateconfigurl below follows main's process
        // globals.
        main.initializeProcessGlobals();
        main._updateconfigurl = server.url();
        // setup runs create, start and resume; main's remaining work runs from posted messages,
        // which callers idle through.
        main m = Robolectric.buildActivity(main.class).setup().get();
        return m;
    }

    /** Starts and runs the main looper until the main screen is built. */
    main startToMainScreen(String config) throws Exception {
        main m = start(config, true);
        idleUntil(() -> main.mostCurrent != null && main.mostCurrent._maintabs != null
                && main.mostCurrent._maintabs.IsInitialized() && main._filelist.IsInitialized()
                && main.mostCurrent._recyclerview.IsInitialized());
        return m;
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 20 s. */
    static void idleUntil(BooleanSupplier done) throws Exception {
        // The deadline uses wall-clock time, while each round advances the looper's clock by 50
        // ms; the short sleep gives other threads, such as the answering thread in AppStartTest,
        // time to post.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The system starting the activity that the app asked for last. */
    static Activity startAsked() {
        // getNextStartedActivity takes the intent off the queue, so each requested start is built
        // only once; a start must have been requested.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user pressing a button (-1, -2, -3) of the dialog showing last. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** The user choosing an item of the popup menu showing last. */
    static void choose(int itemId) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the found item, as a tap would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    static ArrayList<String> listedTitles() {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < main._filelist.getSize(); i++)
            titles.add(String.valueOf(((Map<?, ?>) main._filelist.Get(i)).get("title")));
        return titles;
    }

    void stop() {
        // server is null when start never ran.
        if (server != null)
            server.stop();
    }
}
