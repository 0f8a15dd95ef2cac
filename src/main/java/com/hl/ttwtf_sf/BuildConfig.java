package com.hl.ttwtf_sf;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
