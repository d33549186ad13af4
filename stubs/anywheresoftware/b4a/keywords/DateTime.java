// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.text.SimpleDateFormat;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

    public static void setDateFormat(String f) {
        dateFormat = f;
    }

    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat, BA.cul).format(ticks);
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat(timeFormat, BA.cul).format(ticks);
    }
}
