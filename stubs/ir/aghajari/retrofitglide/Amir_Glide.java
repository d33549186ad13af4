// Stand-in for the Amir_Glide image loading B4A library: loads an asset or file URI into an ImageView, written from its callers.
package ir.aghajari.retrofitglide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Amir_Glide {
    private static final String ASSET = "file:///android_asset/";
    private Context context;
    private String uri;

    public Amir_Glide Initializer(BA ba) {
        context = ba.context;
        return this;
    }

    public Amir_Glide Default() {
        return this;
    }

    public Amir_Glide LoadWith() {
        return this;
    }

    public Amir_Glide URI(String uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Decodes on the calling thread, throwing on a missing file, unlike Glide, which loads in the
     * background.
     */
    public void Into(ImageView view) throws IOException {
        try (InputStream in = uri.startsWith(ASSET) ? context.getAssets().open(uri.substring(ASSET.length()))
                : new FileInputStream(uri.substring("file://".length()))) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        }
    }
}
