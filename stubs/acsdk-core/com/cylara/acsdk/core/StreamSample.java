// Stand-in for the older streaming engine's com.cylara.acsdk.core.StreamSample (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

/** An encoded stream sample with its performance record. */
public class StreamSample {
    public AcsStatistic.AcsPerf perf = new AcsStatistic.AcsPerf();

    public static void nativeClassInit() {
    }
}
