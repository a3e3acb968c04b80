// Stand-in for the vendor SDK's obfuscated copy of a WebSocket client library (package SUnionSdkQQ.SUnionSdkQQ;
// vendor internals, in no registry), written from the SDK files' calls. The connection runs on OkHttp.
package SUnionSdkQQ.SUnionSdkQQ.SUnionSdkOO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The server's handshake response. */
public class SUnionSdkUU {
    private final int httpStatus;
    private final String httpStatusMessage;
    private final Map<String, List<String>> headers;

    public SUnionSdkUU(int httpStatus, String httpStatusMessage, Map<String, List<String>> headers) {
        this.httpStatus = httpStatus;
        this.httpStatusMessage = httpStatusMessage;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getHttpStatusMessage() {
        return httpStatusMessage;
    }

    public String getFieldValue(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) return entry.getValue().get(0);
        }
        return "";
    }
}
