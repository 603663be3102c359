package com.calvator.milevik;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
