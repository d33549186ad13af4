// Stand-in for the AlertDialogBuilder B4A library (over android.app.AlertDialog.Builder): written from its callers.
package de.donmanfred;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import anywheresoftware.b4a.BA;

public class AlertDialogBuilder {
    private AlertDialog.Builder builder;
    private DialogInterface.OnClickListener click;

    public void Initialize(BA ba, String eventName) {
        builder = new AlertDialog.Builder(ba.activity);
        String ev = eventName.toLowerCase(BA.cul) + "_onclick";
        click = (d, which) -> ba.raiseEvent(this, ev, which, which);
    }

    public AlertDialogBuilder setCancelable(boolean b) {
        builder.setCancelable(b);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text) {
        if (text.length() > 0) builder.setPositiveButton(text, click);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text) {
        if (text.length() > 0) builder.setNegativeButton(text, click);
        return this;
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text) {
        if (text.length() > 0) builder.setNeutralButton(text, click);
        return this;
    }

    public AlertDialogBuilder setIcon2(Bitmap icon) {
        builder.setIcon(new BitmapDrawable(builder.getContext().getResources(), icon));
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
