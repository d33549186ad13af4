// Stand-in for the FilePicker B4A library's dialog wrapper (over com.github.angads25.filepicker): written from its callers.
package de.donmanfred;

import anywheresoftware.b4a.BA;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

public class FilePickerDialogWrapper {
    private FilePickerDialog dialog;

    public void Initialize(BA ba, String eventName) {
        dialog = new FilePickerDialog(ba.activity);
        String ev = eventName.toLowerCase(BA.cul) + "_onselectedfilepaths";
        dialog.setDialogSelectionListener(paths -> ba.raiseEvent(this, ev, new Object[]{paths}));
    }

    public void setProperties(DialogProperties props) {
        dialog.setProperties(props);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
