/*
 * Holds string properties in one static map shared by all instances.
 */
package com.sq.base;

import java.util.HashMap;
import java.util.Map;

public final class PropertyStore {
    public static Map<String, String> values = new HashMap<>();
    public static final class Holder {
        public static final PropertyStore INSTANCE = new PropertyStore();
    }
    public static PropertyStore getInstance() {
        return Holder.INSTANCE;
    }
    public PropertyStore() {
        // Every construction clears the shared map, including the singleton's first creation in
        // getInstance, so values put before that first call are lost.
        values.clear();
    }


}
