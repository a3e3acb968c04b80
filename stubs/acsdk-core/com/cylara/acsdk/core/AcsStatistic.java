// Stand-in for the older streaming engine's com.cylara.acsdk.core.AcsStatistic (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

/** Performance counters kept by the native engine; without it, reports go nowhere. */
public final class AcsStatistic {
    private AcsStatistic() {
    }

    /** Per-sample performance record. */
    public static class AcsPerf {
    }

    /** Class init of the native side. */
    public static void classInit() {
    }

    public static void StreamSdkQ(AcsPerf perf, int mode) {
    }

    public static void reportPerf(int id, AcsPerf perf, int mode) {
    }

    public static void StreamSdkW(int id, AcsPerf perf, int mode) {
    }

    public static void nativeThreadCheckerUpdate(String name, int state) {
    }
}
