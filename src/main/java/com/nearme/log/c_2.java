package com.nearme.log;

import android.util.Log;

// Logger settings; the core config, formatter, upload config, app key, base name and second
// prefix are carried for the upload side, which this build does not have.
public final class c_2 {
    private int level = Log.DEBUG, maxSize = 2 << 20, count = 7;
    private String directory, prefix, uploadPrefix, appKey, baseName;
    private a core;
    private b_2 formatter;
    private com.nearme.log.g.a upload;

    public interface a {
    }

    public interface b_2 {
    }

    public void a(int level) {
        this.level = level;
    }

    public void b(int maxSize) {
        this.maxSize = maxSize;
    }

    public void c(int count) {
        this.count = count;
    }

    public void a(a core) {
        this.core = core;
    }

    public void a(b_2 formatter) {
        this.formatter = formatter;
    }

    public void c(String directory) {
        this.directory = directory;
    }

    public void b(String prefix) {
        this.prefix = prefix;
    }

    public void d(String prefix) {
        uploadPrefix = prefix;
    }

    public void a(com.nearme.log.g.a upload) {
        this.upload = upload;
    }

    public void e(String appKey) {
        this.appKey = appKey;
    }

    public void a(String baseName) {
        this.baseName = baseName;
    }

    public String d() {
        return directory;
    }

    public String e() {
        return prefix;
    }

    public int g() {
        return count;
    }

    public int h() {
        return level;
    }

    public int i() {
        return Log.WARN;
    }

    public int j() {
        return maxSize;
    }
}
