// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    @Override
    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        if (!keepOld)
            setObject(new EditText(ba.context));
        super.innerInitialize(ba, ev, keepOld);
    }

    public void setHint(String s) {
        getObject().setHint(s);
    }
}
