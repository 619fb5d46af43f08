package com.elnovio.woxiaoyun.edu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elnovio.woxiaoyun.edu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "meizu";
  public static final int VERSION_CODE = 190102;
  public static final String VERSION_NAME = "2.5.0";
  public static final boolean LOG_DEBUG = false;
}
