package com.telrovik.history;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrovik.history";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String DEPRECATED_APPLICATION_ID = "com.telrovik.history";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20210323;
  public static final String VERSION_NAME = "1.23";
}
