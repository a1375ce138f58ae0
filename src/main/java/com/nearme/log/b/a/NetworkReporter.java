/*
 * Reports each connectivity broadcast as "connectivity changed, connected: " followed by true or
 * false.
 */
package com.nearme.log.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nearme.log.f.Reporter;

public final class NetworkReporter extends BroadcastReceiver {
    private final Reporter reporter;

    public NetworkReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public void register(Context context) {
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state
        // straight away.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_NO_CONNECTIVITY defaults to false when absent, so a broadcast without it reads as
        // connected: true.
        reporter.report("connectivity changed, connected: "
            + !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }
}
