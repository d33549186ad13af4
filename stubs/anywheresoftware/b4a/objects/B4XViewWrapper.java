// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper v() {
        ConcreteViewWrapper c = new ConcreteViewWrapper();
        c.setObject((View) getObject());
        return c;
    }

    public int getWidth() {
        return v().getWidth();
    }

    public int getHeight() {
        return v().getHeight();
    }

    public void SetLayoutAnimated(int ms, int l, int t, int w, int h) {
        v().SetLayoutAnimated(ms, l, t, w, h);
    }

    public Object getTag() {
        return v().getTag();
    }

    public void setTag(Object o) {
        v().setTag(o);
    }

    public void LoadLayout(String layout, BA ba) {
        LayoutBuilder.LoadLayout(layout, ba, (ViewGroup) getObject(), getWidth(), getHeight());
    }

    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }
    }
}
