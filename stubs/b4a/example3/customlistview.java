// Stand-in for the B4A CustomListView class (b4a.example3.customlistview): written from its callers.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    private BA ba;
    private String event;
    private ViewGroup base;
    private ScrollView sv;
    private LinearLayout items;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul);
        return "";
    }

    /**
     * lbl and props are not read here, so designer settings such as the divider and pressed
     * colours have no effect, unlike the CustomListView class, which applies them.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (ViewGroup) (base instanceof AbsObjectWrapper<?> w ? w.getObject() : base);
        sv = new ScrollView(this.base.getContext());
        items = new LinearLayout(sv.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        sv.addView(items);
        _clear();
        this.base.addView(sv);
        return "";
    }

    // Also fits the scroll view to the base again (designer scripts may have resized the base).
    public String _clear() {
        items.removeAllViews();
        ViewGroup.LayoutParams lp = base.getLayoutParams();
        sv.setLayoutParams(new BALayout.LayoutParams(0, 0, lp.width, lp.height));
        return "";
    }

    public String _add(B4XViewWrapper pnl, Object value) {
        View v = (View) pnl.getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        items.addView(v, new LinearLayout.LayoutParams(lp.width, lp.height));
        v.setOnClickListener(x -> ba.raiseEvent(this, event + "_itemclick", items.indexOfChild(x), value));
        return "";
    }

    public B4XViewWrapper _asview() {
        return wrap(base);
    }

    public B4XViewWrapper _getpanel(int index) {
        return wrap(items.getChildAt(index));
    }

    public int _getsize() {
        return items.getChildCount();
    }

    public String _jumptoitem(int index) {
        sv.scrollTo(0, items.getChildAt(index).getTop());
        return "";
    }

    private static B4XViewWrapper wrap(View v) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }
}
