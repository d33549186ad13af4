// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double rate;
    private static int layoutWidth, layoutHeight;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    public static void LoadLayout(String name, BA ba, ViewGroup parent, int width, int height) {
        try {
            name = name.toLowerCase(BA.cul);
            Context ctx = ba.context;
            Resources r = ctx.getResources();
            // The layout is taken from an Android XML layout resource of that name, with children
            // in AbsoluteLayout params, whereas B4A reads the designer's .bal file from the
            // assets.
            ViewGroup root = (ViewGroup) LayoutInflater.from(ctx)
                    .inflate(r.getIdentifier(name, "layout", ctx.getPackageName()), null);
            Object mod = ba.activity;
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
            while (root.getChildCount() > 0) {
                View c = root.getChildAt(0);
                AbsoluteLayout.LayoutParams a = (AbsoluteLayout.LayoutParams) c.getLayoutParams();
                root.removeViewAt(0);
                BALayout.LayoutParams lp = new BALayout.LayoutParams(a.x, a.y, a.width, a.height);
                if (c instanceof TextView t && t.length() == 1 && t.getText().charAt(0) >= 0xF000
                        && t.getText().charAt(0) <= 0xF8FF)
                    t.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fontawesome.ttf"));
                if (c.getId() == View.NO_ID) {
                    parent.addView(c, lp);
                    continue;
                }
                String n = r.getResourceEntryName(c.getId()).toLowerCase(BA.cul);
                Field f = field(mod, "_" + n);
                Class<?> type = f == null ? null : f.getType();
                ViewWrapper vw;
                if (type != null && method(type, "_designercreateview") != null) {
                    Object cv = type.getDeclaredConstructor().newInstance();
                    method(type, "_initialize").invoke(cv, ba, mod, n);
                    PanelWrapper base = new PanelWrapper();
                    base.Initialize(ba, "");
                    parent.addView(base.getObject(), lp);
                    Map props = new Map();
                    props.Initialize();
                    Method dc = method(type, "_designercreateview");
                    dc.invoke(cv, dc.getParameterTypes()[0].isInstance(base) ? base
                            : AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base.getObject()),
                            new LabelWrapper(), props);
                    f.set(mod, cv);
                    vw = base;
                } else {
                    if (type == null || !ViewWrapper.class.isAssignableFrom(type)) {
                        f = null;
                        type = ConcreteViewWrapper.class;
                    }
                    vw = f != null && f.get(mod) != null ? (ViewWrapper) f.get(mod)
                            : (ViewWrapper) type.getDeclaredConstructor().newInstance();
                    if (c.getClass() == View.class && type != ConcreteViewWrapper.class) {
                        vw.Initialize(ba, n);
                        c = (View) vw.getObject();
                    } else {
                        vw.setObject(c);
                        ViewWrapper.hook(ba, c, n);
                    }
                    parent.addView(c, lp);
                    if (f != null)
                        f.set(mod, vw);
                }
                views.put(n, new ViewWrapperAndAnchor(vw));
            }
            layoutWidth = width;
            layoutHeight = height;
            Class<?> script;
            try {
                script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
            } catch (ClassNotFoundException e) {
                return;
            }
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, width, height, BALayout.deviceScale);
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException i ? i.getCause() : e;
            throw t instanceof RuntimeException re ? re : new RuntimeException(t);
        }
    }

    private static Field field(Object mod, String n) {
        try {
            Field f = mod.getClass().getDeclaredField(n);
            f.setAccessible(true);
            return f;
        } catch (Exception e) {
            return null;
        }
    }

    private static Method method(Class<?> c, String n) {
        for (Method m : c.getMethods())
            if (m.getName().equals(n))
                return m;
        return null;
    }

    public static void setScaleRate(double r) {
        rate = r;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double s = 1 + rate * ((layoutWidth + layoutHeight) / (800.0 * BALayout.deviceScale) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> v = a.vw;
            v.setLeft((int) Math.round(v.getLeft() * s));
            v.setTop((int) Math.round(v.getTop() * s));
            if (v.getWidth() > 0)
                v.setWidth((int) Math.round(v.getWidth() * s));
            if (v.getHeight() > 0)
                v.setHeight((int) Math.round(v.getHeight() * s));
            if (v.getObject() instanceof TextView t)
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
        }
    }
}
