/*
 * Holds a process name in a static field that any code may set and read.
 */
package com.nearme.log.d;

public final class ProcessInfo {
    public static String name;
}
