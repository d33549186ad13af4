// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        hook(ba, getObject(), ev);
    }

    /**
     * Only _click, plus _enterpressed on an EditText, is wired here; B4A also raises _longclick
     * for views that declare that sub.
     */
    public static void hook(BA ba, View v, String ev) {
        if (ba.subExists(ev + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
        if (v instanceof EditText e && ba.subExists(ev + "_enterpressed"))
            e.setOnEditorActionListener((x, id, k) -> {
                if (k == null || k.getAction() == KeyEvent.ACTION_DOWN)
                    ba.raiseEvent(x, ev + "_enterpressed");
                return true;
            });
    }

    private ViewGroup.LayoutParams lp() {
        T v = getObject();
        if (v.getLayoutParams() == null)
            v.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        return v.getLayoutParams();
    }

    private BALayout.LayoutParams bp() {
        return lp() instanceof BALayout.LayoutParams p ? p : null;
    }

    private void apply() {
        getObject().setLayoutParams(lp());
    }

    public int getLeft() {
        return bp() != null ? bp().left : getObject().getLeft();
    }

    public void setLeft(int v) {
        if (bp() != null) {
            bp().left = v;
            apply();
        }
    }

    public int getTop() {
        return bp() != null ? bp().top : getObject().getTop();
    }

    public void setTop(int v) {
        if (bp() != null) {
            bp().top = v;
            apply();
        }
    }

    public int getWidth() {
        return lp().width > 0 ? lp().width : getObject().getWidth();
    }

    public void setWidth(int v) {
        lp().width = v;
        apply();
    }

    public int getHeight() {
        return lp().height > 0 ? lp().height : getObject().getHeight();
    }

    public void setHeight(int v) {
        lp().height = v;
        apply();
    }

    /**
     * ms is ignored here, so the view jumps to its new position and size at once, whereas B4A
     * animates the change over ms milliseconds.
     */
    public void SetLayoutAnimated(int ms, int l, int t, int w, int h) {
        setLeft(l);
        setTop(t);
        setWidth(w);
        setHeight(h);
    }

    public void setVisible(boolean b) {
        getObject().setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object o) {
        getObject().setTag(o);
    }

    public void setColor(int c) {
        getObject().setBackgroundColor(c);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setElevation(float e) {
        getObject().setElevation(e);
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup g)
            g.removeView(getObject());
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public static class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
        public void setText(CharSequence s) {
            getObject().setText(s);
        }

        public String getText() {
            return getObject().getText().toString();
        }

        public void setTextColor(int c) {
            getObject().setTextColor(c);
        }

        public void setTextSize(float s) {
            getObject().setTextSize(s);
        }

        public void setTypeface(Typeface t) {
            getObject().setTypeface(t);
        }

        public void setGravity(int g) {
            getObject().setGravity(g);
        }

        public void setSingleLine(boolean b) {
            getObject().setSingleLine(b);
        }
    }
}
