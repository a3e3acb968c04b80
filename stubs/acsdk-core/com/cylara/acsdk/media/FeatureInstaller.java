// Stand-in for the older streaming engine's com.cylara.acsdk.media.FeatureInstaller (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** Installs the filters of a feature into a target (a FilterManager). */
public interface FeatureInstaller<T> {
    void install(T target);
}
