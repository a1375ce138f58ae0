/*
 * Receives a report string; each implementation decides where it goes.
 */
package com.nearme.log.f;

public interface Reporter {
    void report(String report);
}
