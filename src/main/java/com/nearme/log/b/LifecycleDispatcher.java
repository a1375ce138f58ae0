/*
 * Fans one ActivityLifecycleCallbacks out to a list through a dynamic proxy, so each interface
 * method reaches every entry without its own code here.
 */
package com.nearme.log.b;

import android.app.Application.ActivityLifecycleCallbacks;

import java.lang.reflect.Proxy;
import java.util.List;

public final class LifecycleDispatcher {
    public List<ActivityLifecycleCallbacks> entries;
    // Hands every lifecycle call to each entry.
    public final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) Proxy.newProxyInstance(
        LifecycleDispatcher.class.getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class}, (p, m, args) -> {
            // Object methods such as equals, hashCode and toString run on the dispatcher itself,
            // not on the entries.
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
            for (ActivityLifecycleCallbacks c : entries) m.invoke(c, args);
            return null;
        });
}
