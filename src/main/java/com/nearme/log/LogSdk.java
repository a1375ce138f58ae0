package com.nearme.log;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nearme.log.d.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class b_2 {
    private Context h;
    private com.nearme.log.core.c_2 j;

    private com.nearme.log.a.b_2 b_4;
    private f_2 c;
    private com.nearme.log.g.c_2 a_4;
    private com.nearme.log.b.a_2 d;
    private com.nearme.log.b.a.b_2 e;
    private com.nearme.log.b.a.d_2 f;
    private com.nearme.log.f.d_2 g;
    private static boolean i_2;

    private void d() {
        com.nearme.log.b.a_2 lifecycle = new com.nearme.log.b.a_2();
        this.d = lifecycle;
        Context context = this.h;
        com.nearme.log.f.d_2 reporter = this.g;
        if (context != null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycle.b);
            lifecycle.a = new ArrayList<>();
            lifecycle.a.add(new com.nearme.log.b.a.a(reporter));
        }

        if (this.e == null) {
            this.e = new com.nearme.log.b.a.b_2(this.g);
            this.e.a(this.h);
        }

        this.f = new com.nearme.log.b.a.d_2(this.g);
        this.f.a(this.h);
        (new com.nearme.log.b.a.e_2(this.g)).a(this.h);
    }

    private b_2() {
    }

    public static void a(boolean enabled) {
        i_2 = enabled;
    }

    public static boolean b() {
        return i_2;
    }

    public final a_2 a() {
        f_2 processor = this.c;
        if (processor != null) {
            return processor;
        }
        return new f_2(null);
    }

    public static a c() {
        return new a();
    }

    public final void a(Context context, c_2 config) {
        if (config == null) {
            config = new c_2();
        }

        if (context != null) {
            this.h = context.getApplicationContext();
            com.nearme.log.d.b_2.a(this.h);
        }

        com.nearme.log.core.c_2.a builder = new com.nearme.log.core.c_2.a();
        builder.a = config.d();
        builder.b = config.e();
        com.nearme.log.core.c_2.a coreBuilder = builder.a(config.j());
        coreBuilder.h = config.g();
        coreBuilder.e = "0123456789012345".getBytes();
        coreBuilder.f = "0123456789012345".getBytes();
        this.j = coreBuilder.a();
        this.b_4 = new com.nearme.log.a.b_2(this.j);
        this.c = new f_2(this.b_4);
        this.c.a(config.h());
        this.c.b(config.i());
        this.a_4 = new com.nearme.log.g.c_2(config);
        this.a_4.a(this.c);
        this.a_4.a(this.b_4);
        this.g = new com.nearme.log.f.c_2(this.b_4);
        this.d();
    }

    public final void a(com.nearme.log.g.c_2.e_2 listener) {
        if (this.a_4 != null) {
            this.a_4.a(listener);
        }

    }

    public final void a(String format, String txt, long uploadTime, long createTime, boolean isMain, String threadName) {
        if (this.a_4 != null) {
            com.nearme.log.g.c_2.a logEntry = new com.nearme.log.g.c_2.a(format, uploadTime, createTime, isMain, txt, threadName);
            this.a_4.a(logEntry, 0);
        }

    }

    public final void a(String startDate, String endDate, com.nearme.log.g.c_2.c_3 listener) {
        if (this.a_4 != null) {
            this.a_4.a(startDate, endDate, listener);
        }

    }

    public static class a {
        private c_2 a_4 = new c_2();

        // Appends the current process name to the base directory when it is known
        private String a(Context context, String baseDir) {
            if (TextUtils.isEmpty(i.a)) {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService("activity");
                String currentProcess = null;
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null && !processes.isEmpty()) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                        if (processInfo.pid == pid) {
                            currentProcess = processInfo.processName;
                            break;
                        }
                    }
                }

                i.a = currentProcess;
            }

            String current = i.a;
            if (TextUtils.isEmpty(current)) {
                return baseDir;
            } else {
                StringBuilder dirBuilder = new StringBuilder();
                dirBuilder.append(baseDir).append("/");
                dirBuilder.append(current).append("/");
                return dirBuilder.toString();
            }
        }

        public a a(int level) {
            this.a_4.a(level);
            return this;
        }

        public a b(int maxSize) {
            this.a_4.b(maxSize);
            return this;
        }

        public a c(int count) {
            this.a_4.c(count);
            return this;
        }

        public a a(c_2.a coreConfig) {
            this.a_4.a(coreConfig);
            return this;
        }

        public a a(c_2.b_2 formatter) {
            this.a_4.a(formatter);
            return this;
        }

        public a b(String directory) {
            this.a_4.c(directory);
            return this;
        }

        public a c(String prefix) {
            this.a_4.b(prefix);
            this.a_4.d(prefix);
            return this;
        }

        public a a(com.nearme.log.g.a uploadConfig) {
            this.a_4.a(uploadConfig);
            return this;
        }

        public a d(String appKey) {
            this.a_4.e(appKey);
            return this;
        }

        public a a(String baseName) {
            this.a_4.a(baseName);
            return this;
        }

        public b_2 a(Context context) {
            if (!TextUtils.isEmpty(this.a_4.e()) && context != null && context.getFilesDir() != null) {
                String dir = this.a_4.d();
                if (dir != null && !dir.isEmpty()) {
                    dir = this.a(context, dir);
                } else {
                    dir = this.a(context, context.getFilesDir().getAbsolutePath());
                }

                this.a_4.c(dir);
                b_2 sdk = new b_2();
                sdk.a(context, this.a_4);
                return sdk;
            } else {
                return null;
            }
        }
    }
}
