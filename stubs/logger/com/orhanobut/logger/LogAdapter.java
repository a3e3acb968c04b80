// Stand-in for orhanobut Logger's LogAdapter (com.orhanobut:logger 2.2.0, not served here).
package com.orhanobut.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
