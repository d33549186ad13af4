// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    static ArrayList<Object[]> waiters;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String packageName, className;
    public final SharedProcessBA sharedProcessBA;
    private final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
    private int reqCode = 100;
    private boolean paused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
    }

    public static abstract class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA == null ? this : processBA;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.packageName = packageName;
        this.className = className;
        applicationContext = context.getApplicationContext();
    }

    // The activity that is showing: this BA's own, else the one its process last created.
    public Activity currentActivity() {
        if (activity != null) return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /**
     * Empty in this stub: events are matched by scanning className's declared methods for "_" plus
     * the lowercased event name on every raise. The B4A runtime's loadHtSubs instead builds its
     * table of subs up front.
     */
    public void loadHtSubs(Class<?> c) {}

    private Method sub(String name) {
        try {
            for (Method m : Class.forName(className).getDeclaredMethods())
                if (m.getName().equals("_" + name)) return m;
            return null;
        } catch (ClassNotFoundException e) {
            throw rt(e);
        }
    }

    public boolean subExists(String sub) {
        return sub(sub.toLowerCase(cul)) != null;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        if (processBA != this) return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        event = event.toLowerCase(cul);
        if (resumeWaiter(event, sender, params, this)) return null;
        Method m = sub(event);
        // A missing or non-static sub gives null here even when throwErrorIfMissing is true, and
        // neither allowDuringPause nor the paused flag is checked. The B4A runtime instead raises
        // an error for a required sub that is missing, and ignores events raised while the
        // activity is paused.
        if (m == null || !Modifier.isStatic(m.getModifiers())) return null;
        Object old = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            m.setAccessible(true);
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (Exception e) {
            throw rt(e);
        } finally {
            sharedProcessBA.sender = old;
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissing, params));
    }

    public static void addWaiter(String event, Object sender, ResumableSub rs) {
        addWaiter(event, sender, rs, null);
    }

    public static void addWaiter(String event, Object sender, ResumableSub rs, BA ba) {
        if (waiters == null) waiters = new ArrayList<>();
        waiters.add(new Object[] {event.toLowerCase(cul), sender, rs, ba});
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    // Resumes (and forgets) the first sub waiting for this event from this sender; false when none waits.
    public static boolean resumeWaiter(String event, Object sender, Object[] params, BA ba) {
        if (waiters == null) return false;
        for (Object[] w : waiters) {
            if (w[0].equals(event) && (w[1] == null || unwrap(w[1]) == unwrap(sender))) {
                waiters.remove(w);
                BA b = ba != null ? ba : (BA) w[3];
                try {
                    ((ResumableSub) w[2]).resume(b == null ? null : b.processBA, params);
                } catch (Exception e) {
                    throw rt(e);
                }
                return true;
            }
        }
        return false;
    }

    public static RuntimeException rt(Throwable e) {
        if (e instanceof InvocationTargetException) e = e.getCause();
        if (e instanceof Error) throw (Error) e;
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void setActivityPaused(boolean b) {
        paused = b;
    }

    public void setLastException(Exception e) {
        // Only logs the exception here. The B4A runtime also keeps it for LastException.
        Log.w("B4A", e);
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void startActivityForResult(IOnActivityResult l, Intent i) {
        processBA.results.put(++processBA.reqCode, l);
        currentActivity().startActivityForResult(i, processBA.reqCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l = processBA.results.remove(requestCode);
        if (l != null) l.ResultArrived(resultCode, data);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String TypeToString(Object o, boolean x) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : o.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            }
        } catch (IllegalAccessException e) {
            throw rt(e);
        }
        return sb.append(']').toString();
    }
}
