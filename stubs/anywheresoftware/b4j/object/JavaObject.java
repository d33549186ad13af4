// Stand-in for the B4A JavaObject library (anywheresoftware.b4j.object): written from its callers.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    // Nested classes may be written with dots ("android.os.Build.VERSION").
    static Class<?> cls(String name) throws ClassNotFoundException {
        while (true) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                int i = name.lastIndexOf('.');
                if (i < 0) throw e;
                name = name.substring(0, i) + "$" + name.substring(i + 1);
            }
        }
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(cls(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        setObject(find(cls(className).getConstructors(), null, args).newInstance(args));
        return this;
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.currentActivity());
        return this;
    }

    // A public method by name whose parameters accept the arguments (a Class object: its static methods).
    public Object RunMethod(String name, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        Object o = getObject();
        boolean st = o instanceof Class;
        Method m = find((st ? (Class<?>) o : o.getClass()).getMethods(), name, args);
        return m.invoke(st ? null : o, args);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return wrap(RunMethod(name, args));
    }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        boolean st = o instanceof Class;
        return field(st ? (Class<?>) o : o.getClass(), name).get(st ? null : o);
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        return wrap(GetField(name));
    }

    private static JavaObject wrap(Object o) {
        JavaObject j = new JavaObject();
        j.setObject(o);
        return j;
    }

    private static <T extends Executable> T find(T[] all, String name, Object[] args) throws NoSuchMethodException {
        outer:
        for (T e : all) {
            if (name != null && !e.getName().equals(name) || e.getParameterCount() != args.length) continue;
            Class<?>[] p = e.getParameterTypes();
            for (int i = 0; i < p.length; i++)
                if (args[i] == null ? p[i].isPrimitive() : !MethodType.methodType(p[i]).wrap().returnType().isInstance(args[i]))
                    continue outer;
            e.trySetAccessible();
            return e;
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    // A declared field (any access) of c or of a superclass.
    public static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.trySetAccessible();
                return f;
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
