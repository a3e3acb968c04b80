// Stand-in for the older streaming engine's com.cylara.acsdk.helper.DiagnosticLog (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import com.cylara.utils.Log;

/** Diagnostic lines of the media pipeline (to the log). */
public final class DiagnosticLog {
    private static final DiagnosticLog INSTANCE = new DiagnosticLog();

    private DiagnosticLog() {
    }

    public static DiagnosticLog getInstance() {
        return INSTANCE;
    }

    public void append(String line) {
        Log.info("DiagnosticLog", line);
    }
}
