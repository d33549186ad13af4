// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == 0;
    }

    // Granted: raises activity_permissionresult(permission, true); else the current activity asks the user
    // and its onRequestPermissionsResult raises the answer.
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[] {permission, true});
        else ba.currentActivity().requestPermissions(new String[] {permission}, 1);
    }
}
