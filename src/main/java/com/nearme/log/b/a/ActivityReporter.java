/*
 * Reports each activity lifecycle event to a Reporter as one string, "activity <event>: <class
 * name>", for example "activity paused:" followed by the activity's class name. LogSdk adds it as
 * the only entry of its LifecycleDispatcher. Saving instance state is the one callback that
 * reports nothing.
 */
package com.nearme.log.b.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nearme.log.f.Reporter;

public final class ActivityReporter implements Application.ActivityLifecycleCallbacks {
    private final Reporter reporter;

    public ActivityReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    /**
     * getClass().getName() gives the runtime class with its package, not the declared type.
     */
    private void report(String event, Activity activity) {
        reporter.report("activity " + event + ": " + activity.getClass().getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        report("created", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        report("started", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        report("resumed", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        report("paused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        report("stopped", activity);
    }

    /**
     * Left empty, so state saves produce no report line.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        report("destroyed", activity);
    }
}
