// Stand-in for orhanobut Logger's FormatStrategy (com.orhanobut:logger 2.2.0, not served here).
package com.orhanobut.logger;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
