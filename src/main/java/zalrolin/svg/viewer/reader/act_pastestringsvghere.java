/*
 * An activity run by the B4A runtime. onCreate builds the process-wide BA once and shows an empty
 * BALayout. waitForLayout then polls every 5 ms until that layout has a width, builds the activity
 * BA and raises "globals" and "activity_create", which create the wrappers and load the
 * xml_pastetexttosvg layout. The static event subs reach their views through mostCurrent, the
 * instance that is showing. A tap on the view button ends the screen.
 */
package zalrolin.svg.viewer.reader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;

import java.lang.ref.WeakReference;

// Takes pasted SVG text and hands it to main, which converts and shows it once resumed.
public class act_pastestringsvghere extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume, and cleared in onPause only by the instance that holds it; the
     * static subs dereference it, so they need a current instance.
     */
    public static act_pastestringsvghere mostCurrent;
    public static BA processBA;
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public EditTextWrapper _svgtextbox = null;
    public ButtonWrapper _viewbutton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so only the first instance in the process builds it and registers
        // the subs with loadHtSubs; later instances reuse it.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "zalrolin.svg.viewer.reader",
                    "zalrolin.svg.viewer.reader.act_pastestringsvghere");
            processBA.loadHtSubs(getClass());
        }
        layout = new BALayout(this);
        setContentView(layout);
        // Views have no size before the first layout pass, so BA set-up is deferred to a posted
        // check that repeats every 5 ms.
        BA.handler.postDelayed(this::waitForLayout, 5L);
    }

    private void waitForLayout() {
        // Stops when a newer instance has taken over or set-up already ran, so extra posts never
        // raise activity_create twice.
        if (this != mostCurrent || activityBA != null)
            return;
        if (layout.getWidth() == 0) {
            BA.handler.postDelayed(this::waitForLayout, 5L);
            return;
        }
        // Copies the measured pixel size into the layout params, so the layout keeps these
        // dimensions.
        layout.getLayoutParams().height = layout.getHeight();
        layout.getLayoutParams().width = layout.getWidth();
        activityBA = new BA(this, layout, processBA, "zalrolin.svg.viewer.reader",
                "zalrolin.svg.viewer.reader.act_pastestringsvghere");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // "globals" must come before "activity_create": it creates the wrappers that LoadLayout
        // then fills.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // isFirst is static, so only the first create in the process passes true.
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
        if (this == mostCurrent) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    public static Class<?> getObject() {
        return act_pastestringsvghere.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._svgtextbox = new EditTextWrapper();
        mostCurrent._viewbutton = new ButtonWrapper();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("xml_pastetexttosvg", mostCurrent.activityBA);
        return "";
    }

    public static String _viewbutton_click() throws Exception {
        // The text is handed over before Finish, so main has it when the user returns to it.
        main._parsetextttosvg(mostCurrent._svgtextbox.getText());
        mostCurrent._activity.Finish();
        return "";
    }
}
