package com.nearme.log.b.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nearme.log.f.d_2;

public final class a implements Application.ActivityLifecycleCallbacks {
    private final d_2 a;

    public a(d_2 reporter) {
        a = reporter;
    }

    private void r(String event, Activity activity) {
        a.a("activity " + event + ": " + activity.getClass().getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        r("created", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        r("started", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        r("resumed", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        r("paused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        r("stopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        r("destroyed", activity);
    }
}
