// Stand-in for orhanobut Logger's AndroidLogAdapter (com.orhanobut:logger 2.2.0, not served here):
// isLoggable is true for every message unless a subclass filters; log hands the message to the strategy.
package com.orhanobut.logger;

public class AndroidLogAdapter {
    private final PrettyFormatStrategy formatStrategy;

    public AndroidLogAdapter(PrettyFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
