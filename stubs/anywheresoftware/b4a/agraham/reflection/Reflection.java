// Stand-in for the B4A Reflection library (anywheresoftware.b4a.agraham.reflection): written from its callers.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String method) throws Exception {
        Method m = Target.getClass().getMethod(method);
        m.trySetAccessible();
        return m.invoke(Target);
    }

    // Declared fields too, private ones included, of Target's class or its superclasses.
    public Object GetField(String field) throws Exception {
        return JavaObject.field(Target.getClass(), field).get(Target);
    }
}
