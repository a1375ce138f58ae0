/*
 * Final-field snapshot of the appender's directory, prefix, size cap and file count, created
 * through Builder.
 */
package com.nearme.log.core;

// Core config of the appender. Key and iv are carried; the appender writes plain lines.
public final class AppenderConfig {
    public final String directory, prefix;
    public final int maxSize, count;
    public final byte[] key, iv;

    /**
     * Package-private, so outside this package Builder.build is the only way to create one; the
     * arrays are stored by reference, not copied.
     */
    AppenderConfig(Builder builder) {
        directory = builder.directory;
        prefix = builder.prefix;
        maxSize = builder.maxSize;
        count = builder.count;
        key = builder.key;
        iv = builder.iv;
    }

    public static final class Builder {
        public String directory, prefix;
        public byte[] key, iv;
        public int count;
        /**
         * Private with a setter, unlike the other public fields; left unset it stays 0, and
         * FileAppender then writes nothing.
         */
        private int maxSize;

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public AppenderConfig build() {
            return new AppenderConfig(this);
        }
    }
}
