/*
 * Declares a single-method logging contract that takes a numeric level, a tag and a message.
 */
package com.nearme.log;

public interface Logger {
    void log(int level, String tag, String message);
}
