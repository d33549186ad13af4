// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        static boolean started;

        // Creates the starter service module once per process, then lets the activity go on (true).
        public static boolean startFromActivity(Activity act, BA processBA, Runnable wl, boolean b) {
            if (!started) {
                started = true;
                try {
                    String name = processBA.packageName + ".starter";
                    BA ba = new BA(act.getApplicationContext(), null, null, processBA.packageName, name);
                    Class.forName(name).getField("processBA").set(null, ba);
                    Class.forName(processBA.className).getMethod("initializeProcessGlobals").invoke(null);
                    ba.raiseEvent(null, "service_create");
                } catch (Exception e) {
                    throw BA.rt(e);
                }
            }
            return true;
        }
    }
}
