// Stand-in for OkHttpUtils2's HttpJob class (compiled into the app package): a plain HTTP GET, written from its callers.
package zalrolin.svg.viewer.reader;

import anywheresoftware.b4a.BA;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "", _errormessage = "";
    public boolean _success;
    public Object _target;
    BA ba;
    String url;
    byte[] body = new byte[0];
    final Request request = new Request();

    public static class Request {
        int timeout = 30000;

        public void setTimeout(int ms) {
            timeout = ms;
        }
    }

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        _target = target;
        return "";
    }

    // The thread starts after a post, so a timeout set right after this call still applies.
    public String _download(String link) {
        url = link;
        BA.handler.post(() -> new Thread(() -> httputils2service.run(this)).start());
        return "";
    }

    public Request _getrequest() {
        return request;
    }

    public String _getstring() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String _release() {
        body = new byte[0];
        return "";
    }
}
