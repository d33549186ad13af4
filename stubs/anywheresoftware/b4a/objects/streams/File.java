// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    public static String virtualAssetsFolder = null;

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getPath();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static long Size(String dir, String name) {
        return new java.io.File(dir, name).length();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    // dir: getDirAssets() reads the app assets; "ContentDir" means name is a content:// or file:// URI.
    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name)
                : dir.equals("ContentDir") ? BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name))
                : new FileInputStream(new java.io.File(dir, name)));
        return w;
    }

    public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
        try (InputStream in = OpenInput(dir1, file1).getObject();
                OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
    }

    // Copies on a background thread, then raises complete(success) on the main thread with the returned sender.
    public static Object CopyAsync(BA ba, String dir1, String file1, String dir2, String file2) {
        Object sender = new Object();
        new Thread(() -> {
            boolean ok = true;
            try {
                Copy(dir1, file1, dir2, file2);
            } catch (Exception e) {
                ok = false;
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, "complete", true, new Object[] {ok});
        }).start();
        return sender;
    }
}
