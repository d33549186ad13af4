// Stand-in for the TastyToast B4A library: main only initializes it, written from its callers.
package tastytoastwrapper;

import anywheresoftware.b4a.BA;

public class tastytoastWrapper {
    public void Initialize(BA ba) {
    }
}
