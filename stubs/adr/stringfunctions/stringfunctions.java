// Stand-in for the StringFunctions B4A library: only the members main calls, written from its callers.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
    public String _initialize(BA ba) {
        return "";
    }

    public String _vv3(String text) {
        return text.trim();
    }
}
