// Stand-in for the watch backend: one endpoint's answer, computed from the request parameters.
package watchserver;

import java.util.Map;

public interface Handler {
    /** Returns a Gson-serialisable answer (sent as JSON), a String of HTML or the bytes of a file. */
    Object answer(Map<String, String> params) throws Exception;
}
