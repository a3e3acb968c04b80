package com.zenvono.libx;

import java.lang.reflect.Method;

/**
 * Reflective calls.
 */
public class Reflect {

    /**
     * Calls the named method (declared on the object's class or a superclass) with the given
     * parameter types; returns its result, or null when the call fails.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] parameterTypes, Object[] args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
