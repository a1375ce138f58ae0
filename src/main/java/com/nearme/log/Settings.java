package com.nearme.log;

import android.util.Log;

// Logger settings; the core config, formatter, upload config, app key, base name and second
// prefix are taken but not kept: they serve an upload side that this build does not have.
public final class c_2 {
    private int level = Log.DEBUG, maxSize = 2 << 20, count = 7;
    private String directory, prefix;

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
    }

    public void a(b_2 formatter) {
    }

    public void c(String directory) {
        this.directory = directory;
    }

    public void b(String prefix) {
        this.prefix = prefix;
    }

    public void d(String prefix) {
    }

    public void a(com.nearme.log.g.a upload) {
    }

    public void e(String appKey) {
    }

    public void a(String baseName) {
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
