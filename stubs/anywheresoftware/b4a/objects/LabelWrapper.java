// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper.TextViewWrapper<TextView> {
    @Override
    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        if (!keepOld)
            setObject(new TextView(ba.context));
        super.innerInitialize(ba, ev, keepOld);
    }
}
