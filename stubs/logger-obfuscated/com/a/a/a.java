// Stand-in for orhanobut Logger's AndroidLogAdapter (com.orhanobut:logger) under the obfuscated names the
// code uses: a(strategy); a(priority, tag) = isLoggable, overridden to filter.
package com.a.a;

public class a {
    private final h strategy;

    public a(h strategy) {
        this.strategy = strategy;
    }

    /** isLoggable(priority, tag) */
    public boolean a(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        strategy.log(priority, tag, message);
    }
}
