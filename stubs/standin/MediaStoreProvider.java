// Stand-in for the phone's media store: answers MediaStore.Files.getContentUri("external") from the files on the
// external storage, newest first when asked for "date_added DESC".
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class MediaStoreProvider extends ContentProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and args are ignored, and every file comes back with all seven
        // columns, unlike the platform media store, which applies them.
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        files.sort(Comparator.comparing(File::getPath));
        ArrayList<File> sorted = new ArrayList<>(files);
        if ("date_added DESC".equals(sortOrder))
            sorted.sort(Comparator.comparingLong(File::lastModified).reversed());
        MatrixCursor cursor = new MatrixCursor(
                new String[] {"_id", "_data", "mime_type", "_size", "date_added", "date_modified", "title"});
        for (File f : sorted) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
            // Only svg and png get a type here; the platform media store records types for the
            // other formats it knows.
            String mime = ext.equals("svg") ? "image/svg+xml" : ext.equals("png") ? "image/png" : null;
            long seconds = f.lastModified() / 1000;
            cursor.addRow(new Object[] {files.indexOf(f) + 1, f.getAbsolutePath(), mime, f.length(), seconds, seconds,
                    dot < 0 ? name : name.substring(0, dot)});
        }
        return cursor;
    }

    private static void collect(File dir, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null)
            return;
        for (File f : children) {
            if (f.isDirectory())
                collect(f, out);
            else
                out.add(f);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
