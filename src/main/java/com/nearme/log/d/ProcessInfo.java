package com.nearme.log.d;

public final class i {
    public static String a;
}
