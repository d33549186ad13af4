/*
 * Creates the single fileprovider when process globals are set up and initializes it in
 * service_create, which makes the shared cache folder using processBA's context.
 */
package zalrolin.svg.viewer.reader;

import anywheresoftware.b4a.BA;

// Service module: the runtime's ServiceHelper.StarterHelper sets processBA and raises "service_create".
public class starter {
    public static BA processBA;
    public static fileprovider _fileprovider28 = null;

    public static String _process_globals() throws Exception {
        _fileprovider28 = new fileprovider();
        return "";
    }

    public static String _service_create() throws Exception {
        _fileprovider28._initialize(processBA);
        return "";
    }
}
