package com.g5e.cursedship.android.full;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
