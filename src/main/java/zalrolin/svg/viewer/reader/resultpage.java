/*
 * A B4A activity. onCreate builds the static processBA once and shows an empty BALayout.
 * waitForLayout polls every 5 ms until the layout is measured, then builds the activity BA and
 * raises "globals" and "activity_create". activity_create loads xml_resultpage, shows the PNG,
 * copies it and sets _daxemthanhcong. The static subs reach their views through mostCurrent.
 */
package zalrolin.svg.viewer.reader;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

// Shows the converted PNG (cache folder, _pngoutput) and saves it into the app's folder on external storage.
public class resultpage extends AppCompatActivity implements B4AActivity {
    public static resultpage mostCurrent;
    /**
     * Static, so it outlives each instance; only the first onCreate in the process builds it and
     * registers the subs.
     */
    public static BA processBA;
    static boolean isFirst = true;
    public static String _pngoutput = "";
    public static String _daxemthanhcong = "";
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public ImageViewWrapper _udukew676 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "zalrolin.svg.viewer.reader",
                    "zalrolin.svg.viewer.reader.resultpage");
            processBA.loadHtSubs(getClass());
        }
        layout = new BALayout(this);
        setContentView(layout);
        // The layout has no size until it is first laid out, so set-up waits on a repeating 5 ms
        // check.
        BA.handler.postDelayed(this::waitForLayout, 5L);
    }

    private void waitForLayout() {
        // Stops when a newer instance is current or set-up already ran, so activity_create is
        // raised once per instance.
        if (this != mostCurrent || activityBA != null)
            return;
        if (layout.getWidth() == 0) {
            BA.handler.postDelayed(this::waitForLayout, 5L);
            return;
        }
        // Copies the measured size into the layout params, so the layout keeps these pixel
        // dimensions.
        layout.getLayoutParams().height = layout.getHeight();
        layout.getLayoutParams().width = layout.getWidth();
        activityBA = new BA(this, layout, processBA, "zalrolin.svg.viewer.reader",
                "zalrolin.svg.viewer.reader.resultpage");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // "globals" creates the image view wrapper before activity_create loads the layout and
        // uses it.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Only the first create in the process passes true.
        isFirst = false;
        processBA.setActivityPaused(false);
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {}

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current instance clears mostCurrent, so a late pause of an old instance leaves
        // the pointer that a newer one set.
        if (this == mostCurrent) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    public static Class<?> getObject() {
        return resultpage.class;
    }

    // _pngoutput and _daxemthanhcong keep their values: main sets _pngoutput before starting this page.
    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._udukew676 = new ImageViewWrapper();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("xml_resultpage", mostCurrent.activityBA);
        // Runs after LoadLayout. _pngoutput must name an existing file in the internal cache, or
        // the load fails and nothing is saved.
        mostCurrent._udukew676.setBitmap(Common.LoadBitmap(File.getDirInternalCache(), _pngoutput).getObject());
        mostCurrent._udukew676.setGravity(Gravity.CENTER);
        // The folder is made before the copy so the target path exists.
        File.MakeDir(File.getDirRootExternal(), main._appfoldername);
        File.Copy(File.getDirInternalCache(), _pngoutput, File.getDirRootExternal() + "/" + main._appfoldername,
                _pngoutput);
        // Set only after the copy returns, so it names a file that has been saved.
        _daxemthanhcong = _pngoutput;
        Common.ToastMessageShow(BA.ObjectToCharSequence("Saved: " + main._appfoldername + "/" + _pngoutput), false);
        return "";
    }
}
