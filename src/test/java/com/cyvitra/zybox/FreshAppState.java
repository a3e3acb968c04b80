package com.cyvitra.zybox;

import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for every test but keeps the classes loaded: utilcode's static caches
 * would hand the next test the previous test's Application and SharedPreferences (a consent or a login given
 * in one test would be there in the next). They are emptied before each test's app starts.
 */
public final class FreshAppState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
            field(sandbox, "com.blankj.utilcode.util.Utils", "sApp").set(null, null);
            field(sandbox, "com.blankj.utilcode.util.SPStaticUtils", "sDefaultSPUtils").set(null, null);
            ((Map<?, ?>) field(sandbox, "com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(ClassLoader loader, String cls, String name) throws ReflectiveOperationException {
        Field f = Class.forName(cls, true, loader).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
