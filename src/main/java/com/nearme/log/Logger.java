package com.nearme.log;

public interface a_2 {
    void a(int level, String tag, String message);
}
