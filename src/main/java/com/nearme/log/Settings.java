/*
 * Holds the values LogSdk.init reads: file level, maximum file size, file count, directory and
 * prefix.
 */
package com.nearme.log;

import android.util.Log;

import com.nearme.log.g.UploadConfig;

// Logger settings; the core config, formatter, upload config, app key, base name and second
// prefix are taken but not kept: they serve an upload side that this build does not have.
public final class Settings {
    /**
     * Defaults: Log.DEBUG as the file level, 2 << 20 = 2,097,152 bytes (2 MiB) per file, and seven
     * day files kept.
     */
    private int level = Log.DEBUG, maxSize = 2 << 20, count = 7;
    /**
     * Both are null until set; LogSdk.Builder.build refuses an empty prefix and fills in the
     * directory itself.
     */
    private String directory, prefix;

    public interface CoreConfig {
    }

    public interface Formatter {
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaxSize(int maxSize) {
        // Not range-checked; at 0 or below every line is too long, so FileAppender writes nothing.
        this.maxSize = maxSize;
    }

    public void setCount(int count) {
        // Not range-checked; count 1 keeps only the new day's file once a new day starts.
        this.count = count;
    }

    public void setCoreConfig(CoreConfig core) {
    }

    public void setFormatter(Formatter formatter) {
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSecondPrefix(String prefix) {
    }

    public void setUploadConfig(UploadConfig upload) {
    }

    public void setAppKey(String appKey) {
    }

    public void setBaseName(String baseName) {
    }

    public String getDirectory() {
        return directory;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Fixed at Log.WARN with no setter, so console output below WARN appears only in debug mode.
     */
    public int getConsoleLevel() {
        return Log.WARN;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
