/*
 * Marker type for the object held in Logger's config field.
 */
package com.sq.libhotfix.utils.log;

public interface LogConfig {
}
