// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    // Common.Msgbox2 stops waiting once this is set (the activity pauses).
    public static void dismiss(boolean b) {
        isDismissing = b;
    }
}
