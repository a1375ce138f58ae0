/*
 * Builds a logging stack and wires its parts together. Builder collects values into a Settings
 * object, and build adds the process name to the log directory before calling init. init turns the
 * Settings into an AppenderConfig and a FileAppender, a LogProcessor with file and console levels,
 * a ControlCenter given that processor and appender, and a ReportWriter over the same appender.
 * initMonitors then feeds activity lifecycle events, uncaught exceptions, connectivity changes and
 * low memory into that reporter. The debug flag is static and shared by every instance.
 */
package com.nearme.log;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nearme.log.a.FileAppender;
import com.nearme.log.b.LifecycleDispatcher;
import com.nearme.log.b.a.ActivityReporter;
import com.nearme.log.b.a.CrashReporter;
import com.nearme.log.b.a.MemoryReporter;
import com.nearme.log.b.a.NetworkReporter;
import com.nearme.log.core.AppenderConfig;
import com.nearme.log.d.ContextHolder;
import com.nearme.log.d.ProcessInfo;
import com.nearme.log.f.ReportWriter;
import com.nearme.log.f.Reporter;
import com.nearme.log.g.ControlCenter;
import com.nearme.log.g.UploadConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LogSdk {
    /**
     * Application context, set only when init gets a non-null context; while it is null, lifecycle
     * monitoring is skipped.
     */
    private Context context;
    private AppenderConfig appenderConfig;

    private FileAppender appender;
    private LogProcessor processor;
    private ControlCenter controlCenter;
    private LifecycleDispatcher lifecycle;
    private CrashReporter crashReporter;
    private NetworkReporter networkReporter;
    private Reporter reporter;
    /**
     * Static, so setDebug affects every LogSdk and every LogProcessor, which reads the flag on
     * each log call.
     */
    private static boolean debug;

    /**
     * Must run after reporter is set, because every monitor is built with it. build always passes
     * a non-null context, which the network and memory monitors need for their register calls.
     */
    private void initMonitors() {
        this.lifecycle = new LifecycleDispatcher();
        // Registers the proxy, which forwards each call to every entry; ActivityReporter is the
        // only entry added here.
        if (context != null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycle.callbacks);
            lifecycle.entries = new ArrayList<>();
            lifecycle.entries.add(new ActivityReporter(reporter));
        }

        // This guard means repeated init calls on one LogSdk install the crash handler only once.
        if (this.crashReporter == null) {
            this.crashReporter = new CrashReporter(this.reporter);
            this.crashReporter.register(this.context);
        }

        this.networkReporter = new NetworkReporter(this.reporter);
        this.networkReporter.register(this.context);
        (new MemoryReporter(this.reporter)).register(this.context);
    }

    /**
     * Private, so instances come only from Builder.build, which first checks the prefix and
     * context.
     */
    private LogSdk() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Before init has set processor, each call hands out a new LogProcessor with no appender; its
     * levels are 0, so it prints every level to logcat and writes no file.
     */
    public final Logger getLogger() {
        if (this.processor != null) {
            return this.processor;
        }
        return new LogProcessor(null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void init(Context context, Settings config) {
        // A null config falls back to default Settings: DEBUG file level, 2 MiB files and seven
        // files kept, but a null directory and prefix.
        if (config == null) {
            config = new Settings();
        }

        // Without a context, ContextHolder is not initialised and this.context keeps its earlier
        // value.
        if (context != null) {
            this.context = context.getApplicationContext();
            ContextHolder.init(this.context);
        }

        // maxSize goes through a setter because AppenderConfig.Builder keeps that field private,
        // while the others are assigned directly.
        AppenderConfig.Builder builder = new AppenderConfig.Builder();
        builder.directory = config.getDirectory();
        builder.prefix = config.getPrefix();
        builder.maxSize(config.getMaxSize());
        builder.count = config.getCount();
        builder.key = "0123456789012345".getBytes();
        builder.iv = "0123456789012345".getBytes();
        this.appenderConfig = builder.build();
        // processor, controlCenter and reporter below all share this one FileAppender.
        this.appender = new FileAppender(this.appenderConfig);
        this.processor = new LogProcessor(this.appender);
        this.processor.setFileLevel(config.getLevel());
        this.processor.setConsoleLevel(config.getConsoleLevel());
        // record, sendFiles and setStatusListener do nothing until this line has run, because each
        // checks controlCenter for null.
        this.controlCenter = new ControlCenter(config);
        this.controlCenter.setLogger(this.processor);
        this.controlCenter.setAppender(this.appender);
        this.reporter = new ReportWriter(this.appender);
        // Last step, because every monitor needs the reporter created on the line above.
        this.initMonitors();
    }

    public final void setStatusListener(ControlCenter.StatusListener listener) {
        if (this.controlCenter != null) {
            this.controlCenter.setStatusListener(listener);
        }

    }

    /**
     * Record takes the arguments in a different order than record does: txt moves from second
     * place to after isMain.
     */
    public final void record(String format, String txt, long uploadTime, long createTime, boolean isMain, String threadName) {
        if (this.controlCenter != null) {
            this.controlCenter.write(new ControlCenter.Record(format, uploadTime, createTime, isMain, txt, threadName), 0);
        }

    }

    /**
     * Both date strings go to ControlCenter unchanged; like record, this is ignored before init.
     */
    public final void sendFiles(String startDate, String endDate, ControlCenter.Sender listener) {
        if (this.controlCenter != null) {
            this.controlCenter.sendFiles(startDate, endDate, listener);
        }

    }

    /**
     * Each setter writes into one Settings and returns the builder for chaining. build rewrites
     * that object's directory, so a second build on the same Builder appends the process name
     * again.
     */
    public static class Builder {
        private Settings settings = new Settings();

        // Appends the current process name to the base directory when it is known
        private String withProcessName(Context context, String baseDir) {
            // ProcessInfo.name is a process-wide cache: the process list is scanned only while the
            // name is empty, and a failed scan stores null, so the next call scans again.
            if (TextUtils.isEmpty(ProcessInfo.name)) {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                String currentProcess = null;
                // A null or empty list, or no entry matching this pid, leaves currentProcess null,
                // and the base directory is then returned unchanged.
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

                ProcessInfo.name = currentProcess;
            }

            if (TextUtils.isEmpty(ProcessInfo.name)) {
                return baseDir;
            } else {
                // Example: base /files and process app:worker give /files/app:worker/, ending in a
                // slash that the no-name branch does not add.
                StringBuilder dirBuilder = new StringBuilder();
                dirBuilder.append(baseDir).append("/");
                dirBuilder.append(ProcessInfo.name).append("/");
                return dirBuilder.toString();
            }
        }

        public Builder level(int level) {
            this.settings.setLevel(level);
            return this;
        }

        /**
         * Maximum bytes per day file; FileAppender drops any line that would push the file past
         * this size.
         */
        public Builder maxSize(int maxSize) {
            this.settings.setMaxSize(maxSize);
            return this;
        }

        /**
         * How many day files FileAppender keeps when it creates a new day's file.
         */
        public Builder count(int count) {
            this.settings.setCount(count);
            return this;
        }

        public Builder coreConfig(Settings.CoreConfig coreConfig) {
            this.settings.setCoreConfig(coreConfig);
            return this;
        }

        public Builder formatter(Settings.Formatter formatter) {
            this.settings.setFormatter(formatter);
            return this;
        }

        public Builder directory(String directory) {
            this.settings.setDirectory(directory);
            return this;
        }

        /**
         * Also the start of each file name, prefix-yyyyMMdd.log; build returns null while the
         * prefix is null or empty.
         */
        public Builder prefix(String prefix) {
            this.settings.setPrefix(prefix);
            this.settings.setSecondPrefix(prefix);
            return this;
        }

        public Builder uploadConfig(UploadConfig uploadConfig) {
            this.settings.setUploadConfig(uploadConfig);
            return this;
        }

        public Builder appKey(String appKey) {
            this.settings.setAppKey(appKey);
            return this;
        }

        public Builder baseName(String baseName) {
            this.settings.setBaseName(baseName);
            return this;
        }

        /**
         * Returns null, creating nothing, unless the prefix is non-empty and both context and
         * getFilesDir are non-null. A null or empty directory falls back to the app files
         * directory, and either way the process name is appended.
         */
        public LogSdk build(Context context) {
            if (!TextUtils.isEmpty(this.settings.getPrefix()) && context != null && context.getFilesDir() != null) {
                String dir = this.settings.getDirectory();
                if (dir != null && !dir.isEmpty()) {
                    dir = this.withProcessName(context, dir);
                } else {
                    dir = this.withProcessName(context, context.getFilesDir().getAbsolutePath());
                }

                this.settings.setDirectory(dir);
                LogSdk sdk = new LogSdk();
                sdk.init(context, this.settings);
                return sdk;
            } else {
                return null;
            }
        }
    }
}
