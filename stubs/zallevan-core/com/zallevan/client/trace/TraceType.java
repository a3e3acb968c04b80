// Stand-in for the cloud-phone client core's TraceType (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

/** The kind of a trace record. */
public enum TraceType {
    LAUNCH, STREAM, API, HOTFIX
}
