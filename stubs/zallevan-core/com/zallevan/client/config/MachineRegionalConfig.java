// Stand-in for the cloud-phone client core's MachineRegionalConfig (not in the tree): only the members this project calls.
package com.zallevan.client.config;

/** The region of the machine a session is placed on. */
public class MachineRegionalConfig {
    private static final MachineRegionalConfig INSTANCE = new MachineRegionalConfig();
    private volatile long targetMachineLocation;

    public static MachineRegionalConfig getInstance() {
        return INSTANCE;
    }

    /** The region id; 0 while none is known. */
    public long getTargetMachineLocation() {
        return targetMachineLocation;
    }
}
