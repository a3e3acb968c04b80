// Stand-in for the older streaming engine's com.cylara.acsdk.media.FilterNode (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** A named node of a filter chain. */
public class FilterNode {
    public final String name;

    public FilterNode(String name) {
        this.name = name;
    }
}
