package com.nearme.log.f;

public interface d_2 {
    void a(String report);
}
