// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        if (!keepOld)
            setObject(new BALayout(ba.context));
        super.innerInitialize(ba, ev, keepOld);
    }

    public void AddView(View v, int l, int t, int w, int h) {
        getObject().addView(v, new BALayout.LayoutParams(l, t, w, h));
    }

    public ConcreteViewWrapper GetView(int i) {
        ConcreteViewWrapper c = new ConcreteViewWrapper();
        c.setObject(Get(i));
        return c;
    }

    public View Get(int i) {
        return getObject().getChildAt(i);
    }

    public int getSize() {
        return getObject().getChildCount();
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void LoadLayout(String layout, BA ba) {
        LayoutBuilder.LoadLayout(layout, ba, getObject(), getWidth(), getHeight());
    }

    public List GetAllViewsRecursive() {
        List l = new List();
        l.Initialize();
        all(getObject(), l);
        return l;
    }

    private static void all(ViewGroup g, List l) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            l.Add(v);
            if (v instanceof ViewGroup c)
                all(c, l);
        }
    }
}
