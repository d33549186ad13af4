// Stand-in for the FilePicker B4A library's DialogProperties wrapper (over com.github.angads25.filepicker): written from its callers.
package de.donmanfred;

import anywheresoftware.b4a.BA;
import com.github.angads25.filepicker.model.DialogProperties;
import java.io.File;

public class DialogPropertiesWrapper {
    private DialogProperties props;

    // selectionMode 0 = single, selectionType 0 = files; extensions such as ".svg" (the picker matches name endings).
    public void Initialize(BA ba, String eventName, String root, int selectionMode, int selectionType, String[] extensions) {
        props = new DialogProperties();
        props.root = props.error_dir = props.offset = new File(root);
        props.selection_mode = selectionMode;
        props.selection_type = selectionType;
        props.extensions = extensions;
    }

    public DialogProperties getObject() {
        return props;
    }
}
