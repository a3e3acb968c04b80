// Stand-in for FreeReflection (me.weishu:free_reflection, not served here): lifting the hidden-API
// restrictions is not possible (nor needed) here, so unseal succeeds only where there is no
// restriction (before Android P).
package me.weishu.reflection;

import android.content.Context;
import android.os.Build;

public final class Reflection {
    private Reflection() {
    }

    public static boolean unseal(Context context) {
        return Build.VERSION.SDK_INT < 28;
    }
}
