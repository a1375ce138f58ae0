package com.nearme.log.core;

// Core config of the appender. Key and iv are carried; the appender writes plain lines.
public final class c_2 {
    public final String a, b;
    public final int c, h;
    public final byte[] e, f;

    c_2(a builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        h = builder.h;
        e = builder.e;
        f = builder.f;
    }

    public static final class a {
        public String a, b;
        public byte[] e, f;
        public int h;
        private int c;

        public a a(int maxSize) {
            c = maxSize;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
