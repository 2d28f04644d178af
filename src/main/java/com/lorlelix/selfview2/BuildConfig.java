package com.lorlelix.selfview2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final Boolean DEBUG_MODE = false;
    public static final String APPLICATION_ID = "com.lorlelix.selfview2";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.1.5";
    public static final int VERSION_CODE = 15;
}
