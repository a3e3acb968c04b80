// Stand-in for the older streaming engine's com.cylara.acsdk.media.RelayFilter (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** End of a chain that relays what reaches it (chain index 1 = audio, 2 = video); without a receiver it takes nothing. */
public class RelayFilter extends MediaFilter {
    public final int index;

    public RelayFilter(int index) {
        super("RelayFilter");
        this.index = index;
    }
}
