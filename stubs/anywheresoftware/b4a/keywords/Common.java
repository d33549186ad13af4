// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    public static final Object Null = null;
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;
    private static final Random rnd = new Random();
    private static ProgressDialog progress;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {}

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BALayout.deviceScale);
    }

    private static int size(ViewGroup v, boolean x) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? 0 : x ? lp.width : lp.height;
        return s > 0 ? s : x ? v.getWidth() : v.getHeight();
    }

    public static int PerXToCurrent(float pct, BA ba) {
        return (int) (size(ba.vg, true) * pct / 100);
    }

    public static int PerYToCurrent(float pct, BA ba) {
        return (int) (size(ba.vg, false) * pct / 100);
    }

    private static AlertDialog dialog(CharSequence msg, CharSequence title, String pos, String cancel, String neg,
            Bitmap icon, BA ba, DialogInterface.OnClickListener l) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setMessage(msg).setTitle(title);
        if (pos.length() > 0) b.setPositiveButton(pos, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (neg.length() > 0) b.setNegativeButton(neg, l);
        if (icon != null) b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        return b.create();
    }

    /**
     * This returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and waits
     * for the answer as Msgbox2 does here.
     */
    public static void Msgbox(CharSequence msg, CharSequence title, BA ba) {
        dialog(msg, title, "OK", "", "", null, ba, null).show();
    }

    // Modal: runs the main looper's messages, waiting for them as the looper does, until the dialog is answered.
    public static int Msgbox2(CharSequence msg, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) throws Exception {
        int[] res = {-3};
        AlertDialog d = dialog(msg, title, positive, cancel, negative, icon, ba, (x, w) -> res[0] = w);
        d.show();
        MessageQueue q = Looper.myQueue();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        while (d.isShowing() && !Msgbox.isDismissing) {
            Message m = (Message) next.invoke(q);
            m.getTarget().dispatchMessage(m);
        }
        if (d.isShowing()) d.dismiss();
        return res[0];
    }

    public static void Msgbox2Async(CharSequence msg, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog d = dialog(msg, title, positive, cancel, negative, icon == null ? null : icon.getObjectOrNull(), ba,
                (x, w) -> ba.raiseEvent(x, "msgbox_result", w));
        d.setCancelable(cancelable);
        d.setOnCancelListener(x -> ba.raiseEvent(x, "msgbox_result", -3));
        d.show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = ProgressDialog.show(ba.currentActivity(), "", text);
    }

    public static void ProgressDialogHide() {
        if (progress != null) progress.dismiss();
        progress = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // o: an Intent, a module class (module.getObject()) or a module name.
    public static void StartActivity(BA ba, Object o) throws ClassNotFoundException {
        Activity a = ba.currentActivity();
        Context c = a != null ? a : ba.context;
        Intent i = o instanceof Intent ? (Intent) o : new Intent(c, o instanceof Class ? (Class<?>) o
                : Class.forName(ba.packageName + "." + String.valueOf(o).toLowerCase(BA.cul)));
        if (a == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw BA.rt(e);
            }
        }, ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.addWaiter(event, sender, rs, ba);
    }

    // Posted: the caller registers its WaitFor only after the sub returns.
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.resumeWaiter("complete", rs, new Object[] {value}, null));
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int w, int h,
            boolean keepAspectRatio) throws IOException {
        CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, file);
        Bitmap o = b.getObject();
        float sx = (float) w / o.getWidth(), sy = (float) h / o.getHeight();
        if (keepAspectRatio) sx = sy = Math.min(sx, sy);
        b.setObject(Bitmap.createScaledBitmap(o, Math.max(1, Math.round(o.getWidth() * sx)),
                Math.max(1, Math.round(o.getHeight() * sy)), true));
        return b;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Logarithm(double x, double base) {
        return Math.log(x) / Math.log(base);
    }

    public static double Power(double base, double exp) {
        return Math.pow(base, exp);
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        return f.format(number);
    }

    public static int Rnd(int min, int max) {
        return min + rnd.nextInt(max - min);
    }

    public static void LogImpl(String code, String msg, int color) {
        Log.i("B4A", msg);
    }
}
