// Stand-in for FreeReflection (me.weishu:free_reflection, not served here): lifting the hidden-API
// restrictions is not possible (nor needed) here, so the exemption reports failure.
package me.weishu.reflection;

public final class BootstrapClass {
    private BootstrapClass() {
    }

    /** Exempts all hidden APIs; false: not available here. */
    public static boolean exemptAll() {
        return false;
    }
}
