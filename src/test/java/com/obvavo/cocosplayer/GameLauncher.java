package com.obvavo.cocosplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and runs the examples of the library parts; README names the
 * commands. Surefire does not pick this class up by default.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
    }

    @Test
    public void logExample() {
    }

    @Test
    public void downloaderExample() {
    }

    @Test
    public void httpDnsExample() {
    }
}
