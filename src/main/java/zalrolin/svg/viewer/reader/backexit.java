/*
 * Keeps the toast text and the time of the last press in one instance; _initialize must run before
 * _handlebackpress. Note that the closing press finishes main's current activity.
 */
package zalrolin.svg.viewer.reader;

import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Back key: the first press shows the message, a second one within 2 s closes the current activity.
public class backexit {
    private String message = "";
    private long last;

    public String _initialize(BA _ba, String _message) throws Exception {
        message = _message;
        // -10000 puts the first press at least 10 s after "last", so that press only shows the
        // message.
        last = -10000;
        return "";
    }

    public String _handlebackpress() throws Exception {
        long now = SystemClock.uptimeMillis();
        // The test is strict: a press exactly 2000 ms later shows the message again and restarts
        // the window.
        if (now - last < 2000) {
            main.mostCurrent._activity.Finish();
        } else {
            last = now;
            Common.ToastMessageShow(BA.ObjectToCharSequence(message), false);
        }
        return "";
    }
}
