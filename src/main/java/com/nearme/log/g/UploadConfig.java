package com.nearme.log.g;

// Upload config, carried: this build has no upload.
public final class UploadConfig {
}
