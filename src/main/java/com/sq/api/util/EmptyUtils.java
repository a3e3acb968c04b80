/*
 * Null-or-empty checks, plus a recursive pruning of such values from maps.
 */
package com.sq.api.util;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class EmptyUtils {

    /**
     * Only null and zero-length text count as empty; empty collections, maps and other objects
     * return false.
     */
    public static boolean isEmpty(Object data) {
        if (data == null) {
            return true;
        }
        if (data instanceof CharSequence) {
            return TextUtils.isEmpty(data.toString());
        }
        return false;
    }

    /**
     * Removes entries whose value is null or empty text and recurses into nested map values. If a
     * removal throws, for example on an unmodifiable map, the trace is printed and the pass stops.
     */
    public static void removeEmptyValues(Map<?, ?> data) {
        try {
            for (Iterator<? extends Map.Entry<?, ?>> iterator = data.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<?, ?> entry = iterator.next();
                Object value = entry.getValue();
                if (EmptyUtils.isEmpty(value)) {
                    iterator.remove();
                }
                if (value instanceof Map) {
                    removeEmptyValues((Map<?, ?>) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
