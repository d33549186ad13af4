// Stand-in for OkHttpUtils2's HttpUtils2Service (compiled into the app package): runs a job's GET, written from its callers.
package zalrolin.svg.viewer.reader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service {
    public static String _process_globals() {
        return "";
    }

    // Runs off the main thread; jobdone is raised on the main thread with the job as sender and parameter.
    static void run(httpjob job) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(job.url).openConnection();
            c.setConnectTimeout(job.request.timeout);
            c.setReadTimeout(job.request.timeout);
            try (InputStream in = c.getInputStream()) {
                job.body = in.readAllBytes();
            }
            job._success = true;
        } catch (Exception e) {
            job._success = false;
            job._errormessage = String.valueOf(e);
        }
        job.ba.raiseEventFromUI(job, "jobdone", job);
    }
}
