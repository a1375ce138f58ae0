package com.nearme.log.b;

import android.app.Application.ActivityLifecycleCallbacks;

import java.lang.reflect.Proxy;
import java.util.List;

public final class a_2 {
    public List<ActivityLifecycleCallbacks> a;
    // Hands every lifecycle call to each entry of a.
    public final ActivityLifecycleCallbacks b = (ActivityLifecycleCallbacks) Proxy.newProxyInstance(
        a_2.class.getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
            for (ActivityLifecycleCallbacks c : a) m.invoke(c, args);
            return null;
        });
}
