// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
    @Override
    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        if (!keepOld)
            setObject(new Button(ba.context));
        super.innerInitialize(ba, ev, keepOld);
    }
}
