package com.brisarix.xxl;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
