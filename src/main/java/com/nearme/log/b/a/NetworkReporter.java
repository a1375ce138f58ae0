package com.nearme.log.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public final class d_2 extends BroadcastReceiver {
    private final com.nearme.log.f.d_2 a;

    public d_2(com.nearme.log.f.d_2 reporter) {
        a = reporter;
    }

    public void a(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a.a("connectivity changed, connected: "
            + !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }
}
