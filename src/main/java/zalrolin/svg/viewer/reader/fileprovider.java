/*
 * Gives other apps read access to files through content URIs from the FileProvider registered
 * under the package name plus ".provider". _initialize must run first: it keeps the BA whose
 * context the URIs use and creates the folder. starter does this in service_create.
 */
package zalrolin.svg.viewer.reader;

import android.content.Intent;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

// Shares files of the folder _shareddirectory (cache-path "shared" in res/xml/provider_paths.xml) as content URIs.
public class fileprovider {
    public String _shareddirectory = "";
    private BA ba;

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        java.io.File dir = new java.io.File(_ba.context.getCacheDir(), "shared");
        // mkdirs returns false when the folder already exists; the result is ignored, so repeated
        // starts do no harm.
        dir.mkdirs();
        _shareddirectory = dir.getAbsolutePath();
        return "";
    }

    public Object _geturifile(String _filename) throws Exception {
        // The file need not exist yet. getUriForFile throws IllegalArgumentException when the path
        // lies outside the provider's configured roots.
        return FileProvider.getUriForFile(ba.context, ba.context.getPackageName() + ".provider",
                new java.io.File(_shareddirectory, _filename));
    }

    // Keeps a type already set; a later IntentWrapper.SetType must keep the data (the runtime's does).
    public String _seturiasfiledata(IntentWrapper _intent, String _filename) throws Exception {
        Intent i = _intent.getObject();
        // setData alone would clear a type that was set earlier, so the current type is passed
        // back in.
        i.setDataAndType((android.net.Uri) _geturifile(_filename), i.getType());
        // The read grant lets the receiving app open the URI without storage permission.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }
}
